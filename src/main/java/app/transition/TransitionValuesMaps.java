package app.transition;

import android.view.View;

import java.util.LinkedHashMap;

/**
 * The captured values of one side (start or end) of a transition, by view.
 */
public class TransitionValuesMaps extends LinkedHashMap<View, TransitionValues> {
}
