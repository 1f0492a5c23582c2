package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AVLoadingIndicatorView's BallPulseIndicator (com.wang.avi, renamed here; not
 * served by any registry): three dots in a row that shrink and grow back in turn, each driven by
 * a repeating ValueAnimator that redraws the target.
 */
public class BallPulseIndicator extends Indicator {
	private static final float SPACING = 4;
	private static final long DURATION = 750;
	private static final long[] DELAYS = { 120, 240, 360 };

	private final float[] scales = { 1, 1, 1 };

	@Override
	public void draw(Canvas canvas, Paint paint) {
		float radius = (Math.min(getWidth(), getHeight()) - SPACING * 2) / 6;
		float x = getWidth() / 2f - (radius * 2 + SPACING);
		float y = getHeight() / 2f;
		for (int i = 0; i < scales.length; i++) {
			canvas.save();
			canvas.translate(x + (radius * 2 + SPACING) * i, y);
			canvas.scale(scales[i], scales[i]);
			canvas.drawCircle(0, 0, radius, paint);
			canvas.restore();
		}
	}

	@Override
	protected List<Animator> createAnimation() {
		List<Animator> animators = new ArrayList<Animator>();
		for (int i = 0; i < scales.length; i++) {
			final int index = i;
			ValueAnimator animator = ValueAnimator.ofFloat(1, 0.3f, 1);
			animator.setDuration(DURATION);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setStartDelay(DELAYS[i]);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					scales[index] = (Float) animation.getAnimatedValue();
					postInvalidate();
				}
			});
			animators.add(animator);
		}
		return animators;
	}
}
