/*
 * Parcelable message and ContactSource sent in an intent extra to PickContactActivity.
 */
package se.sj.android.features.help.contact.pick

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.features.help.models.ContactSource

@Parcelize
class Parameter(
    val message: String,
    val contactSource: ContactSource
) : Parcelable
