package app.transition;

/**
 * Listens to the children of a TransitionSet. Kind 0 (the no-argument form) reports the set
 * started when its first child starts and ended when its last child ends; kind 1 starts the next
 * child of a sequential set when the one it listens to ends.
 */
public class TransitionSetListener implements Transition.TransitionListener {
	public TransitionSet transitionSet;
	public final int kind;
	public final Transition next;

	public TransitionSetListener() {
		this(0, null);
	}

	public TransitionSetListener(int kind, Transition next) {
		this.kind = kind;
		this.next = next;
	}

	@Override
	public void onTransitionStart(Transition transition) {
		if (kind == 0 && !transitionSet.started) {
			transitionSet.started = true;
			transitionSet.notifyStart();
		}
	}

	@Override
	public void onTransitionEnd(Transition transition) {
		transition.removeListener(this);
		if (kind == 1) {
			next.start();
			return;
		}
		transitionSet.childCount--;
		if (transitionSet.childCount == 0) {
			transitionSet.started = false;
			transitionSet.end();
		}
	}
}
