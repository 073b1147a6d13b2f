/*
 * Sealed parcelable gender codes: three fixed objects, plus Unknown, which keeps any other code
 * string as it was given.
 */
package se.sj.android.fagus.model.journey_search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class GenderCode : Parcelable {
    @Parcelize
    object Ladies : GenderCode()

    @Parcelize
    object Men : GenderCode()

    @Parcelize
    object Mixed : GenderCode()

    @Parcelize
    data class Unknown(val code: String) : GenderCode()
}
