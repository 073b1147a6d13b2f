/*
 * Remark holds a remark with its validity and edit timestamps, a time-zone label, per-language
 * texts, tags and specific dates, and implements Parcelable by hand. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. The
 * Android framework uses CREATOR, which calls that constructor, to rebuild a Remark. Each
 * translation inside it is written and read through RemarkTranslation's own parcel code. preview
 * builds a sample value.
 */
package se.sj.android.sjmg.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.OffsetDateTime

data class Remark(
    val id: String?,
    val company: String?,
    val createdAt: OffsetDateTime?,
    val editedAt: OffsetDateTime?,
    val fromDateTime: OffsetDateTime?,
    val toDateTime: OffsetDateTime?,
    val dateAndTimeZoneLabel: String?,
    val publicTextTranslations: List<RemarkTranslation>?,
    val tags: List<String>?,
    val dates: List<LocalDate>?,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so any field added, removed or
     * reordered in one must change in the other, or every later value is misread. The casts
     * restore the date-times that were written through Java serialization.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as OffsetDateTime?,
        parcel.readSerializable() as OffsetDateTime?,
        parcel.readSerializable() as OffsetDateTime?,
        parcel.readSerializable() as OffsetDateTime?,
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<RemarkTranslation>().apply {
                repeat(parcel.readInt()) {
                    add(RemarkTranslation.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<LocalDate>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readSerializable() as LocalDate)
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(company)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(editedAt)
        parcel.writeSerializable(fromDateTime)
        parcel.writeSerializable(toDateTime)
        parcel.writeString(dateAndTimeZoneLabel)
        // Nullable lists are written as a presence flag, then size and elements
        if (publicTextTranslations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(publicTextTranslations.size)
            // Translations are written back to back with no separators, so the reader depends on
            // the count written just before them.
            publicTextTranslations.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(tags)
        // An empty list is written as 1 then 0, so it reads back as an empty list, not as null.
        if (dates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dates.size)
            dates.forEach {
                parcel.writeSerializable(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Remark> {
            override fun createFromParcel(parcel: Parcel): Remark {
                return Remark(parcel)
            }

            override fun newArray(size: Int): Array<Remark?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A sample with one preview translation, empty tags and empty dates, and every other field
         * null.
         */
        fun preview(): Remark {
            return Remark(
                id = null,
                company = null,
                createdAt = null,
                editedAt = null,
                fromDateTime = null,
                toDateTime = null,
                dateAndTimeZoneLabel = null,
                publicTextTranslations = listOf(RemarkTranslation.preview()),
                tags = listOf(),
                dates = listOf(),
            )
        }
    }
}
