/*
 * Wraps a SelectDiscountParameter as a purchase-discount parameter for buying a new discount. It
 * takes its theme from the wrapped parameter and parcels as exactly that parameter's data.
 */
package se.sj.android.purchase.discounts

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.purchase.discounts.select.SelectDiscountParameter

data class PurchaseNewDiscountParameter(val selectDiscountParameter: SelectDiscountParameter):
        PurchaseDiscountParameter(), Parcelable
{
    override val theme: PurchaseTheme get() = selectDiscountParameter.theme

    override fun describeContents(): Int = 0

    // Writes nothing of its own, so the parcel layout is the wrapped parameter's. createFromParcel
    // relies on this by reading it straight back through SelectDiscountParameter.CREATOR.
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        selectDiscountParameter.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<PurchaseNewDiscountParameter>
    {
        override fun createFromParcel(parcel: Parcel): PurchaseNewDiscountParameter?
        {
            return PurchaseNewDiscountParameter(selectDiscountParameter = SelectDiscountParameter.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PurchaseNewDiscountParameter?> = arrayOfNulls(size)
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseNewDiscountParameter> = Creator()
    }
}
