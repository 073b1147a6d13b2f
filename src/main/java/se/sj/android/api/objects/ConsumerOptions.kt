/*
 * Models the per-consumer add-on choices for a service group, read from JSON where Moshi maps the
 * "values" key to options. Each Option holds priced variants and a default option id, and can look
 * variants up by id. An Option is written to a Parcel in the order variants, component, default
 * id, and its Creator reads them back in that same order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json

import se.sj.android.util.SjParceler

data class ConsumerOptions(
    @Json(name = "values") val options : List<Option>,
    val serviceGroupKey: ServiceGroupElementKey,
    val consumerIndex: Int
) {
    data class Option(
        val variants: ImmutableList<PricedVariant>,
        val component: SJAPIComponent,
        val defaultOptionId: String
    ) : Parcelable {

        // Included when there is exactly one variant and it is free
        val isIncluded: Boolean
            get() = variants.size == 1 && variants[0].price.isFree

        /**
         * A null variant counts as the default. Otherwise the variant's optionId is compared with
         * defaultOptionId.
         */
        fun isDefaultVariant(variant: PricedVariant?): Boolean {
            return variant == null || TextUtils.equals(variant.optionId, defaultOptionId)
        }

        /**
         * A null id returns null, but an id that matches no variant throws instead of returning
         * null.
         */
        fun getVariant(variantId: String?): PricedVariant? {
            if (variantId == null) {
                return null
            }
            for (variant in variants)
                if (variantId == variant.optionId) {
                    return variant
                }
            throw IllegalArgumentException("Variant " + variantId + " not found")
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This write order must match the read order in createFromParcel, or the fields are read
         * back misaligned.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(SjParceler) { variants.write(out, flags) }
            component.writeToParcel(out, flags)
            out.writeString(defaultOptionId)
        }

        class Creator : Parcelable.Creator<Option> {

            override fun createFromParcel(parcel: Parcel): Option {
                // The cast is unchecked because SjParceler.create returns an untyped value.
                @Suppress("UNCHECKED_CAST")
                return Option(
                    SjParceler.create(parcel) as ImmutableList<PricedVariant>,
                    SJAPIComponent.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android needs to find when it
             * unparcels the object.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Option> = Creator()
        }
    }
}
