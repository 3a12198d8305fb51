package app.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Waits for the next draw of a scene root after TransitionManager.beginDelayedTransition: then it
 * captures the end values and plays the transition. A root that leaves the window first drops it
 * and lets the transitions paused on it go on.
 */
public class RunningTransitionListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
	public Transition transition;
	public ViewGroup sceneRoot;

	private void removeListeners() {
		sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
		sceneRoot.removeOnAttachStateChangeListener(this);
	}

	@Override
	public boolean onPreDraw() {
		removeListeners();
		if (!TransitionManager.pendingTransitions.remove(sceneRoot)) {
			return true;
		}
		final ArrayList<Transition> running = TransitionManager.getRunningTransitions().getOrDefault(sceneRoot, null);
		final ArrayList<Transition> current = running != null ? running : new ArrayList<>();
		// The transitions paused by beginDelayedTransition go on once the end values are taken.
		final ArrayList<Transition> paused = new ArrayList<>(current);
		TransitionManager.getRunningTransitions().put(sceneRoot, current);
		current.add(transition);
		transition.addListener(new Transition.TransitionListener() {
			@Override
			public void onTransitionStart(Transition t) {
			}

			@Override
			public void onTransitionEnd(Transition t) {
				current.remove(t);
				t.removeListener(this);
			}
		});
		transition.captureValues(sceneRoot, false);
		for (Transition t : paused) {
			t.resume(sceneRoot);
		}
		transition.playTransition(sceneRoot);
		return true;
	}

	@Override
	public void onViewAttachedToWindow(View v) {
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		removeListeners();
		TransitionManager.pendingTransitions.remove(sceneRoot);
		final ArrayList<Transition> running = TransitionManager.getRunningTransitions().getOrDefault(sceneRoot, null);
		if (running != null) {
			for (Transition t : running) {
				t.resume(sceneRoot);
			}
		}
	}
}
