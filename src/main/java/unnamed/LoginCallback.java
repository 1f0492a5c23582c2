/*
 * Receives a sign-in's outcome; onSuccess takes an untyped response that the implementer must
 * cast.
 */
package unnamed;

/**
 * What a QQ sign-in reports: that it started, the signed-in user's data, or why it failed.
 */
public interface LoginCallback {
	void onStart();

	void onError(AuthError error);

	void onSuccess(Object response);
}
