/*
 * Describes one train carriage; Moshi maps the JSON key template_id to templateId. The class-type
 * checks look for the comfort or standard-extended constants in classTypes. When parcelled,
 * writeToParcel writes id, templateId, sequenceNumber and direction, then hands the class-type
 * list to SjParceler. Creator reads the values back in that order and casts the list that
 * SjParceler returns.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import se.sj.android.util.SjParceler

data class SJAPICarriage(
    val id: String,
    @Json(name = "template_id")
    val templateId: String,
    val sequenceNumber: Int,
    val direction: String,
    val classTypes: ImmutableList<String>,
) : Parcelable {

    fun isComfortClass() = classTypes.contains(CLASS_TYPE_COMFORT)

    fun isStandardExtendedClass() = classTypes.contains(CLASS_TYPE_STANDARD_EXTENDED)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(templateId)
            writeInt(sequenceNumber)
            writeString(direction)
            with(SjParceler) { classTypes.write(out, flags) }
        }
    }

    class Creator : Parcelable.Creator<SJAPICarriage> {

        /**
         * Each string read asserts non-null with !!, so a parcel holding a null id, templateId or
         * direction throws here. The cast to ImmutableList<String> is unchecked, which is why the
         * warning is suppressed.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SJAPICarriage = SJAPICarriage(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            SjParceler.create(parcel) as ImmutableList<String>
        )

        override fun newArray(size: Int): Array<SJAPICarriage?> = arrayOfNulls(size)
    }

    companion object {
        const val DIRECTION_FORWARD = "FORWARD"
        const val DIRECTION_BACKWARD = "BACKWARD"

        const val CLASS_TYPE_COMFORT = "COMFORT"
        const val CLASS_TYPE_STANDARD_EXTENDED = "STANDARD_EXTENDED"
        const val CLASS_TYPE_STANDARD = "STANDARD"

        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<SJAPICarriage> = Creator()
    }
}
