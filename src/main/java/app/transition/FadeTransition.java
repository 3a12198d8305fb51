/*
 * Animates the alpha of views whose VISIBLE state differs between the two captures. The mode is a
 * bit set: IN (1) allows fading in, OUT (2) allows fading out, and 3 allows both. Both captures
 * store getVisibility() under one key, and createAnimator picks the direction from which side is
 * visible. When the animator ends, the view gets back the alpha it had at creation, and after a
 * fade out also its new visibility.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades views in (mode bit 1) as they become visible and out (mode bit 2) as they become
 * invisible or gone while staying in the hierarchy.
 */
public class FadeTransition extends Transition {
	public static final int IN = 1;
	public static final int OUT = 2;
	private static final String VISIBILITY = "fade:visibility";

	public final int mode;

	public FadeTransition(int mode) {
		this.mode = mode;
	}

	@Override
	public void captureStartValues(TransitionValues transitionValues) {
		transitionValues.values.put(VISIBILITY, transitionValues.view.getVisibility());
	}

	@Override
	public void captureEndValues(TransitionValues transitionValues) {
		transitionValues.values.put(VISIBILITY, transitionValues.view.getVisibility());
	}

	private static boolean isVisible(TransitionValues values) {
		// A missing side counts as not visible, and so do INVISIBLE and GONE.
		return values != null && (Integer) values.values.get(VISIBILITY) == View.VISIBLE;
	}

	@Override
	public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
		boolean startVisible = isVisible(startValues);
		boolean endVisible = isVisible(endValues);
		// Only a change gets an animator; a view with no end values gets none.
		if (endValues == null || startVisible == endVisible) {
			return null;
		}
		final View view = endValues.view;
		// The alpha at creation is the target: a view at alpha 0.5 fades from 0 to 0.5 and is left
		// at 0.5.
		final float alpha = view.getAlpha();
		if (endVisible) {
			// With mode OUT alone, 2 & 1 is 0, so views that become visible simply appear.
			if ((mode & IN) == 0) {
				return null;
			}
			// Alpha 0 hides the view from now until the animator, which may be delayed, starts.
			view.setAlpha(0f);
			ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, alpha);
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					view.setAlpha(alpha);
				}
			});
			return animator;
		}
		if ((mode & OUT) == 0) {
			return null;
		}
		// The view stays shown while it fades, then takes its new visibility again.
		final int visibility = view.getVisibility();
		view.setVisibility(View.VISIBLE);
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, alpha, 0f);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(visibility);
				view.setAlpha(alpha);
			}
		});
		return animator;
	}
}
