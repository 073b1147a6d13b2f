/*
 * Represents a corporate agreement by number and account name.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CorporateAgreement(
    val agreementNumber: String?,
    val accountName: String?,
) : Parcelable {
    /**
     * Null parts are skipped, so both null gives an empty string, and number "42" with a null name
     * gives "42".
     */
    fun getDisplayName(): String = listOfNotNull(agreementNumber, accountName).joinToString(" ")

    companion object {
        fun preview() =
            CorporateAgreement(
                agreementNumber = "*** 666",
                accountName = "Mephistopheles AB",
            )
    }
}
