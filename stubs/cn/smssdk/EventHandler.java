package cn.smssdk;

/**
 * Stand-in for Mob SMSSDK's EventHandler (not served by any registry): registered with
 * SMSSDK.registerEventHandler, it is told the outcome of each request in afterEvent, on
 * SMSSDK's background thread. Does nothing unless overridden.
 */
public class EventHandler {
	/**
	 * @param event SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
	 * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
	 * @param data null when complete, the Throwable that says why on error
	 */
	public void afterEvent(int event, int result, Object data) {
	}
}
