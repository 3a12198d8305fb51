/*
 * A small transition engine. captureValues walks the scene root and stores TransitionValues per
 * view in startValues or endValues. playTransition pairs the two sides by view, asks the
 * subclass's createAnimator for each pair, and start() runs the animators, counting them down to
 * end(). Callers capture the start values, change the views, capture the end values, then play;
 * clone gives each run its own maps and animator list.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.transition.PathMotion;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Base of the transitions: captures values of the views under a scene root before and after a
 * change, makes animators from the differences and runs them.
 */
public abstract class Transition implements Cloneable {

	public interface TransitionListener {
		void onTransitionStart(Transition transition);

		void onTransitionEnd(Transition transition);

		default void onTransitionPause(Transition transition) {
		}

		default void onTransitionResume(Transition transition) {
		}
	}

	public abstract static class EpicenterCallback {
		public abstract Rect onGetEpicenter(Transition transition);
	}

	/** -1 leaves the animators' own duration and delay. */
	public long duration = -1;
	/**
	 * A non-negative delay is added to each animator's own start delay rather than replacing it.
	 */
	public long startDelay = -1;
	public LinearInterpolator interpolator;
	public PathMotion pathMotion;
	public EpicenterCallback epicenterCallback;
	/** Set by captureLifecycle; TransitionSet carries it to children added later. */
	public boolean capturesLifecycle;
	public TransitionSet parent;
	public ArrayList<View> targets = new ArrayList<>();
	public ArrayList<TransitionListener> listeners = new ArrayList<>();
	public TransitionValuesMaps startValues = new TransitionValuesMaps();
	public TransitionValuesMaps endValues = new TransitionValuesMaps();
	public ArrayList<Animator> animators = new ArrayList<>();
	/**
	 * The animators of the current start() that have not ended yet; reaching zero calls end().
	 */
	private int runningAnimators;

	public abstract void captureStartValues(TransitionValues transitionValues);

	public abstract void captureEndValues(TransitionValues transitionValues);

	/** The animator for one view's change, or null when there is nothing to animate. */
	public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
		return null;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setStartDelay(long startDelay) {
		this.startDelay = startDelay;
	}

