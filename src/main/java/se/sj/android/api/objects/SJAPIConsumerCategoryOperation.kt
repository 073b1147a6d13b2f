/*
 * Describes an operation string together with age restrictions, and both classes are parcelable so
 * they can pass between Android components. The outer object writes its operation string and then
 * the nested Restrictions inline with no presence flag. Its Creator therefore reads Restrictions
 * straight after the string.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import se.sj.android.util.SjParceler

data class SJAPIConsumerCategoryOperation(
    val operation: String,
    val restrictions: Restrictions
) : Parcelable {
    data class Restrictions(
        val ageSpan: IntRange?
    ) : Parcelable {
        /**
         * With no span, every age matches; otherwise the age must be non-null and inside the span.
         * For example, span 0..5 accepts 3 but rejects 6 and null.
         */
        fun matches(age: Int?): Boolean = ageSpan == null || age?.let(ageSpan::contains) == true

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The nullable span is written through SjParceler, and Creator reads it back with
            // SjParceler.create.
            with(SjParceler) { ageSpan.write(dest, flags) }
        }

        class Creator : Parcelable.Creator<Restrictions> {
            override fun createFromParcel(source: Parcel): Restrictions = Restrictions(
                ageSpan = SjParceler.create(source) as IntRange?
            )

            override fun newArray(size: Int): Array<Restrictions?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Restrictions> = Creator()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(operation)
        restrictions.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<SJAPIConsumerCategoryOperation> {
        override fun createFromParcel(source: Parcel): SJAPIConsumerCategoryOperation = SJAPIConsumerCategoryOperation(
            operation = source.readString()!!,
            restrictions = Restrictions.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<SJAPIConsumerCategoryOperation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SJAPIConsumerCategoryOperation> = Creator()

        /**
         * Known values that operation can be compared against.
         */
        const val CHILD_IN_LAP_CLAIM = "CHILD_IN_LAP_CLAIM"
        const val YOUNG_CHILD_ALONE_PURCHASE = "YOUNG_CHILD_ALONE_PURCHASE"
    }
}
