/*
 * Models a discount held by the traveller: its code, validity periods, optional card, route and
 * consumer-category restrictions, and cart token. It can be passed between Android components as a
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order, and the nullable card is prefixed with a 0/1 int flag. The first and last valid dates are
 * derived lazily from validityPeriods, and their delegates are marked transient.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import kotlin.LazyThreadSafetyMode

import java.time.Instant

import se.sj.android.api.annotations.Wrapped
import se.sj.android.util.Discounts
import se.sj.android.util.Interval
import se.sj.android.util.SjParceler

data class SJAPIDiscount(
    val type: String,
    val discountCode: RequiredBasicObject,
    val ticketNumber: String?,
    @Wrapped val validityPeriods: ImmutableList<Interval>,
    val discountCard: DiscountCard?,
    val routeRestrictions: ImmutableList<RouteRestriction>,
    val consumerCategoryRestrictions: ImmutableList<ConsumerCategoryRestriction>?,
    val cartToken: String?,
) : Parcelable {
    /**
     * Latest endInclusive across all validity periods: periods ending at 10 and 30 give 30. An
     * empty list makes maxByOrNull return null, and the !! then throws. PUBLICATION mode may
     * compute the value more than once on concurrent first reads, but only one result is kept.
     */
    @delegate:Transient
    val lastValidDate: Instant by lazy(LazyThreadSafetyMode.PUBLICATION) {
        validityPeriods
            .maxByOrNull { it.endInclusive }!!
            .endInclusive
    }

    /**
     * Earliest start across all validity periods, with the same empty-list failure as
     * lastValidDate.
     */
    @delegate:Transient
    val firstValidDate: Instant by lazy(LazyThreadSafetyMode.PUBLICATION) {
        validityPeriods
            .minByOrNull { it.start }!!
            .start
    }

    /**
     * True only when the code id is exactly "MOV".
     */
    val isMovingo: Boolean
        get() = discountCode.id == "MOV"

    val isYearCard: Boolean
        get() = Discounts.isYearCard(discountCode)

    // The discount card number if there is one, otherwise the ticket number
    fun getDiscountInstance(): String {
        // A card whose number is null also falls back to ticketNumber, and the call throws if that
        // is null as well.
        return discountCard?.number ?: ticketNumber!!
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        discountCode.writeToParcel(parcel, flags)
        parcel.writeString(ticketNumber)
        // The list is written through SjParceler so that SjParceler.create can read it back at the
        // same position.
        with(SjParceler) { validityPeriods.write(parcel, flags) }
        // The flag tells the reader whether card data follows: 0 means absent, 1 means the card's
        // own fields come next.
        if (discountCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discountCard.writeToParcel(parcel, flags)
        }
        with(SjParceler) { routeRestrictions.write(parcel, flags) }
        // This list is nullable, and the reader casts it back to a nullable list.
        with(SjParceler) { consumerCategoryRestrictions.write(parcel, flags) }
        parcel.writeString(cartToken)
    }

    data class DiscountCard(
        val number: String?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(number)
        }

        /**
         * Reads the single number string, which may be null.
         */
        companion object CREATOR : Parcelable.Creator<DiscountCard> {
            override fun createFromParcel(parcel: Parcel): DiscountCard {
                return DiscountCard(parcel.readString())
            }

            override fun newArray(size: Int): Array<DiscountCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SJAPIDiscount> {
        override fun createFromParcel(parcel: Parcel): SJAPIDiscount {
            // Reads fields in the order writeToParcel wrote them. A null type string makes the !!
            // throw.
            return SJAPIDiscount(
                type = parcel.readString()!!,
                discountCode = RequiredBasicObject.CREATOR.createFromParcel(parcel),
                ticketNumber = parcel.readString(),
                validityPeriods = SjParceler.create(parcel) as ImmutableList<Interval>,
                discountCard = if (parcel.readInt() == 0) null else DiscountCard.createFromParcel(parcel),
                routeRestrictions = SjParceler.create(parcel) as ImmutableList<RouteRestriction>,
                consumerCategoryRestrictions = SjParceler.create(parcel) as ImmutableList<ConsumerCategoryRestriction>?,
                cartToken = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SJAPIDiscount?> {
            return arrayOfNulls(size)
        }
    }
}
