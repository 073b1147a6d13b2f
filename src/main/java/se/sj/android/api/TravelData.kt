package se.sj.android.api

import io.reactivex.Completable
import io.reactivex.Observable
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.WsisData

/**
 * Observable sources of station, WSIS and consumer attribute data, plus a cleanup task.
 */
interface TravelData {
    val stations: Observable<Stations>
    val wsisData: Observable<WsisData>
    val consumerAttributes: Observable<ConsumerAttributes>
    val discountConsumerAttributes: Observable<DiscountConsumerAttributes>
    val cleanup: Completable
}
