/*
 * Backs a Boolean property of BottomNavMenuItemView, starting from observedInitialValue and
 * redrawing the view only on a real change.
 */
package com.melsanor.apputils.bottomnavigation

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Boolean delegate that invalidates [view] whenever its value changes.
 */
class BottomNavMenuItemViewSpecialInlinedObservableClosure(
        private val initialValue: Any?,
        observedInitialValue: Boolean,
        private val view: BottomNavMenuItemView
) : ObservableProperty<Boolean>(observedInitialValue) {

    /**
     * ObservableProperty calls this after every assignment, including one that writes the same
     * value. The comparison skips invalidation for cases such as setting true over true.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            view.invalidate()
        }
    }
}
