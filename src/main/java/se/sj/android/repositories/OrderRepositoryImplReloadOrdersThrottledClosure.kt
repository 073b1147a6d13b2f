/*
 * Gives reloadOrdersThrottled the lastOrderLoad preference as a property reference. get reads the
 * current value each time, and set accepts any Number and narrows it to Long.
 */
package se.sj.android.repositories

import kotlin.jvm.internal.MutablePropertyReference0Impl
import se.sj.android.preferences.Preferences

// Bound property reference to Preferences.lastOrderLoad
internal class OrderRepositoryImplReloadOrdersThrottledClosure(preferences: Any?) : MutablePropertyReference0Impl(
    preferences, Preferences::class.java, "lastOrderLoad", "getLastOrderLoad()J", 0
) {
    override fun get(): Any? = (receiver as Preferences).lastOrderLoad

    override fun set(value: Any?) {
        (receiver as Preferences).lastOrderLoad = (value as Number).toLong()
    }
}
