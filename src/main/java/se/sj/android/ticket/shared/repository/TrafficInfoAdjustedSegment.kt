/*
 * Holds one booked travel leg and moves it across a Parcel. The two stops go inline through
 * TrafficInfoAdjustedStop, single parcelables carry their class name, enums travel as names and
 * lists go either typed or with class names. createFromParcel reads the twenty-five values back in
 * sequence, and preview builds a fixed sample leg from default stops.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime
import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.CompartmentComfort
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.ProductFamily
import se.sj.android.fagus.model.shared.ServiceBrandName
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.fagus.model.shared.Vehicle
import se.sj.android.sjmg.model.TrainTimetableKey

/**
 * One booked travel leg of a journey ticket, with its departure and arrival adjusted by traffic
 * info once that is known (updateWithTrafficInfo replaces the stops, the cancellation, the
 * replacement and the timetable key).
 */
data class TrafficInfoAdjustedSegment(
    val segmentIdentifier: TicketSegmentIdentifier,
    val serviceIdentifier: String,
    val departure: TrafficInfoAdjustedStop,
    val arrival: TrafficInfoAdjustedStop,
    val isSegmentCancelled: Boolean,
    val serviceType: ServiceType?,
    val serviceName: String,
    val serviceBrandName: ServiceBrandName?,
    val transportMethod: TransportMethod?,
    val transportReplacement: TransportReplacement,
    val isTrafficInfoAvailable: Boolean,
    val productFamily: ProductFamily?,
    val comfort: Comfort?,
    val compartmentComfort: CompartmentComfort?,
    val flexibility: Flexibility?,
    val productName: String,
    val seats: List<TicketSeat>,
    val requiredProducts: List<RequiredProduct>,
    val travelPassDiscounts: List<TicketTravelPassDiscount>,
    val additionalProducts: List<AdditionalProduct>,
    val vehicle: Vehicle,
    val isNightTrain: Boolean,
    val key: TrainTimetableKey?,
    val producer: Producer,
    val seatMapAvailable: Boolean,
) : Parcelable {

    /**
     * Reports no special contents; the flags given to writeToParcel are handed on unchanged to the
     * nested writes.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order here must mirror createFromParcel; enums travel by name and nullable values
     * behind a 1/0 presence flag, like the other ticket types of this package.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable puts the class name before the fields, which is why the reader needs a
        // class loader; the reader's !! on non-null fields relies on never writing a null there.
        dest.writeParcelable(segmentIdentifier, flags)
        dest.writeString(serviceIdentifier)
        // Stops are written inline with no class name, so the reader must call
        // TrafficInfoAdjustedStop.CREATOR directly, departure before arrival.
        departure.writeToParcel(dest, flags)
        arrival.writeToParcel(dest, flags)
        // Booleans travel as 1 or 0; the reader takes any non-zero int as true.
        dest.writeInt(if (isSegmentCancelled) 1 else 0)
        // A null serviceType goes out as a null marker and comes back as null from readParcelable.
        dest.writeParcelable(serviceType, flags)
        dest.writeString(serviceName)
        dest.writeParcelable(serviceBrandName, flags)
        // Enums go by name: TransportMethod.Train is written as "Train" and read back with
        // valueOf; null becomes a null string that readString()?.let maps back to null, and a name
        // with no matching constant makes valueOf throw IllegalArgumentException.
        dest.writeString(transportMethod?.name)
        dest.writeParcelable(transportReplacement, flags)
        dest.writeInt(if (isTrafficInfoAvailable) 1 else 0)
        dest.writeParcelable(productFamily, flags)
        dest.writeString(comfort?.name)
        dest.writeParcelable(compartmentComfort, flags)
        dest.writeString(flexibility?.name)
        dest.writeString(productName)
        // Typed lists write a count and each item without class names, and the reader rebuilds
        // them with the element CREATOR; because the list is never null the count is never -1, so
        // createTypedArrayList never returns null.
        dest.writeTypedList(seats)
        // Parcelable lists carry each element's class name and are read into a fresh mutable list
        // with this class's loader.
        dest.writeParcelableList(requiredProducts, flags)
        dest.writeTypedList(travelPassDiscounts)
        dest.writeParcelableList(additionalProducts, flags)
        // vehicle and producer are non-null enums, so a name is always written and read back with
        // valueOf(readString()!!).
        dest.writeString(vehicle.name)
        dest.writeInt(if (isNightTrain) 1 else 0)
        dest.writeParcelable(key, flags)
        dest.writeString(producer.name)
        // Last value; a new field must be written and read at the same position on both sides.
        dest.writeInt(if (seatMapAvailable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrafficInfoAdjustedSegment> {
            // with(parcel) makes each bare read act on the parcel; Kotlin evaluates named
            // arguments in the order they appear at the call, so the list below is the read order
            // and must follow writeToParcel.
            override fun createFromParcel(parcel: Parcel): TrafficInfoAdjustedSegment = with(parcel) {
                // This class's loader resolves the class names written by writeParcelable and
                // writeParcelableList.
                val loader = TrafficInfoAdjustedSegment::class.java.classLoader
                TrafficInfoAdjustedSegment(
                    segmentIdentifier = readParcelable(loader)!!,
                    serviceIdentifier = readString()!!,
                    departure = TrafficInfoAdjustedStop.CREATOR.createFromParcel(this),
                    arrival = TrafficInfoAdjustedStop.CREATOR.createFromParcel(this),
                    isSegmentCancelled = readInt() != 0,
                    serviceType = readParcelable(loader),
                    serviceName = readString()!!,
                    serviceBrandName = readParcelable(loader),
                    transportMethod = readString()?.let(TransportMethod::valueOf),
                    transportReplacement = readParcelable(loader)!!,
                    isTrafficInfoAvailable = readInt() != 0,
                    productFamily = readParcelable(loader),
                    comfort = readString()?.let(Comfort::valueOf),
                    compartmentComfort = readParcelable(loader),
                    flexibility = readString()?.let(Flexibility::valueOf),
                    productName = readString()!!,
                    seats = createTypedArrayList(TicketSeat.CREATOR)!!,
                    requiredProducts = readParcelableList(mutableListOf<RequiredProduct>(), loader),
                    travelPassDiscounts = createTypedArrayList(TicketTravelPassDiscount.CREATOR)!!,
                    additionalProducts = readParcelableList(mutableListOf<AdditionalProduct>(), loader),
                    vehicle = Vehicle.valueOf(readString()!!),
                    isNightTrain = readInt() != 0,
                    key = readParcelable(loader),
                    producer = Producer.valueOf(readString()!!),
                    seatMapAvailable = readInt() != 0,
                )
            }

            // Array of the given size, all null, for Parcel's array reads.
            override fun newArray(size: Int) = arrayOfNulls<TrafficInfoAdjustedSegment>(size)
        }

        /**
         * A fixed second class no-flex train leg from Stockholm to Gothenburg, departing now and
         * arriving three hours later.
         */
        fun preview(
            departure: TrafficInfoAdjustedStop = TrafficInfoAdjustedStop.preview(),
            arrival: TrafficInfoAdjustedStop = TrafficInfoAdjustedStop.preview(
                time = TrafficInfoAdjustedTime.preview(scheduledTime = ZonedDateTime.now().plusHours(3)),
                station = Station.Gothenburg,
            ),
        ) = TrafficInfoAdjustedSegment(
            segmentIdentifier = TicketSegmentIdentifier.Fagus.preview(),
            serviceIdentifier = "",
            departure = departure,
            arrival = arrival,
            isSegmentCancelled = false,
            serviceType = ServiceType.preview(),
            serviceName = "421",
            serviceBrandName = null,
            transportMethod = TransportMethod.Train,
            transportReplacement = TransportReplacement.None,
            isTrafficInfoAvailable = true,
            productFamily = ProductFamily.preview(),
            comfort = Comfort.SecondClass,
            compartmentComfort = null,
            flexibility = Flexibility.NoFlex,
            productName = "",
            seats = emptyList(),
            requiredProducts = emptyList(),
            travelPassDiscounts = emptyList(),
            additionalProducts = emptyList(),
            vehicle = Vehicle.NewX2,
            isNightTrain = false,
            key = null,
            producer = Producer.SJ_ONLY,
            seatMapAvailable = false,
        )
    }
}
