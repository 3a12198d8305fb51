/*
 * Starts delayed scene transitions on a view group and tracks transitions already running per
 * scene root. A root is queued in pendingTransitions and its start values are captured at once. A
 * listener attached to the root's attach state and pre-draw pass then carries the cloned
 * transition forward.
 */
package app.transition;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Orchestrates animation
 */
public abstract class TransitionManager {

	/**
	 * Used when no transition is given: three children played one after another, because
	 * playTogether is false.
	 */
	public static final DefaultTransitionSet defaultTransition;
	/**
	 * Per-thread map held weakly so the garbage collector can reclaim it; getRunningTransitions
	 * rebuilds it when it is cleared.
	 */
	public static final ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitions = new ThreadLocal<>();
	public static final ArrayList<ViewGroup> pendingTransitions = new ArrayList<>();

	static {
		DefaultTransitionSet transitionSet = new DefaultTransitionSet();
		transitionSet.playTogether = false;
		transitionSet.addTransition(new FadeTransition(2));
		transitionSet.addTransition(new ChangeBoundsTransition());
		transitionSet.addTransition(new FadeTransition(1));
		defaultTransition = transitionSet;
	}

	public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
		ArrayList<ViewGroup> pending = pendingTransitions;
		// A root that is already pending, or not yet laid out, is skipped, so repeated calls in
		// one frame start only one transition.
		if (!pending.contains(sceneRoot)) {
			if (sceneRoot.isLaidOut()) {
				pending.add(sceneRoot);
				if (transition == null) {
					transition = defaultTransition;
				}
				// The clone keeps captured values off the caller's transition and off the shared
				// default.
				Transition clone = transition.clone();
				ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();
				ArrayList running = (ArrayList) runningTransitions.getOrDefault(sceneRoot, null);
				// Transitions already running on this root are paused before new values are
				// captured; they resume when the new transition plays.
				if (running != null && running.size() > 0) {
					Iterator it = running.iterator();
					while (it.hasNext()) {
						((Transition) it.next()).pause(sceneRoot);
					}
				}
				if (clone != null) {
					// true records the current layout as start values before the scene changes.
					clone.captureValues(sceneRoot, true);
				}
				// An existing current-scene tag is rejected
				if (sceneRoot.getTag(2131362450) != null) {
					throw new ClassCastException();
				}
				sceneRoot.setTag(2131362450, null);
				if (clone != null) {
					RunningTransitionListener listener = new RunningTransitionListener();
					listener.transition = clone;
					listener.sceneRoot = sceneRoot;
					sceneRoot.addOnAttachStateChangeListener(listener);
					sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
				}
			}
		}
	}

	/**
	 * Returns this thread's map, creating a fresh empty one and storing a new weak reference
	 * whenever none exists or the old one was collected.
	 */
	public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
		WeakReference weakReference = runningTransitions.get();
		ArrayMap<ViewGroup, ArrayList<Transition>> map = weakReference != null ? (ArrayMap<ViewGroup, ArrayList<Transition>>) weakReference.get() : null;
		if (map != null) {
			return map;
		}
		ArrayMap<ViewGroup, ArrayList<Transition>> newMap = new ArrayMap<>();
		runningTransitions.set(new WeakReference<>(newMap));
		return newMap;
	}
}
