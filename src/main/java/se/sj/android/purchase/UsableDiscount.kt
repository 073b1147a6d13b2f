/*
 * Models a discount the user can apply to a purchase, built either from a collapsed multiride or
 * from a stored year card by the companion copyOf factories, which wrap their sources as
 * ActualDiscount entries. The entries' validity periods feed the lazily computed, merged
 * validityPeriods, whose first element drives the compareTo ordering. Date-dependent lookups
 * (discount instance, security) take the first entry valid at the journey date and otherwise fall
 * back to the first entry, so discounts must not be empty. Both classes implement Parcelable by
 * hand, so each writeToParcel and its Creator must handle fields in exactly the same order.
 */
package se.sj.android.purchase

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import org.threeten.bp.LocalDate
import se.sj.android.R
import se.sj.android.api.objects.Name
import se.sj.android.models.SimpleKeyValue
import se.sj.android.models.isNullOrEmpty
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.Multiride
import se.sj.android.util.Discounts
import se.sj.android.util.Interval
import se.sj.android.util.PresentationUtils
import se.sj.android.util.SjParceler
import se.sj.android.util.collapseSortedIntervals

/**
 * Item that describes an applicable and usable discount.
 *
 * Created from either a year card or a collapsed multiride.
 */
data class UsableDiscount(
        val id: String,
        val discounts: ImmutableList<ActualDiscount>,
        val service: SimpleKeyValue?,

        val consumerCategory: SimpleKeyValue?,
        val consumerCategoryRestrictions: ImmutableList<SimpleKeyValue>,

        val discountCode: SimpleKeyValue,

        val discountSecurity: String?,
        val remainingAmount: Int?,
        val consumerName: Name?,
        val isTiedToAccount: Boolean,
        val startLocation: SimpleKeyValue?,
        val endLocation: SimpleKeyValue?,
        val locations: ImmutableList<SimpleKeyValue>?) : Parcelable, Comparable<UsableDiscount> {

    /**
     * All validity periods of the contained discounts, sorted and collapsed.
     */
    val validityPeriods by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Periods from every entry are gathered into one new mutable list and sorted in place
        // before collapsing, because the collapse step works on a sorted list; the shared
        // discounts list is never modified.
        discounts.flatMapTo(ArrayList<Interval>(), { it.validityPeriods }).also { it.sort() }.collapseSortedIntervals().toImmutableList()
    }

    // Used for sorting.
    val firstValidityPeriod by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Requires at least one validity period; first() throws when the merged list is empty,
        // which breaks compareTo for that item.
        validityPeriods.first()
    }

    /**
     * Mirrors firstValidityPeriod: it is the end of the merged list, so it throws likewise when
     * there are no periods.
     */
    val lastValidityPeriod by lazy(LazyThreadSafetyMode.PUBLICATION) {
        validityPeriods.last()
    }


    /**
     * Name for display: the service name (or the discount code name if there is none),
     * followed by the consumer category name.
     */
    val displayName by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Example: a null service, a discount code named "Card" and a category named "Adult" give
        // "Card Adult"; without a category the result is just "Card".
        buildString {

            val service = service?.name
            // An empty service name counts as missing too, so the discount code name is used
            // whenever the service has no usable name.
            if (service.isNullOrEmpty()) append(discountCode.name)
            else append(service)

            // The space is added only with a category, so there is never a trailing space.
            if(consumerCategory != null) append(' ').append(consumerCategory.name)
        }
    }


    /**
     * Both ends are required; a discount with only one location reports no locations.
     */
    fun hasLocations()= startLocation != null && endLocation != null


    /**
     * Format the locations to a text presentation.
     */
    fun getFormattedLocations(context: Context): CharSequence? =
            when {
                // Checked first because an all-routes discount also has both locations set and
                // would otherwise fall into the journey branch below.
                isAllRoutes() -> context.getText(R.string.general_movingoAllRoutes_label)

                // Both locations are re-checked here so they smart-cast to non-null for
                // formatJourneyLocations; any other combination yields null.
                startLocation != null
                        && endLocation != null
                -> PresentationUtils.formatJourneyLocations(startLocation, endLocation)

                else -> null
            }


    /**
     * @deprecated Simply check if the name is not null.
     */
    @Deprecated("Simply check if the name is not null", ReplaceWith("consumerName != null"))
    fun hasName() = consumerName != null


    /**
     * Always the first entry, regardless of date; throws if discounts is empty.
     */
    val applicableDiscount: ActualDiscount
        get() = discounts.first()


    /**
     * Passes the whole code object, while the month-card check below passes only its id.
     */
    fun isYearCard() = Discounts.isYearCard(discountCode)
    fun isMonthCard() = Discounts.isMonthCard(discountCode.id)


    /**
     * True when this discount has its own non-empty security, or when every entry has one; note
     * that all() on an empty discounts list is true.
     */
    val hasDiscountSecurity: Boolean
        get() = !discountSecurity.isNullOrEmpty()
                || discounts.all { !it.discountSecurity.isNullOrEmpty() }


    /**
     * Equal start and end ids mark all routes; a null end location gives a null id, so the check
     * fails unless the start id matches that.
     */
    fun isAllRoutes() = startLocation != null && startLocation.id == endLocation?.id


    /**
     * Sort by firstValidityPeriod & then id.
     */
    override fun compareTo(other: UsableDiscount) =
            compareValues(firstValidityPeriod, other.firstValidityPeriod)
                    .takeIf { it != 0 }
                    ?: compareValues(id, other.id)


    /**
     * This is true when any of the contained discounts is valid at the given date.
     */
    fun isValidAtDate(journeyDate: LocalDate)
            = discounts.any { it.isValidAtDate(journeyDate) }

    /**
     * @return the discount instance valid at the given date, or that of the first discount if none is valid.
     */
    fun getDiscountInstance(journeyDate: LocalDate): String?
    = getActualDiscount(journeyDate).discountInstance

    // Falls back to the first discount when none is valid at the given date.
    private fun getActualDiscount(journeyDate: LocalDate) = discounts.find { it.isValidAtDate(journeyDate) } ?: discounts.first()


    /**
     * The discount's own value wins whenever it is non-null, even if empty; only a null falls back
     * to the entry chosen for the date.
     */
    fun getDiscountSecurity(journeyDate: LocalDate) = discountSecurity ?: getActualDiscount(journeyDate).discountSecurity


    /**
     * One concrete ticket or card behind a UsableDiscount, with the periods it covers and an
     * optional per-entry security value.
     */
    data class ActualDiscount(
            val discountInstance: String,

            // Created from Multirides & YearCards
            val validityPeriods: List<Interval>,

            val discountSecurity: String? = null
    ) : Parcelable {

        /**
         * Interval.contains is called with a java.time date, so the threeten date is converted
         * through its epoch day count, which both libraries share.
         */
        fun isValidAtDate(journeyDate: LocalDate)
                = validityPeriods.any { it.contains(java.time.LocalDate.ofEpochDay(journeyDate.toEpochDay())) }

        // Parcelable stuff

        override fun describeContents() = 0

        /**
         * The write order is instance, period count, each period, security;
         * Creator.createFromParcel reads in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(discountInstance)

                // The count is written first so the reader knows how many parcelables follow.
                writeInt(validityPeriods.size)
                validityPeriods.forEach { writeParcelable(it, flags) }

                writeString(discountSecurity)
            }
        }

        /**
         * CREATOR is the static field that Android's Parcel mechanism looks up by name, which is
         * why it is a JvmField.
         */
        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<ActualDiscount> = Creator()

            // Java helper methods.

            /**
             * @param multiride Multiride to copy from.
             */
            @JvmStatic
            fun copyOf(multiride: Multiride) =
                    ActualDiscount(
                            multiride.ticketNumber,
                            listOf(multiride.validityPeriod),
                            multiride.discountSecurity)

            /**
             * @param yearCard YearCard to copy from.
             */
            @JvmStatic
            fun copyOf(yearCard: StoredYearCard) =
                    ActualDiscount(yearCard.discountCardNumber, yearCard.validityPeriods, null)

        }

        /**
         * Reads an ActualDiscount back in the order used by writeToParcel.
         */
        class Creator : Parcelable.Creator<ActualDiscount> {
            /**
             * The instance is asserted non-null because the constructor parameter is non-null.
             */
            override fun createFromParcel(source: Parcel) =
                    ActualDiscount(
                            source.readString()!! // discountInstance

                            ,
                            source.readInt().let { size ->
                                ArrayList<Interval>(size).apply {
                                    repeat(size) {
                                        // Each element is read with this class's class loader and
                                        // cast, so any non-Interval element makes the cast fail.
                                        this.add(source.readParcelable<Parcelable>(ActualDiscount::class.java.classLoader) as Interval)
                                    }
                                }
                            } // validityPeriods

                            ,
                            source.readString() // discountSecurity
                    )

            /**
             * Required by Parcelable.Creator; entries start as null.
             */
            override fun newArray(size: Int): Array<ActualDiscount?> = arrayOfNulls(size)
        }

    }


    // Parcelable stuff

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, matching Creator.createFromParcel; adding, removing
     * or reordering one here requires the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)

            // SjParceler's write extensions serialise the lists; Creator reads them back with
            // SjParceler.create.
            with(SjParceler) { discounts.write(dest, flags) }

            writeParcelable(service, flags)

            writeParcelable(consumerCategory, flags)
            with(SjParceler) { consumerCategoryRestrictions.write(dest, flags) }

            writeParcelable(discountCode, flags)

            writeString(discountSecurity)

            // The nullable Int is stored as a presence flag then the value: null writes 0 only, 7
            // writes 1 then 7.
            if (remainingAmount == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(remainingAmount)
            }

            writeParcelable(consumerName, flags)

            // Booleans go out as 1 or 0; the reader treats any non-zero value as true.
            writeInt(if (isTiedToAccount) 1 else 0)

            writeParcelable(startLocation, flags)

            writeParcelable(endLocation, flags)

            // The locations list may be null, and it goes through SjParceler like the non-null
            // lists.
            with(SjParceler) { locations.write(dest, flags) }
        }

    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<UsableDiscount> = Creator()


        // Java helper methods.


        /**
         * Creates a discount from a collapsed multiride, or null if it has no discount code.
         */
        @JvmStatic
        fun copyOf(collapsedMultiride: CollapsedMultiride): UsableDiscount? {

            // Inside with, the plain names resolve to the multiride's members; the locals shadow
            // them so the constructor call reads as a field list.
            with(collapsedMultiride) {

                val id = id

                // Each multiride becomes one entry, keeping the multirides' order, so the first
                // multiride is the date fallback.
                val discounts = multirides.map { ActualDiscount.copyOf(it) }.toImmutableList()

                val service = applicable.service

                val consumerCategory = applicable.consumerCategory

                // The restrictions hold just the applicable consumer category.
                val consumerCategoryRestrictions = ImmutableList.of(applicable.consumerCategory)

                // Returns null when the multiride's discount code is null or empty, since the
                // constructor requires a code.
                val discountCode = collapsedMultiride.discountCode.takeUnless { it.isNullOrEmpty() } ?: return null


                // No discount-level security, so getDiscountSecurity always falls back to the
                // entry's value.
                val discountSecurity = null

                val remainingAmount = applicable.remainingAmount

                val consumerName = applicable.consumerName

                // Tied to an account exactly when an associated customer id is present.
                val isTiedToAccount = applicable.associatedCustomerId != null

                val startLocation = fromStation

                val endLocation = toStation

                // Taken from the first multiride only; throws if multirides is empty.
                val locations = multirides.first().locations


                return UsableDiscount(
                        id,
                        discounts,
                        service,
                        consumerCategory,
                        consumerCategoryRestrictions,
                        discountCode,
                        discountSecurity,
                        remainingAmount,
                        consumerName,
                        isTiedToAccount,
                        startLocation,
                        endLocation,
                        locations
                )
            }

        }


        /**
         * Year cards have no service, category, amount, name or locations, so displayName uses the
         * code name, hasLocations is false and isTiedToAccount is always true.
         */
        @JvmStatic
        fun copyOf(yearCard: StoredYearCard) =
                UsableDiscount(
                        yearCard.discountCardNumber,
                        ImmutableList.of(ActualDiscount.copyOf(yearCard)),
                        null,
                        null,
                        yearCard.consumerCategoryRestrictions.map { SimpleKeyValue.copyOf(it) }.toImmutableList(),
                        SimpleKeyValue(yearCard.discountCodeId, yearCard.discountCodeName),
                        null,
                        null,
                        null,
                        true,
                        null,
                        null,
                        null
                )

    }

    class Creator : Parcelable.Creator<UsableDiscount> {

        /**
         * Kotlin evaluates arguments left to right, so each read happens in the same order
         * writeToParcel wrote the field.
         */
        override fun createFromParcel(source: Parcel) =
                UsableDiscount(
                        source.readString()!!,
                        SjParceler.create(source) as ImmutableList<ActualDiscount>,
                        source.readParcelable<Parcelable>(UsableDiscount::class.java.classLoader) as SimpleKeyValue?,
                        source.readParcelable<Parcelable>(UsableDiscount::class.java.classLoader) as SimpleKeyValue?,
                        SjParceler.create(source) as ImmutableList<SimpleKeyValue>,
                        source.readParcelable<Parcelable>(UsableDiscount::class.java.classLoader) as SimpleKeyValue,
                        source.readString()
                        ,
                        if (source.readInt() == 0) null
                        else source.readInt(),
                        source.readParcelable<Parcelable>(UsableDiscount::class.java.classLoader) as Name?,
                        source.readInt() != 0,
                        source.readParcelable<Parcelable>(UsableDiscount::class.java.classLoader) as SimpleKeyValue?,
                        source.readParcelable<Parcelable>(UsableDiscount::class.java.classLoader) as SimpleKeyValue?,
                        SjParceler.create(source) as ImmutableList<SimpleKeyValue>?
                )

        /**
         * Required by Parcelable.Creator; entries start as null.
         */
        override fun newArray(size: Int): Array<UsableDiscount?> = arrayOfNulls(size)

    }

}
