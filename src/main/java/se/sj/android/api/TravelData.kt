/*
 * Groups the reference-data streams behind one interface; callers subscribe to each Observable
 * separately, and the interface fixes only the types emitted, not where they come from.
 */
package se.sj.android.api

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.Completable
import io.reactivex.Observable
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJMGDisruption
import se.sj.android.api.objects.StationInfoAPIStationInfoResponse
import se.sj.android.api.objects.TravelReferenceData
import se.sj.android.api.objects.WsisData

/**
 * Observable sources of station, WSIS and consumer attribute data, plus a cleanup task.
 */
interface TravelData {
    /**
     * Emits Stations, whose lookup by ID falls back from Stockholm City to Stockholm Central when
     * the first is missing.
     */
    val stations: Observable<Stations>
    val wsisData: Observable<WsisData>
    val stationInfoNorway: Observable<StationInfoAPIStationInfoResponse>
    val travelReferenceData: Observable<TravelReferenceData>
    val consumerAttributes: Observable<ConsumerAttributes>
    val discountConsumerAttributes: Observable<DiscountConsumerAttributes>
    val informationRules: Observable<SJAPIInformationRules>
    /**
     * Disruptions arrive as one immutable list per emission rather than one item at a time.
     */
    val disruptions: Observable<ImmutableList<SJMGDisruption>>
    val cleanup: Completable
}
