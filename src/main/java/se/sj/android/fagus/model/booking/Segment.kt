/*
 * Holds one leg of a booked journey, with its stations, times, vehicle, products and fees, and
 * carries it across Android Parcel boundaries through a hand-written Parcelable implementation.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order,
 * because a Parcel is a flat stream with no field names. Adding, removing or reordering a property
 * therefore means changing both sides together. The companion also offers preview, which builds a
 * filled-in sample Segment.
 */
package se.sj.android.fagus.model.booking

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.Fee
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.ProductFamily
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.ServiceBrandName
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.fagus.model.shared.Vehicle

data class Segment(
    val id: String,
    val departureDateTime: LocalDateTime,
    val vehicle: Vehicle,
    val serviceBrandName: ServiceBrandName?,
    val seatMapAvailable: Boolean,
    val seatMapSearchId: String?,
    val transportMethod: TransportMethod?,
    val serviceIdentifier: String,
    val arrivalStation: Station,
    val earnSjPrioPoints: Boolean?,
    val departureStation: Station,
    val arrivalDateTime: LocalDateTime,
    val serviceType: ServiceType,
    val serviceName: String,
    val direction: SearchJourneyDirection,
    val requiredProducts: List<RequiredProduct>,
    val additionalProducts: List<AdditionalProduct>,
    val productFamily: ProductFamily,
    val producer: Producer,
    val isNightTrain: Boolean,
    val fees: List<Fee>?,
) : Parcelable {

    /**
     * Set from serviceName at construction and kept outside the primary constructor, so it is
     * never written to the parcel and takes no part in equals, hashCode or copy. After
     * unparcelling it comes back from the restored serviceName.
     */
    val trainNumber = serviceName

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(departureDateTime)
        // Written by name and read back with valueOf, so renaming a constant makes existing
        // parcels throw when restored. The same holds for transportMethod and producer.
        dest.writeString(vehicle.name)
        // writeParcelable and writeString record null themselves, so serviceBrandName and
        // seatMapSearchId need no presence flag, unlike the nullable fields below.
        dest.writeParcelable(serviceBrandName, flags)
        dest.writeInt(if (seatMapAvailable) 1 else 0)
        dest.writeString(seatMapSearchId)
        // Nullable values without built-in null handling get a presence int first: 0 means null
        // and nothing follows, while 1 means the value follows.
        if (transportMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(transportMethod.name)
        }
        dest.writeString(serviceIdentifier)
        dest.writeParcelable(arrivalStation, flags)
        // For example, null writes just 0, false writes 1 then 0, and true writes 1 then 1. The
        // reader checks the first int before reading the second.
        if (earnSjPrioPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (earnSjPrioPoints) 1 else 0)
        }
        dest.writeParcelable(departureStation, flags)
        dest.writeSerializable(arrivalDateTime)
        dest.writeParcelable(serviceType, flags)
        dest.writeString(serviceName)
        dest.writeParcelable(direction, flags)
        // The count goes first so the reader can size List(count) and read that many items.
        dest.writeInt(requiredProducts.size)
        for (product in requiredProducts) {
            // Written without the class-name header that writeParcelable adds, so the reader must
            // call RequiredProduct's creator directly instead of readParcelable. The two sides
            // must keep matching.
            product.writeToParcel(dest, flags)
        }
        dest.writeInt(additionalProducts.size)
        for (product in additionalProducts) {
            dest.writeParcelable(product, flags)
        }
        dest.writeParcelable(productFamily, flags)
        dest.writeString(producer.name)
        dest.writeInt(if (isNightTrain) 1 else 0)
        // There are three layouts: null writes 0, an empty list writes 1 then 0, and two fees
        // write 1, then 2, then both fees.
        if (fees == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fees.size)
            for (fee in fees) {
                dest.writeParcelable(fee, flags)
            }
        }
    }

    companion object {

        @Suppress("unused") // Used by Android framework
        @JvmField
        val CREATOR = object : Parcelable.Creator<Segment> {
            override fun createFromParcel(parcel: Parcel): Segment {
                // Reads values in the write order. Each !! throws if a non-null field comes back
                // null, and the casts throw if the stream is out of step.
                return Segment(
                    id = parcel.readString()!!,
                    departureDateTime = parcel.readSerializable() as LocalDateTime,
                    vehicle = Vehicle.valueOf(parcel.readString()!!),
                    serviceBrandName = parcel.readParcelable(Segment::class.java.classLoader),
                    seatMapAvailable = parcel.readInt() != 0,
                    seatMapSearchId = parcel.readString(),
                    transportMethod = if (parcel.readInt() == 0) {
                        null
                    } else {
                        TransportMethod.valueOf(parcel.readString()!!)
                    },
                    serviceIdentifier = parcel.readString()!!,
                    arrivalStation = parcel.readParcelable(Segment::class.java.classLoader)!!,
                    earnSjPrioPoints = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    departureStation = parcel.readParcelable(Segment::class.java.classLoader)!!,
                    arrivalDateTime = parcel.readSerializable() as LocalDateTime,
                    serviceType = parcel.readParcelable(Segment::class.java.classLoader)!!,
                    serviceName = parcel.readString()!!,
                    direction = parcel.readParcelable(Segment::class.java.classLoader)!!,
                    requiredProducts = List(parcel.readInt()) {
                        parcelableCreator<RequiredProduct>().createFromParcel(parcel)
                    },
                    additionalProducts = List(parcel.readInt()) {
                        parcel.readParcelable(Segment::class.java.classLoader)!!
                    },
                    productFamily = parcel.readParcelable(Segment::class.java.classLoader)!!,
                    producer = Producer.valueOf(parcel.readString()!!),
                    isNightTrain = parcel.readInt() != 0,
                    fees = if (parcel.readInt() == 0) {
                        null
                    } else {
                        List(parcel.readInt()) {
                            parcel.readParcelable(Segment::class.java.classLoader)!!
                        }
                    },
                )
            }

            // Only allocates an array of nulls of the requested size.
            override fun newArray(size: Int): Array<Segment?> {
                return arrayOfNulls(size)
            }
        }

        fun preview(
            departureStation: Station = Station.Stockholm,
            arrivalStation: Station = Station.Gothenburg,
        ): Segment {
            // Builds sample data with empty ids and three required products: the default reference
            // id plus passenger_2 and passenger_3. Times are relative to now, departing in 2 hours
            // and arriving at 26 hours, which makes a 24-hour leg. The values therefore differ on
            // every call.
            return Segment(
                id = "",
                departureDateTime = LocalDateTime.now().plusHours(2),
                vehicle = Vehicle.Unknown,
                serviceBrandName = null,
                seatMapAvailable = false,
                seatMapSearchId = null,
                transportMethod = TransportMethod.Train,
                serviceIdentifier = "",
                arrivalStation = arrivalStation,
                earnSjPrioPoints = null,
                departureStation = departureStation,
                arrivalDateTime = LocalDateTime.now().plusHours(26),
                serviceType = ServiceType.sjHighSpeedTrain,
                serviceName = "1",
                direction = SearchJourneyDirection.OUTBOUND,
                requiredProducts = listOf(
                    RequiredProduct.preview(),
                    RequiredProduct.preview(referenceId = "passenger_2"),
                    RequiredProduct.preview(referenceId = "passenger_3"),
                ),
                additionalProducts = AdditionalProduct.mockedMeals,
                productFamily = ProductFamily.preview(),
                producer = Producer.SJ_ONLY,
                isNightTrain = false,
                fees = listOf(Fee.preview()),
            )
        }
    }
}
