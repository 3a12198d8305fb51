/*
 * Groups child transitions and forwards most settings and lifecycle calls to each child. Bits in
 * flags remember which optional settings were applied, so addTransition can replay them onto
 * children added later. start either runs all children together or links each to the next so only
 * the first starts directly. When values are captured, only children that accept the view record
 * them, and each of those is noted on the view's values.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.transition.PathMotion;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A set of animation objects
 */
public class TransitionSet extends Transition {

	public int childCount;
	/**
	 * Child transitions in insertion order; for sequential play this order is the order they run.
	 */
	public ArrayList transitions = new ArrayList<>();
	public boolean playTogether = true;
	public boolean started = false;
	/**
	 * Bits: 1 interpolator, 2 captureLifecycle, 4 epicenter callback, 8 path motion.
	 */
	public int flags = 0;

	@Override
	public final void removeTarget(View view) {
		for (int i = 0; i < transitions.size(); i++) {
			((Transition) transitions.get(i)).removeTarget(view);
		}
		// Also removed from the set's own target list, not only the children's.
		this.targets.remove(view);
	}

	@Override
	public final void pause(View view) {
		super.pause(view);
		int size = transitions.size();
		for (int i = 0; i < size; i++) {
			((Transition) transitions.get(i)).pause(view);
		}
	}

	@Override
	public final void start() {
		// An empty set starts and ends at once.
		if (transitions.isEmpty()) {
			notifyStart();
			end();
			return;
		}
		TransitionSetListener transitionSetListener = new TransitionSetListener();
		transitionSetListener.transitionSet = this;
		Iterator it = transitions.iterator();
		while (it.hasNext()) {
			((Transition) it.next()).addListener(transitionSetListener);
		}
		// Records how many children the set was started with.
		childCount = transitions.size();
		if (!playTogether) {
			// Each child from the second on is linked to the one before through a listener bound
			// to it; only the first is started here.
			for (int i = 1; i < transitions.size(); i++) {
				Transition previous = (Transition) transitions.get(i - 1);
				final Transition next = (Transition) transitions.get(i);
				previous.addListener(new TransitionSetListener(1, next));
			}
			Transition first = (Transition) transitions.get(0);
			if (first != null) {
				first.start();
			}
		} else {
			Iterator children = transitions.iterator();
			while (children.hasNext()) {
				((Transition) children.next()).start();
			}
		}
	}

	@Override
	public final void setDuration(long duration) {
		this.duration = duration;
		// A negative duration is stored on the set but not passed on, so children keep their own
		// durations.
		if (duration >= 0) {
			ArrayList list = transitions;
			if (list != null) {
				int size = list.size();
				for (int i = 0; i < size; i++) {
					((Transition) transitions.get(i)).setDuration(duration);
				}
			}
		}
	}

	@Override
	public final void setPathMotion(PathMotion pathMotion) {
		this.pathMotion = pathMotion;
		this.flags |= 8;
		int size = transitions.size();
		for (int i = 0; i < size; i++) {
			((Transition) transitions.get(i)).setPathMotion(pathMotion);
		}
	}

