package se.sj.android.api.services

import io.reactivex.Completable
import io.reactivex.Single
import se.sj.android.api.objects.SJMGPushMessagesCount

/**
 * Both calls identify the user by device id; message contents are never returned here, only a
 * count or a read mark.
 */
interface PushMessagesService {
    /**
     * Get number of push messages for the booking information section. We do not get the actual data over this
     * endpoint, only how many messages there are.
     *
     * @param deviceId user's device id
     * @return message count
     */
    fun getBookingInfoMessageCount(deviceId: String): Single<SJMGPushMessagesCount>

    /**
     * Mark all messages as read for the booking information section.
     *
     * @param deviceId user's device id
     */
    fun markBookingInfoMessagesRead(deviceId: String): Completable
}
