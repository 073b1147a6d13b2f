/*
 * Models the four outcomes of a where-to-stand lookup: not available, failed, not yet fetched, or
 * a successful result with sign, carriage and train-position data. Each variant implements
 * Parcelable by hand, so it has its own writeToParcel method and Creator. For every variant, the
 * order of fields read in createFromParcel must exactly match the order written in writeToParcel.
 * A Success can be built straight from an API response; its closest sign is worked out by
 * ClosestStandSignCalculator.
 */
package se.sj.android.stand

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.google.android.gms.maps.model.LatLng
import java.time.Instant
import java.time.ZonedDateTime
import se.sj.android.api.objects.WhereToStandApiResponse
import se.sj.android.api.objects.WhereToStandSign
import se.sj.android.api.objects.WsisData
import se.sj.android.seatmap.DisplayableCarriage
import se.sj.android.util.SjParceler

sealed class WhereToStandInfo {
    /**
     * A data-less singleton that still writes one int marker, which its Creator reads and
     * discards. Restoring it returns the same object instance, so identity checks keep working
     * after a parcel round trip.
     */
    object NotAvailable : WhereToStandInfo(), Parcelable {
        @JvmField val CREATOR: Parcelable.Creator<NotAvailable> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<NotAvailable> {
            override fun createFromParcel(parcel: Parcel): NotAvailable {
                parcel.readInt()
                return NotAvailable
            }

            override fun newArray(size: Int): Array<NotAvailable?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Failure(val error: Throwable) : WhereToStandInfo(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Relies on Throwable being Serializable, so the restored error is a deserialized
            // copy, not the same instance.
            dest.writeSerializable(error)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Failure> = Creator()
        }

        class Creator : Parcelable.Creator<Failure> {
            override fun createFromParcel(parcel: Parcel): Failure {
                return Failure(parcel.readSerializable() as Throwable)
            }

            override fun newArray(size: Int): Array<Failure?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcels the same way as NotAvailable: one int marker is written and then skipped on read.
     */
    object NotFetched : WhereToStandInfo(), Parcelable {
        @JvmField val CREATOR: Parcelable.Creator<NotFetched> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<NotFetched> {
            override fun createFromParcel(parcel: Parcel): NotFetched {
                parcel.readInt()
                return NotFetched
            }

            override fun newArray(size: Int): Array<NotFetched?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Success(
        val closestSign: String?,
        val track: String,
        val trainNumber: String,
        val carriageId: String,
        val seatNumber: String,
        val carriages: ImmutableList<DisplayableCarriage>,
        val isGoingRight: Boolean,
        val standSigns: ImmutableList<WhereToStandSign>?,
        val trainBackPosition: LatLng?,
        val trainStopPosition: LatLng?,
        val actualDepartureTime: Instant,
        val departureTime: ZonedDateTime,
    ) : WhereToStandInfo(),
        Parcelable {

        /**
         * Builds a result from an API response. The closest sign is computed from the response,
         * wsisData and the passenger's carriage and seat. Carriages start as an empty list.
         * Direction, stand signs and both train positions are copied from the response. This
         * constructor takes trainNumber before track, but it passes them on in the primary order,
         * track then trainNumber.
         */
        constructor(
            response: WhereToStandApiResponse,
            wsisData: WsisData,
            trainNumber: String,
            track: String,
            carriageId: String,
            seatNumber: String,
            actualDepartureTime: Instant,
            departureTime: ZonedDateTime,
        ) : this(
            ClosestStandSignCalculator.findClosestStandSign(response, wsisData, carriageId, seatNumber),
            track,
            trainNumber,
            carriageId,
            seatNumber,
            ImmutableList.of(),
            response.goingRight(),
            response.standSigns(),
            response.trainBackPosition(),
            response.trainStopPosition(),
            actualDepartureTime,
            departureTime,
        )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order: five strings, carriages, direction, stand signs, two positions, two times.
         * createFromParcel reads them back in this same sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only closestSign may be null here; the other four strings are read back with a
            // non-null assertion.
            dest.writeString(closestSign)
            dest.writeString(track)
            dest.writeString(trainNumber)
            dest.writeString(carriageId)
            dest.writeString(seatNumber)
            with(SjParceler) { carriages.write(dest, flags) }
            // The Boolean is stored as an int, and on read any non-zero value counts as true.
            dest.writeInt(if (isGoingRight) 1 else 0)
            with(SjParceler) { standSigns.write(dest, flags) }
            // Both positions are nullable. They are read back with this class's class loader.
            dest.writeParcelable(trainBackPosition, flags)
            dest.writeParcelable(trainStopPosition, flags)
            // Instant and ZonedDateTime are both Serializable, so writeSerializable stores them
            // without a custom format.
            dest.writeSerializable(actualDepartureTime)
            dest.writeSerializable(departureTime)
        }

        class Creator : Parcelable.Creator<Success> {
            /**
             * The casts are unchecked because generic types are erased; correctness relies on the
             * write order above.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Success {
                return Success(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    SjParceler.create(parcel) as ImmutableList<DisplayableCarriage>,
                    parcel.readInt() != 0,
                    SjParceler.create(parcel) as ImmutableList<WhereToStandSign>?,
                    parcel.readParcelable(Success::class.java.classLoader),
                    parcel.readParcelable(Success::class.java.classLoader),
                    parcel.readSerializable() as Instant,
                    parcel.readSerializable() as ZonedDateTime,
                )
            }

            override fun newArray(size: Int): Array<Success?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Success> = Creator()
        }
    }
}
