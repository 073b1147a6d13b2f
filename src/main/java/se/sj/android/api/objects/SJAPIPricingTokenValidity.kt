/*
 * Combines a date-time span with per-category availability flags for a pricing token. The span is
 * parceled through its own creator and the list through SjParceler, read back in the same order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.util.SjParceler

data class SJAPIPricingTokenValidity(
    val timeSpanValidity: SJAPILocaleDateTimeInterval,
    val salesCategoriesValidity: ImmutableList<SJAPISalesCategoriesValidity>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        timeSpanValidity.writeToParcel(dest, flags)
        // SjParceler's write extension serializes the list after the span, matching the read order
        // in createFromParcel.
        with(SjParceler) { salesCategoriesValidity.write(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SJAPIPricingTokenValidity> {
        /**
         * SjParceler.create returns an untyped value, so the list is cast unchecked to its element
         * type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel) = SJAPIPricingTokenValidity(
            SJAPILocaleDateTimeInterval.CREATOR.createFromParcel(source),
            SjParceler.create(source) as ImmutableList<SJAPISalesCategoriesValidity>
        )

        override fun newArray(size: Int): Array<SJAPIPricingTokenValidity?> = arrayOfNulls(size)
    }
}