	@Override
	public final void setInterpolator(LinearInterpolator interpolator) {
		this.flags |= 1;
		ArrayList list = transitions;
		if (list != null) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				((Transition) transitions.get(i)).setInterpolator(interpolator);
			}
		}
		this.interpolator = interpolator;
	}

	@Override
	public final void setEpicenterCallback(EpicenterCallback callback) {
		super.setEpicenterCallback(callback);
		this.flags |= 4;
		if (transitions != null) {
			for (int i = 0; i < transitions.size(); i++) {
				((Transition) transitions.get(i)).setEpicenterCallback(callback);
			}
		}
	}

	@Override
	public final void captureLifecycle() {
		this.flags |= 2;
		int size = transitions.size();
		for (int i = 0; i < size; i++) {
			((Transition) transitions.get(i)).captureLifecycle();
		}
	}

	@Override
	public final void setStartDelay(long startDelay) {
		this.startDelay = startDelay;
	}

	@Override
	public final String toStringWithIndent(String indent) {
		String text = super.toStringWithIndent(indent);
		for (int i = 0; i < transitions.size(); i++) {
			// Each nested level is indented two more spaces, so nested sets print as a tree.
			text = text + "\n" + ((Transition) transitions.get(i)).toStringWithIndent(indent + "  ");
		}
		return text;
	}

	public final void addTransition(Transition transition) {
		transitions.add(transition);
		// Reparents the child so it refers back to this set.
		transition.parent = this;
		long duration = this.duration;
		// Settings made before the child was added are replayed here, so calling a setter before
		// or after addTransition gives the same result.
		if (duration >= 0) {
			transition.setDuration(duration);
		}
		if ((this.flags & 1) != 0) {
			transition.setInterpolator(interpolator);
		}
		if ((this.flags & 2) != 0) {
			transition.captureLifecycle();
		}
		if ((this.flags & 4) != 0) {
			transition.setEpicenterCallback(this.epicenterCallback);
		}
		if ((this.flags & 8) != 0) {
			transition.setPathMotion(pathMotion);
		}
	}

	@Override
	public final void addTarget(View view) {
		for (int i = 0; i < transitions.size(); i++) {
			((Transition) transitions.get(i)).addTarget(view);
		}
		this.targets.add(view);
	}

	@Override
	public final void captureStartValues(TransitionValues transitionValues) {
		if (isValidTarget(transitionValues.view)) {
			Iterator it = transitions.iterator();
			while (it.hasNext()) {
				Transition transition = (Transition) it.next();
				if (transition.isValidTarget(transitionValues.view)) {
					transition.captureStartValues(transitionValues);
					transitionValues.targetedTransitions.add(transition);
				}
			}
		}
	}

	@Override
	public final void recordValues(TransitionValues transitionValues) {
		int size = transitions.size();
		for (int i = 0; i < size; i++) {
			((Transition) transitions.get(i)).recordValues(transitionValues);
		}
	}

	@Override
	public final void captureEndValues(TransitionValues transitionValues) {
		if (isValidTarget(transitionValues.view)) {
			Iterator it = transitions.iterator();
			while (it.hasNext()) {
				Transition transition = (Transition) it.next();
				if (transition.isValidTarget(transitionValues.view)) {
					transition.captureEndValues(transitionValues);
					transitionValues.targetedTransitions.add(transition);
				}
			}
		}
	}

	@Override
	public final Transition clone() {
		TransitionSet transitionSet = (TransitionSet) super.clone();
		// Children are cloned one by one and reparented to the new set, so the copy shares no
		// child objects with the original.
		transitionSet.transitions = new ArrayList();
		int size = transitions.size();
		for (int i = 0; i < size; i++) {
			Transition clone = ((Transition) transitions.get(i)).clone();
			transitionSet.transitions.add(clone);
			clone.parent = transitionSet;
		}
		return transitionSet;
	}

	@Override
	public final void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues, ArrayList startList, ArrayList endList) {
		long delay = this.startDelay;
		int size = transitions.size();
		for (int i = 0; i < size; i++) {
			Transition transition = (Transition) transitions.get(i);
			// The set's delay is added to every child when playing together, or only to the first
			// when sequential. Example: set delay 100 with child delay 50 gives 150; a child with
			// no delay gets 100.
			if (delay > 0 && (playTogether || i == 0)) {
				long childDelay = transition.startDelay;
				if (childDelay > 0) {
					transition.setStartDelay(childDelay + delay);
				} else {
					transition.setStartDelay(delay);
				}
			}
			transition.createAnimators(sceneRoot, startValues, endValues, startList, endList);
		}
	}

	@Override
	public final void resume(ViewGroup viewGroup) {
		super.resume(viewGroup);
		int size = transitions.size();
		for (int i = 0; i < size; i++) {
			((Transition) transitions.get(i)).resume(viewGroup);
		}
	}
}
