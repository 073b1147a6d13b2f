/*
 * Holds the options chosen for a consumer as an immutable map from option id to selected option
 * id. The map changes only by returning copies, and it is parcelled through SjParceler.
 */
package se.sj.android.purchase2

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.toImmutableMap

import se.sj.android.util.SjParceler

data class Consumer(
        val options: ImmutableMap<String, String> = ImmutableMap.of()
): Parcelable {
    fun addSelectedOption(optionId: String, selectedOptionId: String): Consumer {
        // Adding an id that is already present replaces its selected option.
        return copy(options = (options + (optionId to selectedOptionId)).toImmutableMap())
    }

    fun removeSelectedOptionId(optionId: String): Consumer {
        return copy(options = (options - optionId).toImmutableMap())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(SjParceler) { options.write(out, flags) }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Consumer> {
            // Reads back what writeToParcel wrote via SjParceler; the cast to a String map is
            // unchecked.
            override fun createFromParcel(parcel: Parcel): Consumer = Consumer(
                    options = SjParceler.create(parcel) as ImmutableMap<String, String>
            )

            override fun newArray(size: Int): Array<Consumer?> = arrayOfNulls(size)
        }
    }
}
