/*
 * Animates each view whose left, top, right and bottom in its parent differ between the two
 * captures. Both captures store the edges as a Rect under one key, and one animator from 0 to 1
 * moves all four edges together. Views captured on only one side get no animator.
 */
package app.transition;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves and resizes views from their old bounds in the parent to their new ones.
 */
public class ChangeBoundsTransition extends Transition {
	private static final String BOUNDS = "changeBounds:bounds";

	private static void captureBounds(TransitionValues transitionValues) {
		View view = transitionValues.view;
		transitionValues.values.put(BOUNDS, new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
	}

	@Override
	public void captureStartValues(TransitionValues transitionValues) {
		captureBounds(transitionValues);
	}

	@Override
	public void captureEndValues(TransitionValues transitionValues) {
		captureBounds(transitionValues);
	}

	@Override
	public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
		// A view that appeared or vanished has values on only one side and is left alone.
		if (startValues == null || endValues == null) {
			return null;
		}
		final Rect from = (Rect) startValues.values.get(BOUNDS);
		final Rect to = (Rect) endValues.values.get(BOUNDS);
		// Unchanged bounds give null, which Transition.createAnimators skips.
		if (from.equals(to)) {
			return null;
		}
		final View view = endValues.view;
		// The view shows at its start bounds from now until the animator (maybe delayed) starts.
		view.setLeft(from.left);
		view.setTop(from.top);
		view.setRight(from.right);
		view.setBottom(from.bottom);
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.addUpdateListener(animation -> {
			float f = (Float) animation.getAnimatedValue();
			// Each edge is interpolated linearly and rounded: left 10 to 50 at f = 0.25 gives
			// round(10 + 40 * 0.25) = 20.
			view.setLeft(Math.round(from.left + (to.left - from.left) * f));
			view.setTop(Math.round(from.top + (to.top - from.top) * f));
			view.setRight(Math.round(from.right + (to.right - from.right) * f));
			view.setBottom(Math.round(from.bottom + (to.bottom - from.bottom) * f));
		});
		return animator;
	}
}
