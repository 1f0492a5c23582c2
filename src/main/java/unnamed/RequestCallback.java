/*
 * Only onSuccess must be written; onFailure and onFinish stay empty unless overridden.
 */
package unnamed;

/**
 * HttpHelper 的回调：成功时收到返回的文本，失败时 onFailure，结束时（成功或失败之后）onFinish。
 */
public abstract class RequestCallback {

	public abstract void onSuccess(String result);

	public void onFailure() {
	}

	public void onFinish() {
	}
}
