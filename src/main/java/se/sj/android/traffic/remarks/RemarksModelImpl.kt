/*
 * Supplies streams of remarks for the general, station, train and travel-mode screens. General and
 * station lists come from the remarks API and pass through retryAndRepeat, which re-fetches after
 * a delay in minutes and retries IOExceptions. Train lists come from the traffic repository
 * instead. The travel-mode variant zips several train streams into one Flow of converted remarks.
 */
package se.sj.android.traffic.remarks

import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.not
import com.melsanor.apputils.rxjava.util.repeatDelayedTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import se.sj.android.api.objects.Remark
import se.sj.android.api.services.RemarksApiService
import se.sj.android.repositories.TrafficRepository
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.traffic.models.TrainRemarksResult
import se.sj.android.travelmode.model.TrainRemark
import se.sj.android.travelmode.model.TravelModeRemarksRepository
import se.sj.android.util.DateUtils
import se.sj.android.util.rxjava.Retry
import java.io.IOException
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RemarksModelImpl @Inject constructor(
    private val mRemarksApiService: RemarksApiService,
    private val trafficRepository: TrafficRepository
) : RemarksModel, TravelModeRemarksRepository {
    override fun getGeneralRemarks(): Observable<List<Remark>> =
        mRemarksApiService.getGeneralRemarks().toObservable().compose(retryAndRepeat(1))

    override fun getRemarksForStation(locationCode: String, dateTime: ZonedDateTime): Observable<List<Remark>> {
        // The filter is picked once per call by comparing dates with today. For today at 14:00,
        // only remarks active at 14:00 pass. For tomorrow, any remark active at some point that
        // day passes.
        val filter: (Remark) -> Boolean = if (dateTime.toLocalDate() == DateUtils.now().toLocalDate()) {
            // If it's today, we show all remarks that are active "now"
            { it.isActiveOn(dateTime) }
        } else {
            // Else we show remarks that are active *any time* during the selected date
            { it.isActiveOn(dateTime.toLocalDate()) }
        }

        // Filtering runs after retryAndRepeat, so each re-fetched list is checked against the same
        // dateTime captured when this method was called.
        return mRemarksApiService.getRemarksForStation(locationCode)
            .toObservable()
            // Re-fetch periodically so that the remarks are filtered by validity again over time
            .compose(retryAndRepeat(1))
            .map { remarks ->
                remarks.filter(filter)
            }
    }

    /**
     * Error results are dropped rather than ending the stream. An empty list is emitted first, so
     * subscribers get a value at once. Consecutive equal lists are suppressed.
     */
    override fun getRemarksForTrain(trainNumber: Int, date: LocalDate): Observable<List<Remark>> =
        trafficRepository.observeTrainRemarks(trainNumber, date, date)
            .filter(Predicate(TrainRemarksResult::isError).not())
            .map(TrainRemarksResult::remarks)
            .startWith(emptyList<Remark>())
            .distinctUntilChanged()

    override fun getRemarks(keys: List<TrainTimetableKey>): Flow<List<TrainRemark>> {
        // Keys whose train number is not an integer are skipped rather than failing the whole
        // list.
        val observables = keys.mapNotNull { key ->
            key.trainNumber.toIntOrNull()?.let { trainNumber ->
                trafficRepository.observeTrainRemarks(trainNumber, key.date, false)
                    .map { it.remarks.map { remark -> remark.asTrainRemark() } }
            }
        }
        // zip emits only once every source has a new value, and it joins the remarks in key order.
        // The values arrive untyped, hence the cast. With no usable keys, RxJava's zip completes
        // without emitting.
        return Observable.zip(observables) { values ->
            values.map { it as List<TrainRemark> }.flatten()
        }.asFlow()
    }

    /**
     * Copies the fields one to one and turns each attachment into a label-to-path pair. The header
     * must be non-null, or the !! throws a NullPointerException.
     */
    private fun Remark.asTrainRemark() = TrainRemark(
        richTextMain = this.richTextMain(),
        fromDate = this.fromDate(),
        toDate = this.toDate(),
        tags = this.tags(),
        header = this.header()!!,
        editedDate = this.editedDate(),
        attachments = this.attachments().map { it.fileLabel to it.filePath }
    )

    /**
     * The retry is applied outside the repeat, so it covers every repeated fetch, not just the
     * first subscription.
     */
    private fun retryAndRepeat(repeatDelayMinutes: Int): ObservableTransformer<List<Remark>, List<Remark>> {
        return ObservableTransformer { upstream ->
            upstream.compose(repeatDelayedTransformer(repeatDelayMinutes.toLong(), TimeUnit.MINUTES))
                .compose { stream ->
                    // Infinitely retry on IOExceptions with exponential-backoff, with the starting delay 3 seconds
                    val exponentialBackoff = ExponentialBackoff(3, TimeUnit.SECONDS, 0, 60)
                    // Int.MAX_VALUE is passed as the limit to match the unbounded retry.
                    // Schedulers.computation() is passed as the scheduler for the backoff.
                    Retry.retry(stream, Int.MAX_VALUE, exponentialBackoff, Schedulers.computation()) { error -> error is IOException }
                }
        }
    }
}
