/*
 * Gives reloadOrdersThrottled the isLoadTimeoutsEnabled preference as a property reference. get
 * reads it fresh each time, and set casts its argument to Boolean, throwing ClassCastException for
 * anything else.
 */
package se.sj.android.repositories

import kotlin.jvm.internal.MutablePropertyReference0Impl
import se.sj.android.preferences.Preferences

// Bound property reference to Preferences.isLoadTimeoutsEnabled
internal class OrderRepositoryImplReloadOrdersThrottledClosure2(preferences: Any?) : MutablePropertyReference0Impl(
    preferences, Preferences::class.java, "isLoadTimeoutsEnabled", "isLoadTimeoutsEnabled()Z", 0
) {
    override fun get(): Any? = (receiver as Preferences).isLoadTimeoutsEnabled

    override fun set(value: Any?) {
        (receiver as Preferences).isLoadTimeoutsEnabled = value as Boolean
    }
}
