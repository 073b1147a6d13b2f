/*
 * Holds an event's category, action, label and value, each null by default.
 */
package se.sj.android.analytics

class LegacyEvent(
    val category: String? = null,
    val action: String? = null,
    val label: String? = null,
    val value: Long? = null,
)
