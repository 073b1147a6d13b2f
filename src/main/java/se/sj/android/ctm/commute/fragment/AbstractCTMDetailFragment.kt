// Written from its subclasses: the base of the commute card's parts, which read the activity's commute model.
package se.sj.android.ctm.commute.fragment

import se.sj.android.core.Navigator
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.compounds.departure.model.AbstractStationDeparture

abstract class AbstractCTMDetailFragment : BaseFragment() {
    /** A tap on a departure opens its train. */
    protected fun showTrain(navigator: Navigator, departure: AbstractStationDeparture) {
        departure.trainNumber?.let { trainNumber ->
            navigator.navigateToTrainDetails(
                requireActivity(),
                Navigator.TrainDetailParameters(trainNumber, departure.scheduledDepartureTime().toLocalDate()),
            )
        }
    }
}
