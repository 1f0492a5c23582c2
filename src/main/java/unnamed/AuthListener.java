/*
 * Adapts LoginCallback for subclasses that need only the success case: start and errors are
 * ignored, and success casts the response to JSONObject for onAuthComplete.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A QQ sign-in listener that hands on the signed-in user's data as JSON.
 */
public abstract class AuthListener implements LoginCallback {

	protected abstract void onAuthComplete(JSONObject response);

	@Override
	public void onStart() {
	}

	@Override
	public void onError(AuthError error) {
	}

	@Override
	public void onSuccess(Object response) {
		onAuthComplete((JSONObject) response);
	}
}
