/*
 * Invoking it records in the fragment's preferences that blocked-seats onboarding has been seen.
 */
package se.sj.android.purchase.journey.options

internal class SelectSeatFragmentOnSeatmapShownClosure1x1(private val fragment: SelectSeatFragment) : () -> Unit {
    override fun invoke() {
        fragment.preferences.isBlockedSeatsOnboarded = true
    }
}
