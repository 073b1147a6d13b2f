package se.sj.android.intravelmode.ui;

import android.transition.Transition;

/**
 * Declares hooks that each take a Transition and return the one to use when a view holder enters,
 * exits or changes.
 */
public interface TransitionsViewHolder {

    Transition createEnterTransition(Transition transition);

    Transition createExitTransition(Transition transition);

    Transition createChangeTransition(Transition transition);

}
