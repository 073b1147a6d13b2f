/*
 * True when any flag is set; an empty list gives false.
 */
package se.sj.android.purchase2.bookingsummary

internal object BookingSummaryModelImplRepeatBookingPossibleClosure4 : (List<Boolean>) -> Boolean {

    override fun invoke(flags: List<Boolean>): Boolean =
        flags.any { it }
}
