/*
 * Models one row of a station's departure or arrival timetable. The secondary constructor builds
 * it from an SJMGTrain and a TrainType, and the primary constructor takes every field directly.
 * The two lazy properties compute their values on first access from stored fields and keep them
 * after that.
 */
package se.sj.android.traffic

import com.melsanor.apputils.common.collect.ImmutableList
import java.time.LocalDate
import se.sj.android.api.Stations
import se.sj.android.api.objects.SJMGTrain
import se.sj.android.api.objects.formatTrainDescription
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.journey.models.SimpleTime
import se.sj.android.journey.models.SimpleTrack
import se.sj.android.journey.models.asSimpleTime
import se.sj.android.journey.models.toSimpleTrack

data class TrafficTrain(
    val trainNumber: String,
    val date: LocalDate,
    val time: SimpleTime,
    val station: TrafficTrainStation,
    val producerDescription: String?,
    val productDescription: String?,
    val isBus: Boolean,
    val isCancelled: Boolean,
    val isMarked: Boolean,
    val isDeparted: Boolean,
    val isArrived: Boolean,
    val replacementRemark: String?,
    val track: SimpleTrack,
    val remarks: List<String>,
    val hasTimeMissingRemark: Boolean
) {
    val trainDescription: String? by lazy { formatTrainDescription(producerDescription, productDescription) }
    /**
     * Combines number and date, so the same train number on two dates gives two keys; TrainItem
     * compares these keys to match list rows.
     */
    val key: TrainTimetableKey by lazy { TrainTimetableKey(trainNumber, date) }

    /**
     * Remarks are split three ways: the first replacement remark becomes replacementRemark, and
     * time-missing remarks only set hasTimeMissingRemark. All other remarks are formatted into an
     * immutable list. isBus is a case-insensitive match of trafficType against "Buss".
     */
    constructor(
        stations: Stations,
        train: SJMGTrain,
        trainType: TrainType
    ) : this(
        trainNumber = train.trainNumber(),
        date = train.date(),
        time = train.time().asSimpleTime(),
        station = when (trainType) {
            // Departures show the destination station, while arrivals show the origin.
            TrainType.DEPARTURES -> TrafficTrainStation(stations, train.toStationName(), train.toLocationCode())
            TrainType.ARRIVALS -> TrafficTrainStation(stations, train.fromStationName(), train.fromLocationCode())
        },
        producerDescription = train.producerDescription(),
        productDescription = train.productDescription(),
        isBus = train.trafficType().equals("Buss", true),
        isCancelled = train.cancelled(),
        isMarked = train.isMarkRemark(),
        isDeparted = train.isDeparted(),
        isArrived = train.isArrived(),
        replacementRemark = train.remarks().firstOrNull { it.isReplacementRemark() }?.formattedDescription(),
        track = train.track().toSimpleTrack(),
        remarks = ImmutableList.copyOf(train.remarks().filterNot { it.isReplacementRemark() || it.isTimeMissingRemark() }.map { it.formattedDescription() }),
        hasTimeMissingRemark = train.remarks().any { it.isTimeMissingRemark() }
    )
}
