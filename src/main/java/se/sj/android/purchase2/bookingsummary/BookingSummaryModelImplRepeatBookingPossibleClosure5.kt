/*
 * Combines two booleans into a Pair, keeping argument order as first and second.
 */
package se.sj.android.purchase2.bookingsummary

internal object BookingSummaryModelImplRepeatBookingPossibleClosure5 : (Boolean, Boolean) -> Pair<Boolean, Boolean> {

    override fun invoke(first: Boolean, second: Boolean): Pair<Boolean, Boolean> =
        first to second
}
