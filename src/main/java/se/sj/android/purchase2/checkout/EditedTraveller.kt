/*
 * Parcelable record of a traveller's edited name, save flag and optional phone, so it can be
 * stored in a Bundle.
 */
package se.sj.android.purchase2.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.api.objects.Name

@Parcelize
data class EditedTraveller(
    val name: Name,
    val save: Boolean,
    val phone: String? = null
) : Parcelable
