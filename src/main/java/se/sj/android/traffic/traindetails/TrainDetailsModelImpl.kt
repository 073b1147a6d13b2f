/*
 * Implements the train-details model on top of the traffic repository, banner repository, traffic
 * API and remote config. Timetable requests are first checked against a window from two days back
 * to fourteen days ahead of today in the app's zone. Dates outside that window give one error
 * result and make no request. Yesterday's run is found through the operational train number in the
 * current timetable.
 */
package se.sj.android.traffic.traindetails

import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.jakewharton.rx.ReplayingShare
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import java.time.Instant
import java.time.LocalDate
import java.util.regex.Pattern
import javax.inject.Inject
import se.sj.android.api.RemoteConfig
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.TrainTimetable
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.api.services.TrafficApiService
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.TrafficRepository
import se.sj.android.traffic.models.TrainTimetableResult
import se.sj.android.util.DateUtils

internal class TrainDetailsModelImpl @Inject constructor(
    private val trafficRepository: TrafficRepository,
    private val bannerRepository: InformationBannerRepository,
    private val trafficApiService: TrafficApiService,
    private val travelData: TravelData,
    private val remoteConfig: RemoteConfig,
) : TrainDetailsModel {
    /**
     * Matches a run of characters up to a semicolon, and only the first match is used, so "a;b"
     * yields "a".
     */
    private val mOtnSelector = Pattern.compile("[^;]+")
    /**
     * ReplayingShare lets later subscribers get the last stations value at once instead of waiting
     * for a new emission.
     */
    private val stations: Observable<Stations> =
        travelData.stations
            .compose(ReplayingShare.instance())

    override fun isTrafficInfoUp() =
        trafficRepository.isTrafficInfoUp()

    /**
     * Each status change starts a new lookup: Empty when traffic info is up, the stored banner
     * otherwise. switchMapSingle drops a pending banner lookup when the status changes again.
     */
    override fun getTrafficInfoIsDownBanner() =
        trafficRepository.isTrafficInfoUp()
            .switchMapSingle { trafficInfoIsUp ->
                if (trafficInfoIsUp) {
                    Single.just(Optional.Empty)
                } else {
                    bannerRepository.getTrafficInfoIsDownBanner()
                }
            }

    override fun getStations() = stations

    override fun observeTrainTimetable(key: TrainTimetableKey): Observable<TrainTimetableResult> =
        when {
            // Out-of-window dates produce a single result holding only the error, stamped with the
            // current time.
            key.isAfterDateLimit() -> Observable.just(TrainTimetableResult(null, TrainDetailsModel.TimetableNotYetAvailableError(), Instant.now()))
            key.isBeforeDateLimit() -> Observable.just(TrainTimetableResult(null, TrainDetailsModel.TimetableNotAvailableAnymoreError(), Instant.now()))
            else -> trafficRepository.observeTrainTimetable(key, null)
        }
            .onErrorReturn { error -> TrainTimetableResult(error = error) }
            .filter { (_, _, timestamp) -> timestamp != null }

    /**
     * Shifts the first stop's scheduled departure back one day and queries by operational train
     * number. A null otn or no match gives an empty Maybe.
     */
    override fun getYesterdaysTimetable(currentTimetable : TrainTimetable) =
        currentTimetable.otn
            ?.let { otn ->
                val matcher = mOtnSelector.matcher(otn)
                if (matcher.find()) {
                    matcher.group()
                } else {
                    Timber.e("Failed to find OTN from string %s", otn)
                    null
                }
            }
            ?.let { operationalTrainNumber ->
                val startDateTime = currentTimetable.firstStop.departure.timeOrFail().scheduledTime().minusDays(1)
                trafficApiService.getTrainTimetableByOperationalTrainNumber(operationalTrainNumber, startDateTime)
                    .observeOn(EnsureMainThreadScheduler)
            }
        ?: Maybe.empty()

    override fun getTrafficInfoFutureDays(): Long =
        remoteConfig.trafficInfoFutureDays
}

private fun TrainTimetableKey.isAfterDateLimit(): Boolean {
    // For example, if today is the 1st, the 15th is still allowed and the 16th is rejected.
    val maxDate = LocalDate.now(DateUtils.getSJZoneId()).plusDays(14)
    return date.isAfter(maxDate)
}

private fun TrainTimetableKey.isBeforeDateLimit(): Boolean {
    // For example, if today is the 10th, the 8th is allowed and the 7th is rejected.
    val minDate = LocalDate.now(DateUtils.getSJZoneId()).minusDays(2)
    return date.isBefore(minDate)
}
