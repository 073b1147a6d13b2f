/*
 * Callback that logs a screen-view analytics event for the resplus ticket info banner details
 * view.
 */
package se.sj.android.features.yearcard

internal class YearCardActivityYearCardNavigationClosure1x2x1x7x1x2(
    private val activity: YearCardActivity,
) : () -> Unit {
    override fun invoke() {
        activity.analytics.viewDisplayed("resplus ticket - info banner details")
    }
}
