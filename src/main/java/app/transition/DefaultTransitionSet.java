package app.transition;

/**
 * The set TransitionManager plays when no transition is given (its children are added there).
 */
public class DefaultTransitionSet extends TransitionSet {
}
