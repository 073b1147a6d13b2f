/*
 * A suspend block run in a Compose produceState scope: it refreshes traffic info for the given
 * timetable keys and writes success, stamped now, or failure into that state. Either result is
 * written no sooner than one second after the start.
 */
package se.sj.android.travelmode

import android.os.SystemClock
import androidx.compose.runtime.ProduceStateScope
import java.time.ZonedDateTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import se.sj.android.sjmg.model.TrainTimetableKey

internal class TravelModeViewModelUpdateTrafficInfoResultClosure2x1(
    private val produceStateScope: ProduceStateScope<FetchResult<Unit>>,
    private val viewModel: TravelModeViewModel,
    private val trainTimetableKeys: List<TrainTimetableKey>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uptime is monotonic, so changes to the wall clock do not skew the elapsed time.
        val startTime = SystemClock.uptimeMillis()
        produceStateScope.value = try {
            viewModel.repository.updateTrafficInfoForJourney(trainTimetableKeys, true)
            // Wait until at least one second has passed since the start
            delay(1000L - (SystemClock.uptimeMillis() - startTime).coerceAtLeast(0L))
            FetchResult.Success(Unit, ZonedDateTime.now())
        } catch (exception: Exception) {
            if (exception is CancellationException) {
                throw exception
            }
            // A failure gets the same one-second minimum: an error after 300 ms waits 700 ms more,
            // and any run past 1000 ms gives a negative delay, which returns at once.
            delay(1000L - (SystemClock.uptimeMillis() - startTime).coerceAtLeast(0L))
            FetchResult.Failure(Unit, exception, produceStateScope.value.timestamp)
        }
    }
}
