package se.sj.android

import android.content.Context
import android.os.Parcelable

interface PresentableError : Parcelable {

    /**
     * Returns the title to be shown at the top of the error presentation. Can be `null`, in which
     * case caller has to supply its own title, somehow.
     * <p/>
     * Normally, error implementations can rely on `null` fallback then return either a localized title
     * from static resources, or fall back on a generic "something went wrong" title. In rare cases though,
     * implementations may e.g. have to include some sort of dynamic data in their title.
     *
     * @param context context to use when looking up resources.
     * @return error title, or `null` if not defined
     */
    fun getTitle(context: Context): CharSequence?

    /**
     * Returns the error message to be shown to the user.
     *
     * @param context context to use when looking up resources.
     * @return error message, never `null`
     */
    fun getMessage(context: Context): CharSequence

    /**
     * Defaults to no code, so implementations that carry none need not override this.
     */
    val code: String?
        get() = null

    val field: String?
        get() = null

    /**
     * Defaults to false; only implementations that represent an unclassified failure should
     * override it to true.
     */
    val isUnknown: Boolean
        get() {
            return false
        }
}