	public void setInterpolator(LinearInterpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void setPathMotion(PathMotion pathMotion) {
		this.pathMotion = pathMotion;
	}

	public void setEpicenterCallback(EpicenterCallback epicenterCallback) {
		this.epicenterCallback = epicenterCallback;
	}

	public void captureLifecycle() {
		this.capturesLifecycle = true;
	}

	public void addTarget(View view) {
		targets.add(view);
	}

	public void removeTarget(View view) {
		targets.remove(view);
	}

	public void addListener(TransitionListener listener) {
		listeners.add(listener);
	}

	public void removeListener(TransitionListener listener) {
		listeners.remove(listener);
	}

	/** With no targets every view is a target. */
	public boolean isValidTarget(View view) {
		// When targets are set, only those views are captured, though captureHierarchy still walks
		// their children.
		return targets.isEmpty() || targets.contains(view);
	}

	/** Extra values kept beside the captured ones; none here. */
	public void recordValues(TransitionValues transitionValues) {
	}

	/** Captures the start (or end) values of the scene root and every view under it. */
	public void captureValues(ViewGroup sceneRoot, boolean start) {
		TransitionValuesMaps maps = start ? startValues : endValues;
		// Clearing first drops an earlier run's values, so stale views cannot pair with new ones.
		maps.clear();
		captureHierarchy(sceneRoot, start, maps);
	}

	private void captureHierarchy(View view, boolean start, TransitionValuesMaps maps) {
		if (isValidTarget(view)) {
			TransitionValues values = new TransitionValues(view);
			if (start) {
				captureStartValues(values);
			} else {
				captureEndValues(values);
			}
			// Marks the values as this transition's, which createAnimators checks before pairing.
			values.targetedTransitions.add(this);
			recordValues(values);
			maps.put(view, values);
		}
		// Children are walked even when the group itself is not a target.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				captureHierarchy(group.getChildAt(i), start, maps);
			}
		}
	}

	/** Pairs the start and end values of each view, makes the animators and runs them. */
	public void playTransition(ViewGroup sceneRoot) {
		// Union of the views on both sides, start order first; a view added during the change
		// pairs a null start with its end values.
		LinkedHashSet<View> views = new LinkedHashSet<>(startValues.keySet());
		views.addAll(endValues.keySet());
		ArrayList<TransitionValues> startList = new ArrayList<>();
		ArrayList<TransitionValues> endList = new ArrayList<>();
		for (View view : views) {
			startList.add(startValues.get(view));
			endList.add(endValues.get(view));
		}
		// startList and endList line up by index, one entry per view.
		createAnimators(sceneRoot, startValues, endValues, startList, endList);
		start();
	}

	public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues, ArrayList startList, ArrayList endList) {
		for (int i = 0; i < startList.size(); i++) {
			TransitionValues start = (TransitionValues) startList.get(i);
			TransitionValues end = (TransitionValues) endList.get(i);
			// Only values this transition captured count.
			if (start != null && !start.targetedTransitions.contains(this)) {
				start = null;
			}
			if (end != null && !end.targetedTransitions.contains(this)) {
				end = null;
			}
			if (start == null && end == null) {
				continue;
			}
			// The subclass decides per pair; a null result adds nothing.
			Animator animator = createAnimator(sceneRoot, start, end);
			if (animator != null) {
				animators.add(animator);
			}
		}
	}

	/** Runs the animators; the transition ends when the last one ends. */
	public void start() {
		notifyStart();
		// With no animators, listeners hear start and then end at once.
		if (animators.isEmpty()) {
			end();
			return;
		}
		// The count is set before any animator starts, so an early end cannot reach zero while
		// others remain.
		runningAnimators = animators.size();
		for (Animator animator : animators) {
			// Only a non-negative duration overrides the animator's own; 0 is allowed.
			if (duration >= 0) {
				animator.setDuration(duration);
			}
			if (startDelay >= 0) {
				// For example, startDelay 100 on an animator already delayed 50 gives 150.
				animator.setStartDelay(startDelay + animator.getStartDelay());
			}
			if (interpolator != null) {
				animator.setInterpolator(interpolator);
			}
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The listener removes itself, so an animator started again does not count
					// down twice.
					animation.removeListener(this);
					if (--runningAnimators == 0) {
						end();
					}
				}
			});
			animator.start();
		}
	}

	public void notifyStart() {
		// Listeners are notified over a copy, so a listener may remove itself while being called.
		for (TransitionListener listener : new ArrayList<>(listeners)) {
			listener.onTransitionStart(this);
		}
	}

	public void end() {
		// Clearing the animators here means a later pause or resume reaches no animator.
		animators.clear();
		for (TransitionListener listener : new ArrayList<>(listeners)) {
			listener.onTransitionEnd(this);
		}
	}

	public void pause(View view) {
		for (Animator animator : animators) {
			animator.pause();
		}
		for (TransitionListener listener : new ArrayList<>(listeners)) {
			listener.onTransitionPause(this);
		}
	}

	public void resume(ViewGroup viewGroup) {
		for (Animator animator : animators) {
			animator.resume();
		}
		for (TransitionListener listener : new ArrayList<>(listeners)) {
			listener.onTransitionResume(this);
		}
	}

	public String toStringWithIndent(String indent) {
		String text = indent + getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ": ";
		// -1 means unset, so only fields that were set appear, as in "FadeTransition@…: dur(300)
		// dly(50) ".
		if (duration != -1) {
			text += "dur(" + duration + ") ";
		}
		if (startDelay != -1) {
			text += "dly(" + startDelay + ") ";
		}
		if (interpolator != null) {
			text += "interp(" + interpolator + ") ";
		}
		if (!targets.isEmpty()) {
			text += "tgts(" + targets + ")";
		}
		return text;
	}

	@Override
	public String toString() {
		return toStringWithIndent("");
	}

	/** The copy keeps the settings and listeners, with values and animators of its own. */
	@Override
	public Transition clone() {
		try {
			// super.clone copies fields shallowly; the lists and maps below are then replaced,
			// while parent, pathMotion, interpolator and the callbacks stay shared.
			Transition clone = (Transition) super.clone();
			clone.targets = new ArrayList<>(targets);
			clone.listeners = new ArrayList<>(listeners);
			clone.startValues = new TransitionValuesMaps();
			clone.endValues = new TransitionValuesMaps();
			clone.animators = new ArrayList<>();
			return clone;
		} catch (CloneNotSupportedException e) {
			// Cannot happen, since Transition implements Cloneable.
			throw new AssertionError(e);
		}
	}
}
