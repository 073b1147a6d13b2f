/*
 * Holds one booked journey, with its segments, stations, times, prices, passengers and booking
 * status, and lets Android pass it between components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in exactly that order, so
 * the two must always change together. Lists are written as a count followed by each element's own
 * record. Nullable Int and Boolean fields get a 0/1 presence flag first. The derived properties
 * look across passengers and segments, and preview builds a sample instance from segment data.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import se.sj.android.fagus.model.shared.Disruption
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.SalesCategoryInformation
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TotalPrice

data class Journey(
    val journeyId: String,
    val salesCategoryInformation: SalesCategoryInformation?,
    val segments: List<Segment>,
    val departureStation: Station,
    val arrivalStation: Station,
    val departureDateTime: LocalDateTime,
    val arrivalDateTime: LocalDateTime,
    val direction: SearchJourneyDirection,
    val totalPrice: TotalPrice,
    val totalPricePaid: TotalPrice,
    val requiredProductPrice: TotalPrice,
    val additionalProductPrice: TotalPrice,
    val totalRefund: TotalPrice,
    val addonId: String,
    val addonSearchId: String?,
    val seatTokenId: String,
    val passengers: List<JourneyPassenger>,
    val usePoints: Boolean,
    val status: BookingStatus,
    val departureId: String,
    val producer: Producer,
    val numberOfOperators: Int?,
    val disruption: Disruption?,
    val resplus: Boolean?,
    val feeAmount: Price?
) : Parcelable {

    /**
     * True if at least one passenger has travel assistance, so an empty passenger list gives
     * false.
     */
    val hasTravelAssistance: Boolean
        get() = passengers.any { it.hasTravelAssistance }

    // True when every segment has the same flexibility as the first one
    val hasConsistentFlexibility: Boolean
        get() {
            // Null when there are no segments; the loop then runs zero times and the property is
            // true.
            val flexibility = segments.firstOrNull()?.productFamily?.flexibility
            segments.forEach { segment ->
                if (segment.productFamily.flexibility != flexibility) {
                    // Leaves the getter at the first mismatch: for flexibilities A, A, B the
                    // result is false at the third segment.
                    return false
                }
            }

            return true
        }

    /**
     * Every read must mirror writeToParcel's order, since a missing or extra read shifts all later
     * fields. The !! calls throw if a non-null field comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<SalesCategoryInformation>(Journey::class.java.classLoader),
        arrayListOf<Segment>().apply {
            // The count is read once when the range is built, and then that many segment records
            // are decoded from the same parcel. For example, a count of 2 reads two Segment
            // records.
            for (i in 0 until parcel.readInt()) {
                add(Segment.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readParcelable<Station>(Journey::class.java.classLoader)!!,
        parcel.readParcelable<Station>(Journey::class.java.classLoader)!!,
        parcel.readSerializable() as LocalDateTime,
        parcel.readSerializable() as LocalDateTime,
        parcel.readParcelable<SearchJourneyDirection>(Journey::class.java.classLoader)!!,
        parcel.readParcelable<TotalPrice>(Journey::class.java.classLoader)!!,
        parcel.readParcelable<TotalPrice>(Journey::class.java.classLoader)!!,
        parcel.readParcelable<TotalPrice>(Journey::class.java.classLoader)!!,
        parcel.readParcelable<TotalPrice>(Journey::class.java.classLoader)!!,
        parcel.readParcelable<TotalPrice>(Journey::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        arrayListOf<JourneyPassenger>().apply {
            for (i in 0 until parcel.readInt()) {
                add(JourneyPassenger.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        BookingStatus.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        Producer.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable<Disruption>(Journey::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readParcelable<Price>(Journey::class.java.classLoader)
    )

    /**
     * Zero declares that the flattened data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(journeyId)
        parcel.writeParcelable(salesCategoryInformation, flags)
        // The size goes first so the reader knows how many records to decode. Elements are written
        // inline by their own writeToParcel rather than by writeParcelable, which matches
        // CREATOR.createFromParcel on the reading side.
        parcel.writeInt(segments.size)
        segments.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeParcelable(departureStation, flags)
        parcel.writeParcelable(arrivalStation, flags)
        // LocalDateTime is Serializable, so it is stored this way and cast back after
        // readSerializable.
        parcel.writeSerializable(departureDateTime)
        parcel.writeSerializable(arrivalDateTime)
        parcel.writeParcelable(direction, flags)
        parcel.writeParcelable(totalPrice, flags)
        parcel.writeParcelable(totalPricePaid, flags)
        parcel.writeParcelable(requiredProductPrice, flags)
        parcel.writeParcelable(additionalProductPrice, flags)
        parcel.writeParcelable(totalRefund, flags)
        parcel.writeString(addonId)
        parcel.writeString(addonSearchId)
        parcel.writeString(seatTokenId)
        parcel.writeInt(passengers.size)
        passengers.forEach {
            it.writeToParcel(parcel, flags)
        }

        // Stored as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (usePoints) 1 else 0)
        // Enums travel by name and are restored with valueOf, which throws if the name is no
        // longer a constant of that enum.
        parcel.writeString(status.name)
        parcel.writeString(departureId)
        parcel.writeString(producer.name)
        // A flag of 0 means null and writes no value, while 1 is followed by the value. So 3
        // operators writes 1 then 3, and null writes only 0.
        if (numberOfOperators == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numberOfOperators)
        }
        parcel.writeParcelable(disruption, flags)
        // Uses the same presence flag, followed by 1 or 0, so null, false and true take one or two
        // ints.
        if (resplus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (resplus) 1 else 0)
        }
        parcel.writeParcelable(feeAmount, flags)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Journey> = object : Parcelable.Creator<Journey> {

            override fun createFromParcel(parcel: Parcel): Journey {
                return Journey(parcel)
            }

            override fun newArray(size: Int): Array<Journey?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Departure station and time come from the first segment, and arrival from the last. An
         * empty list makes first() throw NoSuchElementException. The other fields are empty
         * strings, fixed values or each type's preview.
         */
        fun preview(
            segments: List<Segment> = listOf(Segment.preview(), Segment.preview())
        ): Journey {
            return Journey(
                journeyId = "",
                salesCategoryInformation = SalesCategoryInformation.preview(),
                segments = segments,
                departureStation = segments.first().departureStation,
                arrivalStation = segments.last().arrivalStation,
                departureDateTime = segments.first().departureDateTime,
                arrivalDateTime = segments.last().arrivalDateTime,
                direction = SearchJourneyDirection.OUTBOUND,
                totalPrice = TotalPrice.preview(),
                totalPricePaid = TotalPrice.preview(),
                requiredProductPrice = TotalPrice.preview(),
                additionalProductPrice = TotalPrice.preview(),
                totalRefund = TotalPrice.preview(),
                addonId = "",
                addonSearchId = "",
                seatTokenId = "",
                passengers = listOf(JourneyPassenger.preview()),
                usePoints = false,
                status = BookingStatus.NEW,
                departureId = "",
                producer = Producer.SJ_ONLY,
                numberOfOperators = 1,
                disruption = Disruption.preview(),
                resplus = null,
                feeAmount = Price.preview()
            )
        }
    }
}
