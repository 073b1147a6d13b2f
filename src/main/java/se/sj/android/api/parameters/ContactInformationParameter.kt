/*
 * Carries a person's name with optional email and phone number, each wrapped in MaskedPair; plain
 * strings can be passed instead and are wrapped on construction.
 */
package se.sj.android.api.parameters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import se.sj.android.api.objects.MaskedPair
import se.sj.android.api.objects.Name

@Parcelize
data class ContactInformationParameter(
    val personName: Name,
    val email: MaskedPair?,
    val phoneNumber: MaskedPair?,
) : Parcelable {

    /**
     * A null string gives a null field, not a MaskedPair around null.
     */
    constructor(name: Name, email: String?, phoneNumber: String?) : this(
        personName = name,
        email = email?.let(::MaskedPair),
        phoneNumber = phoneNumber?.let(::MaskedPair),
    )

    fun getEmailOrNull() = email?.value

    companion object {
        val Empty = ContactInformationParameter(
            personName = Name(null, null),
            email = null,
            phoneNumber = null,
        )
    }
}
