package se.sj.android.ticket.tab

import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.common.utils.runAndRepeatOnEveryMinute
import se.sj.android.sjmg.model.TrainTimetableKey

// Requests fresh traffic info for the given trains right away and then every minute.
internal class JourneyTicketUpdateTrafficInfoEffectClosure1x1(
    private val onUpdateTrafficInfo: (List<TrainTimetableKey>) -> Unit,
    private val trains: List<TrainTimetableKey>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; repetition is driven by runAndRepeatOnEveryMinute within the
     * calling coroutine, so cancelling that coroutine stops the updates.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        runAndRepeatOnEveryMinute {
            onUpdateTrafficInfo(trains)
        }
    }
}
