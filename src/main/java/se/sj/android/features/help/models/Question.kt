/*
 * Carries a help question's id, title, type, relative URL and category ids through an Android
 * Parcel. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that
 * same order.
 */
package se.sj.android.features.help.models

import android.os.Parcel
import android.os.Parcelable

data class Question(
    val id: Long,
    val title: String,
    val type: String,
    val relativeUrl: String,
    val categories: List<Int>
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the reads in createFromParcel, or every later field is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(type)
        dest.writeString(relativeUrl)
        // A count comes before the ints so the reader knows how many follow, e.g. [3, 7] writes 2,
        // 3, 7.
        dest.writeInt(categories.size)
        for (category in categories) {
            dest.writeInt(category)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Question> =
            object : Parcelable.Creator<Question> {
                override fun createFromParcel(parcel: Parcel): Question {
                    val id = parcel.readLong()
                    val title = parcel.readString()!!
                    val type = parcel.readString()!!
                    val relativeUrl = parcel.readString()!!
                    val categories =
                        MutableList(parcel.readInt()) { parcel.readInt() }

                    return Question(id, title, type, relativeUrl, categories)
                }

                override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
            }
    }
}
