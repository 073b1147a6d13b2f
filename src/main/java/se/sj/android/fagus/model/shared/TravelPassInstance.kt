/*
 * Holds one travel pass as an immutable value and answers validity questions from its dates,
 * status and trip counter, each checked against the current clock whenever it is read. Parcelable
 * is implemented by hand: writeToParcel writes the fields in a fixed order, and the companion
 * CREATOR reads them back in exactly that order. An int flag precedes each nullable nested object,
 * and an int count precedes each list. Adding, removing or reordering a field on only one side
 * puts every later read out of step. A preview factory builds sample instances from defaults.
 */
package se.sj.android.fagus.model.shared

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID

data class TravelPassInstance(
    val id: String,
    val cardNumber: String,
    val bookingNumber: String?,
    val cardName: String,
    val cardImage: TravelPassCardImage,
    val category: TravelPassCategory,
    val isResplus: Boolean,
    val isPersonal: Boolean,
    val status: TravelPassStatus,
    val holder: TravelPassHolder,
    val validityStartDate: OffsetDateTime?,
    val validityEndDate: OffsetDateTime?,
    val lastValidDate: LocalDate?,
    val originStation: Station?,
    val destinationStation: Station?,
    val roles: List<TravelPassRole>,
    val tripCounter: TripCounter?,
    val ticketDocuments: List<TicketDocument>
) : Parcelable {

    /**
     * A null end date counts as not expired, and the comparison uses the clock at each access, so
     * the value can change between reads.
     */
    val hasExpired: Boolean
        get() = validityEndDate?.isBefore(OffsetDateTime.now()) ?: false

    fun isActive(): Boolean = status is TravelPassStatus.Active

    /**
     * A null bound is treated as open, and both comparisons are strict, so the pass is outside its
     * period at exactly the start or end instant. For example, a start five days ago and an end in
     * 25 days give true, and a null start with a null end also gives true.
     */
    fun isWithinValidityPeriod(): Boolean {
        val startDate = validityStartDate
        val endDate = validityEndDate
        return (
            (startDate != null && startDate.isBefore(OffsetDateTime.now()) || startDate == null) &&
                (endDate != null && endDate.isAfter(OffsetDateTime.now()) || endDate == null)
            )
    }

    /**
     * Throws NullPointerException when validityStartDate is null. Otherwise it joins the start's
     * ISO local date text, a plus sign and the card number.
     */
    val movingoId: String
        get() = "${validityStartDate!!.toLocalDate()}+$cardNumber"

    /**
     * Builds the same string as movingoId, with the same non-null start precondition.
     */
    val yearCardId: String
        get() = "${validityStartDate!!.toLocalDate()}+$cardNumber"

    val isYearOrRecruitCard: Boolean
        get() = category == TravelPassCategory.YearCard ||
            category == TravelPassCategory.RecruitCard

    fun isRecruitCard(): Boolean = category == TravelPassCategory.RecruitCard

    val isMovingo: Boolean
        get() = cardImage == TravelPassCardImage.Movingo

    val isEmployeeCard: Boolean
        get() = category == TravelPassCategory.EmployeeCard

    // Passes with a trip counter are valid while trips remain; others until they expire.
    val isValid: Boolean
        get() = when (val remainingTripsCount = tripCounter?.remainingTripsCount) {
            // This branch covers every pass without a remaining count. When a count is present,
            // zero makes the pass invalid even if its end date is still in the future.
            null -> !hasExpired
            else -> remainingTripsCount > 0
        }

    companion object {
        /**
         * The defaults give an active pass that started five days ago and ends in 25 days, with
         * lastValidDate falling back to the day before the end. bookingNumber, isPersonal and
         * roles are fixed and cannot be overridden.
         */
        fun preview(
            id: String = UUID.randomUUID().toString(),
            cardNumber: String = "9752209712345678",
            cardName: String = "30-dagarskort InterCity",
            cardImage: TravelPassCardImage = TravelPassCardImage.SjGreen,
            category: TravelPassCategory = TravelPassCategory.RecruitCard,
            holder: TravelPassHolder = TravelPassHolder.preview(),
            status: TravelPassStatus = TravelPassStatus.Active,
            validityStartDate: OffsetDateTime? = OffsetDateTime.now().minusDays(5),
            validityEndDate: OffsetDateTime? = OffsetDateTime.now().plusDays(25),
            lastValidDate: LocalDate? = validityEndDate?.minusDays(1)?.toLocalDate(),
            tripCounter: TripCounter? = TripCounter.preview(),
            originStation: Station? = null,
            destinationStation: Station? = null,
            ticketDocuments: List<TicketDocument> = listOf(TicketDocument.preview()),
            isResplus: Boolean = false
        ) = TravelPassInstance(
            id = id,
            cardNumber = cardNumber,
            bookingNumber = "ABCD1234",
            cardName = cardName,
            cardImage = cardImage,
            category = category,
            isResplus = isResplus,
            isPersonal = true,
            status = status,
            holder = holder,
            validityStartDate = validityStartDate,
            validityEndDate = validityEndDate,
            lastValidDate = lastValidDate,
            originStation = originStation,
            destinationStation = destinationStation,
            roles = listOf(TravelPassRole.Holder),
            tripCounter = tripCounter,
            ticketDocuments = ticketDocuments
        )

        @JvmField
        val CREATOR: Parcelable.Creator<TravelPassInstance> =
            object : Parcelable.Creator<TravelPassInstance> {
                // Each read must match the write at the same position in writeToParcel. The `!!`
                // calls throw if a required string or parcelable comes back null.
                override fun createFromParcel(parcel: Parcel) = TravelPassInstance(
                    id = parcel.readString()!!,
                    cardNumber = parcel.readString()!!,
                    bookingNumber = parcel.readString(),
                    cardName = parcel.readString()!!,
                    cardImage = parcel.readParcelable(TravelPassInstance::class.java.classLoader)!!,
                    category = parcel.readParcelable(TravelPassInstance::class.java.classLoader)!!,
                    isResplus = parcel.readInt() != 0,
                    isPersonal = parcel.readInt() != 0,
                    status = parcel.readParcelable(TravelPassInstance::class.java.classLoader)!!,
                    holder = TravelPassHolder.CREATOR.createFromParcel(parcel),
                    validityStartDate = parcel.readSerializable() as OffsetDateTime?,
                    validityEndDate = parcel.readSerializable() as OffsetDateTime?,
                    lastValidDate = parcel.readSerializable() as LocalDate?,
                    originStation = if (parcel.readInt() == 0) null else parcelableCreator<Station>().createFromParcel(parcel),
                    destinationStation = if (parcel.readInt() == 0) null else parcelableCreator<Station>().createFromParcel(parcel),
                    roles = (0 until parcel.readInt()).map {
                        // The loop runs as many times as the count written before the roles. The
                        // class loader lets each role's concrete type be resolved.
                        parcel.readParcelable<TravelPassRole>(
                            TravelPassInstance::class.java.classLoader
                        )!!
                    },
                    tripCounter = if (parcel.readInt() == 0) null else TripCounter.CREATOR.createFromParcel(parcel),
                    ticketDocuments = (0 until parcel.readInt()).map { parcelableCreator<TicketDocument>().createFromParcel(parcel) }
                )

                override fun newArray(size: Int) = arrayOfNulls<TravelPassInstance?>(size)
            }
    }

    override fun describeContents() = 0

    /**
     * Write order is the wire format that createFromParcel depends on, field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(cardNumber)
        dest.writeString(bookingNumber)
        dest.writeString(cardName)
        dest.writeParcelable(cardImage, flags)
        dest.writeParcelable(category, flags)
        dest.writeInt(if (isResplus) 1 else 0)
        dest.writeInt(if (isPersonal) 1 else 0)
        dest.writeParcelable(status, flags)
        // The holder is written inline, with no class name and no null flag, so the reader calls
        // TravelPassHolder.CREATOR directly.
        holder.writeToParcel(dest, flags)
        // The dates travel as Serializable objects, and a null is written and later read back as
        // null.
        dest.writeSerializable(validityStartDate)
        dest.writeSerializable(validityEndDate)
        dest.writeSerializable(lastValidDate)
        // A 0 or 1 flag comes before the station so the reader knows whether to consume a nested
        // object.
        if (originStation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            originStation.writeToParcel(dest, flags)
        }
        if (destinationStation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            destinationStation.writeToParcel(dest, flags)
        }
        // Roles are written as the count followed by each role as a parcelable, which carries its
        // class name.
        dest.writeInt(roles.size)
        roles.forEach { dest.writeParcelable(it, flags) }
        if (tripCounter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tripCounter.writeToParcel(dest, flags)
        }
        // Documents are written with no class names or per-item flags, so the reader rebuilds each
        // one through the TicketDocument creator, repeated count times.
        dest.writeInt(ticketDocuments.size)
        ticketDocuments.forEach { it.writeToParcel(dest, flags) }
    }
}
