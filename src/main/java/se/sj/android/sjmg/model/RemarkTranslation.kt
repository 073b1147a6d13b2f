/*
 * RemarkTranslation holds one language's header and body text for a remark, along with its
 * language tag, a readable language name and an edit time. It writes itself to a Parcel in a fixed
 * order and reads itself back in that order. Remark writes each of its translations through
 * writeToParcel and restores them through CREATOR.
 */
package se.sj.android.sjmg.model

import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime

data class RemarkTranslation(
    val languageTag: String?,
    val languageReadable: String?,
    val publicTextHeader: String?,
    val publicTextBody: String?,
    val editedAt: OffsetDateTime?,
) : Parcelable {
    /**
     * The read order must mirror writeToParcel field by field. Because Remark embeds these records
     * inline, a mismatch here also shifts every field Remark reads after its translations.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as OffsetDateTime?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageTag)
        parcel.writeString(languageReadable)
        parcel.writeString(publicTextHeader)
        parcel.writeString(publicTextBody)
        parcel.writeSerializable(editedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemarkTranslation> {
            override fun createFromParcel(parcel: Parcel): RemarkTranslation {
                return RemarkTranslation(parcel)
            }

            override fun newArray(size: Int): Array<RemarkTranslation?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Only the header and body are filled in, which is enough for text previews.
         */
        fun preview(): RemarkTranslation {
            return RemarkTranslation(
                languageTag = null,
                languageReadable = null,
                publicTextHeader = "Remark preview header",
                publicTextBody = "Remark preview body",
                editedAt = null,
            )
        }
    }
}
