/*
 * Advances GestureScroller's Scroller by one step per message and reports how far Y moved since
 * the last step. It re-sends the same message until the animation finishes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	ScrollHandler(GestureScroller controller) {
		this.controller = controller;
	}

	final GestureScroller controller;

	@Override
	public void handleMessage(Message message) {

		controller.scroller.computeScrollOffset();
		int value = controller.scroller.getCurrY();
		int delta = controller.lastY - value;
		controller.lastY = value;
		if (delta != 0) {
			controller.listener.onScrollBy(delta);
		}
		// Within 1 pixel of the end the Scroller is forced to finish. After that, message 0 moves
		// on to finishScroll and message 1 to endScrolling.
		if (Math.abs(value - controller.scroller.getFinalY()) < 1) {
			value = controller.scroller.getFinalY();
			controller.scroller.forceFinished(true);
		}
		if (!controller.scroller.isFinished()) {
			controller.handler.sendEmptyMessage(message.what);
		} else if (message.what == 0) {
			controller.finishScroll();
		} else {
			controller.endScrolling();
		}
	}
}
