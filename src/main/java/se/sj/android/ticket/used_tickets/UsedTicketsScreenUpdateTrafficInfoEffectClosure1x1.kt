package se.sj.android.ticket.used_tickets

import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.common.utils.runAndRepeatOnEveryMinute
import se.sj.android.sjmg.model.TrainTimetableKey

/** Requests traffic info for [trains] right away and then again every minute. */
internal class UsedTicketsScreenUpdateTrafficInfoEffectClosure1x1(
    private val onUpdateTrafficInfo: (List<TrainTimetableKey>) -> Unit,
    private val trains: (List<TrainTimetableKey>),
) : suspend (CoroutineScope) -> Unit {
    /**
     * The same list is sent on every tick, so changes to the trains after construction need a new
     * instance of this class.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        runAndRepeatOnEveryMinute { onUpdateTrafficInfo(trains) }
    }
}
