/*
 * Groups the option values that belong to one consumerId and one service group key. Each Value
 * pairs a variant, component and price with an optional location, producer id and external ticket
 * numbers. Both classes implement Parcelable by hand, and each writeToParcel is mirrored field for
 * field by its CREATOR. A new field must therefore be added to both at the same position.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.util.SjParceler
import kotlinx.parcelize.parcelableCreator

data class SJAPIOrderOption(
    val values: ImmutableList<Value>,
    val consumerId: String,
    val serviceGroupKey: ServiceGroupElementKey
) : Parcelable {

    /**
     * Delegates to matches, with this option's own key as the receiver and the given key as the
     * argument.
     */
    fun isIncludedIn(serviceGroupElementKey: ServiceGroupElementKey): Boolean =
        serviceGroupKey.matches(serviceGroupElementKey)

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(SjParceler) { values.write(out, flags) }
        out.writeString(consumerId)
        serviceGroupKey.writeToParcel(out, flags)
    }

    data class Value(
        val variant: SJAPIVariant,
        val component: SJAPIComponent,
        val price: Price,
        val location: OptionLocation?,
        val producerId: String?,
        val externalTicketNumbers: ImmutableList<String>?
    ) : Parcelable {
        // Variant option id that marks the full flexibility option
        @Transient
        val isFullFlex = (variant.optionId == "67:2")

        /**
         * This is an exact, case-sensitive comparison of the component's category string.
         */
        fun isFlexibilityOption() = component.category == "FLEXIBILITY"

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            variant.writeToParcel(out, flags)
            component.writeToParcel(out, flags)
            price.writeToParcel(out, flags)
            // writeParcelable also accepts a null location. The reader passes Value's class loader
            // so the concrete location class can be found. The cast throws ClassCastException if a
            // non-null location is not Parcelable.
            out.writeParcelable(location as Parcelable?, flags)
            out.writeString(producerId)
            // The nullable list goes to SjParceler unchanged, and createFromParcel casts the
            // result back to a nullable list.
            with(SjParceler) { externalTicketNumbers.write(out, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Value> = object : Parcelable.Creator<Value> {
                override fun createFromParcel(p: Parcel) = Value(
                    variant = parcelableCreator<SJAPIVariant>().createFromParcel(p),
                    component = SJAPIComponent.CREATOR.createFromParcel(p),
                    price = Price.CREATOR.createFromParcel(p),
                    location = p.readParcelable<Parcelable>(Value::class.java.classLoader) as OptionLocation?,
                    producerId = p.readString(),
                    externalTicketNumbers = SjParceler.create(p) as ImmutableList<String>?
                )

                override fun newArray(size: Int): Array<Value?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SJAPIOrderOption> = object : Parcelable.Creator<SJAPIOrderOption> {
            // Reads values, then consumerId with !!, then the key, in the same order writeToParcel
            // wrote them.
            override fun createFromParcel(p: Parcel) = SJAPIOrderOption(
                values = SjParceler.create(p) as ImmutableList<Value>,
                consumerId = p.readString()!!,
                serviceGroupKey = ServiceGroupElementKey.CREATOR.createFromParcel(p)
            )

            override fun newArray(size: Int): Array<SJAPIOrderOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
