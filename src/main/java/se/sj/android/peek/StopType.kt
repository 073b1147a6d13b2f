/*
 * Lists stop kinds, each with a fixed priority, from 3 for a cancelled departure down to 0.
 */
package se.sj.android.peek

internal enum class StopType(val priority: Int) {
    IsDepartureCancelled(3),
    Passed(2),
    HasReplacementRemark(1),
    Default(0);
}
