/*
 * Turns notification intents into in-app navigation. handleNotification reads the "messageType"
 * and "payload" string extras and parses the JSON payload with the injected Moshi into
 * TrafficInfo, BookingInfo or Announcement. It passes the result to one method of the supplied
 * Callback. Announcements become an external VIEW intent that is chosen with the package manager.
 * The three payload types are also Parcelable: each writes and reads its fields in a fixed order,
 * so the write order and the read order must stay the same.
 */
package se.sj.android.navigation

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.intent.getFirstViewableUri
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.time.Instant
import javax.inject.Inject
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.traffic.TrainType
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.DateUtils
import se.sj.android.util.IntentConstants

public class NotificationHandler @Inject constructor(
    private val mPackageManager: PackageManager,
    private val moshi: Moshi,
) {

    /**
     * Receives the decoded notification; each call to handleNotification invokes at most one of
     * these methods, and an announcement that yields no URI invokes none.
     */
    interface Callback {
        fun onOpenExternalIntent(intent: Intent)
        fun onShowTrafficInfoForSubscription(trafficInfo: TrafficInfo)
        fun onShowTrafficInfoForTrain(trafficInfo: TrafficInfo)
        fun onShowInTravelMode()
        fun onShowRecentlyAddedTicket(bookingInfo: BookingInfo)
    }

    public fun handleNotification(intent: Intent, callback: Callback) {
        try {
            // If either extra is missing, the method returns quietly without calling the callback.
            val messageType = intent.getStringExtra("messageType") ?: return
            val payload = intent.getStringExtra("payload") ?: return

            when (messageType) {
                "TRAINMSG" -> {
                    // The !! turns a payload that parses to null into an exception, so it reaches
                    // the catch below like a malformed payload or a missing required field does.
                    val trafficInfo = moshi.adapter(TrafficInfo::class.java).fromJson(payload)!!
                    callback.onShowTrafficInfoForTrain(trafficInfo)
                }
                "TRAFFICINFO" -> {
                    val trafficInfo = moshi.adapter(TrafficInfo::class.java).fromJson(payload)!!
                    callback.onShowTrafficInfoForTrain(trafficInfo)
                }
                "BOOKING_INFO" -> {
                    val bookingInfo = moshi.adapter(BookingInfo::class.java).fromJson(payload)!!
                    callback.onShowRecentlyAddedTicket(bookingInfo)
                }
                "GEOFENCE" -> {
                    callback.onShowInTravelMode()
                }
                "ANNOUNCEMENT" -> {
                    val announcement = moshi.adapter(Announcement::class.java).fromJson(payload)!!
                    handleAnnouncement(announcement, callback)
                }
                "TRAVELROUTEMSG" -> {
                    // Route messages carry the same TrafficInfo shape but go to the subscription
                    // callback, where subscriptionId can be used.
                    val trafficInfo = moshi.adapter(TrafficInfo::class.java).fromJson(payload)!!
                    callback.onShowTrafficInfoForSubscription(trafficInfo)
                }
                else -> {
                    val error =
                        IllegalArgumentException(
                            String.format(
                                "Unknown message: type=%s, payload=%s",
                                messageType,
                                payload
                            )
                        )
                    // An unrecognised type is reported through the same error path as a parsing
                    // failure, and no callback is invoked.
                    CommonErrorUtils.throwIfDebug(error)
                }
            }
        } catch (errorrr: Exception) {
            // Every failure inside the try goes to CommonErrorUtils.throwIfDebug, including JSON
            // errors, the !! checks and exceptions thrown by the callback itself.
            CommonErrorUtils.throwIfDebug(errorrr)
        }
    }

    private fun handleAnnouncement(announcement: Announcement, callback: Callback) {
        // Three candidate URIs are passed: the announcement's own updateUrl, then the two Play
        // Store constants. A null result means nothing is opened.
        val updateUri: Uri? = mPackageManager.getFirstViewableUri(
            announcement.updateUrl,
            IntentConstants.URI_PLAY_STORE_APP,
            IntentConstants.URI_PLAY_STORE_WEB)

        updateUri?.let {
            val updateIntent = Intent(
                Intent.ACTION_VIEW,
                updateUri
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            callback.onOpenExternalIntent(updateIntent)
        }
    }

    @JsonClass(generateAdapter = true)
    public data class TrafficInfo(
        val departureTimeMillis: Long,
        val locationCode: String,
        val trainNumber: String,
        val stationType: String?,
        val subscriptionId: String?,
    ) : Parcelable {

        /**
         * The comparison ignores case, so "Departure" gives DEPARTURES, while null or any other
         * value, such as "arrival", gives ARRIVALS.
         */
        public val trainType: TrainType
            get() = if ("departure".equals(stationType, ignoreCase = true)) {
                TrainType.DEPARTURES
            } else {
                TrainType.ARRIVALS
            }

        /**
         * The date comes from the zone given by DateUtils.getSJZoneId(), not the device zone. For
         * example, a departure at 23:30 UTC falls on the next date in any zone at least one hour
         * ahead of UTC.
         */
        public val trainTimetableKey: TrainTimetableKey
            get() = TrainTimetableKey(
                trainNumber,
                Instant.ofEpochMilli(departureTimeMillis)
                    .atZone(DateUtils.getSJZoneId())
                    .toLocalDate()
            )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The field order here must match the reads in CREATOR: one long, then four strings.
            dest.writeLong(departureTimeMillis)
            dest.writeString(locationCode)
            dest.writeString(trainNumber)
            dest.writeString(stationType)
            dest.writeString(subscriptionId)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<TrafficInfo?> = object : Parcelable.Creator<TrafficInfo?> {
                override fun createFromParcel(parcel: Parcel): TrafficInfo? {
                    return TrafficInfo(
                        departureTimeMillis = parcel.readLong(),
                        locationCode = parcel.readString()!!,
                        trainNumber = parcel.readString()!!,
                        stationType = parcel.readString(),
                        subscriptionId = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TrafficInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    public data class BookingInfo(
        val ticketNumber: String,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(ticketNumber)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<BookingInfo?> = object : Parcelable.Creator<BookingInfo?> {
                override fun createFromParcel(parcel: Parcel): BookingInfo? {
                    return BookingInfo(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<BookingInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    public data class Announcement(
        val updateUrl: Uri,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Uri is written as a nested Parcelable and read back with Announcement's class
            // loader, and it must not be null when read.
            dest.writeParcelable(updateUrl, flags)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Announcement?> = object : Parcelable.Creator<Announcement?> {
                override fun createFromParcel(parcel: Parcel): Announcement? {
                    return Announcement(parcel.readParcelable<Uri?>(Announcement::class.java.getClassLoader())!!)
                }

                override fun newArray(size: Int): Array<Announcement?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
