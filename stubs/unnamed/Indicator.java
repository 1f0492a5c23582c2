package unnamed;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Stand-in for AVLoadingIndicatorView's indicator base (com.wang.avi BaseIndicatorController,
 * renamed here; not served by any registry): draws a loading animation into a target view. A
 * subclass makes the animators and draws one frame; the base starts, ends and cancels them.
 */
public abstract class Indicator {
	public enum AnimStatus {
		START, END, CANCEL
	}

	private View target;
	private List<Animator> animators;

	public void setTarget(View target) {
		this.target = target;
	}

	protected int getWidth() {
		return target.getWidth();
	}

	protected int getHeight() {
		return target.getHeight();
	}

	/** Asks the target view to draw again; safe from any thread. */
	protected void postInvalidate() {
		target.postInvalidate();
	}

	/** Makes and starts the animators. */
	public void start() {
		animators = createAnimation();
		for (Animator animator : animators) {
			animator.start();
		}
	}

	public void setAnimationStatus(AnimStatus status) {
		if (animators == null) {
			return;
		}
		for (Animator animator : animators) {
			switch (status) {
			case START:
				if (!animator.isRunning()) {
					animator.start();
				}
				break;
			case END:
				animator.end();
				break;
			case CANCEL:
				animator.cancel();
				break;
			}
		}
	}

	public abstract void draw(Canvas canvas, Paint paint);

	/** The animators that drive the indicator; they ask the target to redraw. */
	protected abstract List<Animator> createAnimation();
}
