/*
 * DepartureLeg holds one leg of a journey search result (times, stations, service details and
 * layover and availability flags) and implements Parcelable by hand. writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel must read them back in exactly that order.
 * Enums travel as their names, and dates travel as Serializable. The two nullable fields
 * transportMethod and unavailableReasons each carry a 0/1 presence flag in front. The companion
 * also builds preview legs, with times computed from the current clock.
 */
package se.sj.android.fagus.model.journey_search

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalDateTime.now
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.Producer.SJ_ONLY
import se.sj.android.fagus.model.shared.ServiceBrandName
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.Station.Companion.Gothenburg
import se.sj.android.fagus.model.shared.Station.Companion.Mjolby
import se.sj.android.fagus.model.shared.Station.Companion.Stockholm
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.fagus.model.shared.Vehicle

/**
 * Being a data class, equality and copy cover every constructor property, and the three defaulted
 * flags come after the required fields, so callers pass them by name.
 */
data class DepartureLeg(
    val departureTime: LocalDateTime,
    val secondaryServiceName: String?,
    val vehicle: Vehicle,
    val serviceProperties: List<ServiceProperty>,
    val seatMapAvailable: Boolean,
    val transportMethod: TransportMethod?,
    val serviceScheduleDate: LocalDate,
    val origin: Station,
    val arrivalTime: LocalDateTime,
    val destination: Station,
    val duration: String,
    val serviceName: String,
    val serviceType: ServiceType,
    val serviceBrandName: ServiceBrandName?,
    val changeTime: String?,
    val isNightTrain: Boolean,
    val isLongLayover: Boolean = false,
    val isShortLayover: Boolean = false,
    val isInternational: Boolean = false,
    val producer: Producer,
    val unavailableReasons: List<UnavailableReason>?
) : Parcelable {

    /**
     * Zero means no special objects, such as file descriptors, are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of writes here is the wire format, so reordering, adding or removing a write
        // needs the same change in createFromParcel or later fields are misread.
        dest.writeSerializable(departureTime)
        dest.writeString(secondaryServiceName)
        // Vehicle is written as its enum name, and the reader maps it back with Vehicle.valueOf,
        // which throws if the name no longer matches a constant.
        dest.writeString(vehicle.name)
        // The count goes first so the reader knows how many elements follow; an empty list writes
        // only 0.
        dest.writeInt(serviceProperties.size)
        for (serviceProperty in serviceProperties) {
            dest.writeParcelable(serviceProperty, flags)
        }
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (seatMapAvailable) 1 else 0)
        // A flag of 0 alone encodes null; a flag of 1 is followed by the enum name, so the reader
        // consumes the string only when the flag is set.
        if (transportMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(transportMethod.name)
        }
        dest.writeSerializable(serviceScheduleDate)
        dest.writeParcelable(origin, flags)
        dest.writeSerializable(arrivalTime)
        dest.writeParcelable(destination, flags)
        dest.writeString(duration)
        dest.writeString(serviceName)
        dest.writeParcelable(serviceType, flags)
        // serviceBrandName may be null, and writeParcelable then writes a null marker that makes
        // readParcelable return null.
        dest.writeParcelable(serviceBrandName, flags)
        dest.writeString(changeTime)
        dest.writeInt(if (isNightTrain) 1 else 0)
        dest.writeInt(if (isLongLayover) 1 else 0)
        dest.writeInt(if (isShortLayover) 1 else 0)
        dest.writeInt(if (isInternational) 1 else 0)
        dest.writeString(producer.name)
        // The flag separates a null list (0) from an empty one (1 followed by size 0), so the
        // reader restores which of the two it was.
        if (unavailableReasons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(unavailableReasons.size)
            for (unavailableReason in unavailableReasons) {
                // Each reason is written inline, without a class header, so the reader must call
                // parcelableCreator<UnavailableReason>() directly rather than readParcelable.
                unavailableReason.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DepartureLeg> = object : Parcelable.Creator<DepartureLeg> {
            override fun createFromParcel(parcel: Parcel): DepartureLeg {
                val departureTime: LocalDateTime = parcel.readSerializable() as LocalDateTime
                val secondaryServiceName = parcel.readString()
                val vehicleName = parcel.readString()
                // A null name here fails with an exception, because every writer path writes a
                // non-null vehicle name.
                val vehicle = Vehicle.valueOf(vehicleName!!)
                val serviceProperties = mutableListOf<ServiceProperty>()
                val serviceFacilitiesSize = parcel.readInt()
                for (i in 0 until serviceFacilitiesSize) {
                    // DepartureLeg's class loader resolves the concrete ServiceProperty classes,
                    // and a null element fails on the non-null assertion.
                    val readParcelable = parcel.readParcelable<ServiceProperty>(DepartureLeg::class.java.classLoader)
                    serviceProperties.add(readParcelable!!)
                }
                val seatMap = parcel.readInt() != 0
                val hasTransportMethodName = parcel.readInt()
                // When the flag is 0 no string is read, which keeps the read position aligned with
                // the writer.
                val transportMethodName: String? = if (hasTransportMethodName == 0) null else parcel.readString()
                val transportMethod = transportMethodName?.run { TransportMethod.valueOf(this) }
                // This value fills serviceScheduleDate, the field written at this position.
                val travelDate: LocalDate = parcel.readSerializable() as LocalDate

                val origin = parcel.readParcelable<Station>(DepartureLeg::class.java.classLoader)!!
                val arrivalTime: LocalDateTime = parcel.readSerializable() as LocalDateTime
                val destination = parcel.readParcelable<Station>(DepartureLeg::class.java.classLoader)!!
                val duration = parcel.readString()
                // This value fills serviceName, which was written right after duration.
                val trainNumber = parcel.readString()
                // The local is nullable, but the constructor call asserts it non-null, because the
                // writer always has a non-null serviceType.
                val serviceType = parcel.readParcelable<ServiceType>(DepartureLeg::class.java.classLoader)
                val serviceBrandName = parcel.readParcelable<ServiceBrandName>(DepartureLeg::class.java.classLoader)
                val changeTime = parcel.readString()
                val isNightTrain = parcel.readInt() != 0
                val isLongLayover = parcel.readInt() != 0
                val isShortLayover = parcel.readInt() != 0
                val isInternational = parcel.readInt() != 0
                val producer = Producer.valueOf(parcel.readString()!!)
                // A flag of 0 yields null; otherwise the size is read, and each reason is rebuilt
                // inline through its creator, matching the writer's headerless writeToParcel
                // calls.
                val unavailableReasons: MutableList<UnavailableReason>? = when {
                    parcel.readInt() == 0 -> {
                        null
                    }
                    else -> {
                        val size = parcel.readInt()
                        (0 until size).map {
                            parcelableCreator<UnavailableReason>().createFromParcel(parcel)
                        }.toMutableList()
                    }
                }

                return DepartureLeg(
                    departureTime = departureTime,
                    secondaryServiceName = secondaryServiceName,
                    vehicle = vehicle,
                    serviceProperties = serviceProperties,
                    seatMapAvailable = seatMap,
                    transportMethod = transportMethod,
                    serviceScheduleDate = travelDate,
                    origin = origin,
                    arrivalTime = arrivalTime,
                    destination = destination,
                    duration = duration!!,
                    serviceName = trainNumber!!,
                    serviceType = serviceType!!,
                    serviceBrandName = serviceBrandName,
                    changeTime = changeTime,
                    isNightTrain = isNightTrain,
                    isLongLayover = isLongLayover,
                    isShortLayover = isShortLayover,
                    isInternational = isInternational,
                    producer = producer,
                    unavailableReasons = unavailableReasons
                )
            }

            // The framework uses this to allocate typed arrays, which start filled with nulls.
            override fun newArray(size: Int): Array<DepartureLeg?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Both legs are built from separate now() calls and shifted by the same offset, so with
         * departureOffsetHours 3 they leave at about now+3h and now+5h. The first leg's default
         * arrival at departure+1h13m leaves a 47 minute gap before the second departure.
         */
        fun previewLegs(
            departureOffsetHours: Long
        ): List<DepartureLeg> = listOf(
            preview(
                Stockholm,
                Gothenburg,
                departureTime = now().plusHours(departureOffsetHours),
                serviceType = ServiceType.sjHighSpeedTrain
            ),
            preview(
                Gothenburg,
                Mjolby,
                departureTime = now().plusHours(2).plusHours(departureOffsetHours),
                serviceType = ServiceType.sjInterCity
            )
        )

        /**
         * arrivalTime defaults from the departureTime argument, so a 10:00 departure gives an
         * 11:13 arrival. serviceScheduleDate is always today, whatever departureTime is.
         * isInternational stays at its default of false, and every preview carries the same two
         * unavailable reasons.
         */
        fun preview(
            origin: Station = Stockholm,
            destination: Station = Gothenburg,
            departureTime: LocalDateTime = now(),
            arrivalTime: LocalDateTime = departureTime.plusHours(1).plusMinutes(13),
            serviceType: ServiceType = ServiceType.preview(),
            serviceProperties: List<ServiceProperty> = emptyList(),
            isNightTrain: Boolean = false,
            isLongLayover: Boolean = false,
            isShortLayover: Boolean = false
        ): DepartureLeg = DepartureLeg(
            departureTime = departureTime,
            secondaryServiceName = null,
            vehicle = Vehicle.Unknown,
            serviceProperties = serviceProperties,
            seatMapAvailable = false,
            transportMethod = TransportMethod.Train,
            serviceScheduleDate = LocalDate.now(),
            origin = origin,
            arrivalTime = arrivalTime,
            destination = destination,
            duration = "",
            serviceName = "1",
            serviceType = serviceType,
            serviceBrandName = ServiceBrandName("X 2000", "X 2000"),
            changeTime = null,
            isNightTrain = isNightTrain,
            isLongLayover = isLongLayover,
            isShortLayover = isShortLayover,
            producer = SJ_ONLY,
            unavailableReasons = listOf(
                UnavailableReason.preview(),
                UnavailableReason.preview("POTENTIAL_MAINT")
            )
        )
    }
}
