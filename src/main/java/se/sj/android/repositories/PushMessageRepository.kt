/*
 * Exposes a count of booking-info push messages and a way to mark them read.
 */
package se.sj.android.repositories

import io.reactivex.Completable
import io.reactivex.Observable

interface PushMessageRepository {

  fun markBookingInfoMessagesRead(): Completable

  val bookingInfoPushMessageCountObservable: Observable<Int>
}
