/*
 * Callback that logs the travel-mode event with the active-journey flag and then takes one of two
 * paths.
 */
package se.sj.android.ticket.tab

import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.travelmode.TravelModeActivity
import se.sj.android.travelmode.TravelModeFragmentHost

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x13(
    private val fragment: FagusTicketsFragment,
) : (JourneyIdentifier, Boolean) -> Unit {
    override fun invoke(identifier: JourneyIdentifier, isActiveTravelModeJourney: Boolean) {
        fragment.logOnShowTravelMode(fragment.analytics, isActiveTravelModeJourney)
        // An active journey is shown by the host activity, but only if that activity implements
        // TravelModeFragmentHost; otherwise only the log happens. Any other journey opens
        // TravelModeActivity for the identifier.
        if (isActiveTravelModeJourney) {
            (fragment.activity as? TravelModeFragmentHost)?.showFagusTravelMode()
        } else {
            fragment.requireContext().startActivity(TravelModeActivity.createIntent(fragment.requireContext(), identifier))
        }
    }
}
