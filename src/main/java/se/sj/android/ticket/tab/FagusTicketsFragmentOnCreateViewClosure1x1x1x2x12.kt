/*
 * Callback that first logs the traffic-info event and then opens train details for the given train
 * number and date.
 */
package se.sj.android.ticket.tab

import java.time.LocalDate
import se.sj.android.core.Navigator

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x12(
    private val fragment: FagusTicketsFragment,
) : (String, LocalDate) -> Unit {
    override fun invoke(trainNumber: String, date: LocalDate) {
        fragment.logOnShowTrafficInfo(fragment.analytics)
        fragment.appNavigator.navigateToTrainDetails(
            fragment.requireActivity(),
            Navigator.TrainDetailParameters(
                trainNumber,
                org.threeten.bp.LocalDate.of(
                    date.year,
                    date.monthValue,
                    date.dayOfMonth
                ),
                isAutoPickTicket = true
            )
        )
    }
}
