/*
 * Provides one shared error, with the title and message of a generic unknown error, for cases
 * where no specific error applies.
 */
package se.sj.android.api

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import se.sj.android.PresentableError
import se.sj.android.R

object UnknownPresentableError : PresentableError {
    override val isUnknown: Boolean = true

    override fun getTitle(context: Context): CharSequence =
        context.getString(R.string.general_unknown_error_label)

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.general_unknown_error_text)

    override fun describeContents(): Int = 0

    /**
     * Nothing is written, because the object has no state to save.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    @JvmField
    val CREATOR = object : Parcelable.Creator<UnknownPresentableError> {
        // Unparceling returns the same singleton, so identity checks against
        // UnknownPresentableError still hold after a parcel round trip.
        override fun createFromParcel(source: Parcel): UnknownPresentableError = UnknownPresentableError
        override fun newArray(size: Int): Array<UnknownPresentableError?> = arrayOfNulls(size)
    }
}
