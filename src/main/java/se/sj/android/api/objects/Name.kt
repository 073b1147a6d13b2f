package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A person's name; both parts are optional and stay editable, so a copy is taken where a caller
 * must not see later edits.
 */
data class Name(
    @SerializedName("firstName")
    @JvmField
    var first: String?,
    @SerializedName("lastName")
    @JvmField
    var last: String?,
) : Parcelable {

    /**
     * Copies both parts of [name]; throws if [name] is null.
     */
    constructor(name: Name) : this(name.first, name.last)

    /**
     * Both parts have content.
     */
    val isComplete: Boolean
        get() = !first.isNullOrBlank() && !last.isNullOrBlank()

    /**
     * Neither part has any text.
     */
    fun isEmpty(): Boolean = first.isNullOrEmpty() && last.isNullOrEmpty()

    fun hasData(): Boolean = !isEmpty()

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        parcel.writeString(last)
    }

    class Creator : Parcelable.Creator<Name> {
        override fun createFromParcel(parcel: Parcel): Name = Name(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Name?> = arrayOfNulls(size)
    }

    companion object {
        /** A new empty Name each time, as a Name can be edited. */
        @JvmStatic
        val EMPTY: Name
            get() = Name(null, null)

        @JvmStatic
        fun create(first: String?, last: String?): Name = Name(first, last)

        @JvmField
        val CREATOR: Parcelable.Creator<Name> = Creator()
    }
}
