/*
 * Records which sub-option each consumer, keyed by an Int index, has picked for each option id
 * under one journey token. Each change returns a new copy instead of mutating this one. The parcel
 * code writes the token and then the whole map through SjParceler.
 */
package se.sj.android.purchase2

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.toImmutableMap

import se.sj.android.util.SjParceler

data class SelectedFoodOption(
        val journeyToken: String,
        val consumer: ImmutableMap<Int, Consumer> = ImmutableMap.of()
) : Parcelable {

    /**
     * Returns null when the index has no Consumer or that option id has no pick.
     */
    fun getSelectedOption(consumerIndex: Int, optionId: String): String? =
            consumer[consumerIndex]?.options?.get(optionId)

    /**
     * The journeyToken argument replaces the current token in the result. If the index has no
     * entry, a fresh Consumer is created for it, and map plus replaces any existing key.
     */
    fun addSelectedOption(consumerIndex: Int, optionId: String, selectedOptionId: String, journeyToken: String): SelectedFoodOption = SelectedFoodOption(
            journeyToken, (consumer + (consumerIndex to (consumer[consumerIndex]
                    ?.addSelectedOption(optionId, selectedOptionId)
                    ?: Consumer().addSelectedOption(optionId, selectedOptionId)
                    ))).toImmutableMap()
    )

    /**
     * For an index with no entry, this still adds an empty Consumer, so a removal can add keys to
     * the map.
     */
    fun removeSelectedOption(consumerIndex: Int, optionId: String): SelectedFoodOption = SelectedFoodOption(
            journeyToken,
            (consumer + (consumerIndex to (consumer[consumerIndex]
                    ?.removeSelectedOptionId(optionId)
                    ?: Consumer()
                    ))).toImmutableMap()
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(journeyToken)
        with(SjParceler) { consumer.write(out, flags) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SelectedFoodOption> = object : Parcelable.Creator<SelectedFoodOption> {
            // SjParceler.create returns an untyped value, so the map's key and value types are not
            // checked when it is read back.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = SelectedFoodOption(
                    journeyToken = parcel.readString()!!,
                    consumer = SjParceler.create(parcel) as ImmutableMap<Int, Consumer>
            )

            override fun newArray(size: Int) = arrayOfNulls<SelectedFoodOption>(size)
        }
    }
}
