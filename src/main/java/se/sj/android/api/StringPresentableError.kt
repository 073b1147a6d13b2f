/*
 * Carries a fixed title and message as a parcelable PresentableError, returning them unchanged
 * whatever Context is passed.
 */
package se.sj.android.api

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.PresentableError

@Parcelize
data class StringPresentableError @JvmOverloads constructor(val title: String?, val message: String?,
                                  override val isUnknown: Boolean = false) : PresentableError, Parcelable {

    init {
        require(!(title == null && message == null)) { "Both title and message cannot be empty" }
    }

    override fun getTitle(context: Context): CharSequence? = title

    /**
     * A null message becomes an empty string here, while a null title stays null.
     */
    override fun getMessage(context: Context): CharSequence = message.orEmpty()
}
