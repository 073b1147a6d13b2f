/*
 * Holds an API order with its cart token, owning account id and last update time, and carries it
 * across Android parcels; writeToParcel and the Creator must handle the four fields in the same
 * order.
 */
package se.sj.android.repositories

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.Instant
import se.sj.android.api.objects.SJAPIOrder

data class FetchedOrder(
    val order: SJAPIOrder,
    val cartToken: String,
    val associatedAccountId: String?,
    val lastUpdatedAt: Instant?
) : Parcelable {

    /**
     * Builds from a persisted order, taking the account id from its customerId.
     */
    constructor(order: PersistableOrder) : this(
        order = order.order,
        cartToken = order.cartToken,
        associatedAccountId = order.customerId,
        lastUpdatedAt = order.lastUpdatedAt
    )

    val isFake get() = cartToken == "fake-cart-token"

    /**
     * An order with no recorded update time counts as stale and due for a reload.
     */
    val needsReload get() = lastUpdatedAt == null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(order, flags)
        out.writeString(cartToken)
        out.writeString(associatedAccountId)
        out.writeSerializable(lastUpdatedAt)
    }

    @Suppress("unused")
    companion object {

        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<FetchedOrder> {

        override fun createFromParcel(parcel: Parcel): FetchedOrder {
            // Reads the fields back in write order; a null order or cart token throws here.
            return FetchedOrder(
                order = parcel.readParcelable<SJAPIOrder>(FetchedOrder::class.java.classLoader)!!,
                cartToken = parcel.readString()!!,
                associatedAccountId = parcel.readString(),
                lastUpdatedAt = parcel.readSerializable() as Instant?
            )
        }

        override fun newArray(size: Int) = kotlin.arrayOfNulls<FetchedOrder>(size)
    }
}
