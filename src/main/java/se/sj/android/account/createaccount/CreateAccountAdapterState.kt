/*
 * Holds the create-account form's data and the fixed row layout that CreateAccountAdapter reads
 * through getItem and adapterCount. Field values live in the wrapped
 * CreateCustomerLegacyParameter, while the two agreement flags and the three PDF Uris live here;
 * isValid and errorMessage combine both. Parceling saves only the parameter and the two flags, so
 * the Uris are null after a restore and must be set again.
 */
package se.sj.android.account.createaccount

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.recyclerview.AdapterState
import se.sj.android.R
import se.sj.android.api.parameters.CreateCustomerLegacyParameter

class CreateAccountAdapterState(
    val parameter: CreateCustomerLegacyParameter,
    var hasAgreedToMembershipTos: Boolean = false,
    var hasAgreedToLoginTos: Boolean = false
) : AdapterState(), Parcelable {
    var loginPdfFileName: Uri? = null
    var memberShipPdfFileName: Uri? = null
    var dataProtectionPolicyFileName: Uri? = null

    /**
     * Always 10, the length of DATA; the row list does not change with the entered data.
     */
    override val adapterCount: Int
        get() = DATA.size

    val isValid: Boolean
        get() = hasAgreedToMembershipTos && hasAgreedToLoginTos && parameter.isValid

    /**
     * Returns a string resource for the first failing check, with field checks before agreements.
     * For example, a valid pnr with an invalid email gives account_email_invalid_error even if the
     * password is also invalid. If every check passes, or parameter.isValid is false while all
     * four field checks pass, the generic error label is returned.
     */
    fun errorMessage(): Int =
            if (!parameter.isValid) {
                when {
                    !parameter.isPnrValid -> R.string.account_pnr_invalid_error
                    !parameter.isEmailValid -> R.string.account_email_invalid_error
                    !parameter.isPasswordValid -> R.string.account_password_invalid_error
                    !parameter.isMobileValid -> R.string.account_mobile_invalid_error
                    else -> R.string.general_generic_error_label
                }
            } else {
                when {
                    !hasAgreedToMembershipTos -> R.string.account_acceptMembershipTOS_error
                    !hasAgreedToLoginTos -> R.string.account_acceptLoginTOS_error
                    else -> R.string.general_generic_error_label
                }
            }

    /**
     * There is no range check: a position outside 0..9 throws from the array access.
     */
    fun getItem(position: Int): Int {
        return DATA[position]
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in Creator.createFromParcel; each boolean is
     * written as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(parameter, flags)
        out.writeInt(if (hasAgreedToMembershipTos) 1 else 0)
        out.writeInt(if (hasAgreedToLoginTos) 1 else 0)
    }

    class Creator : Parcelable.Creator<CreateAccountAdapterState> {
        /**
         * Throws if the parcel holds a null parameter; any nonzero int is read back as true.
         */
        override fun createFromParcel(source: Parcel) = CreateAccountAdapterState(
            parameter = source.readParcelable(CreateAccountAdapterState::class.java.classLoader)!!,
            hasAgreedToMembershipTos = source.readInt() != 0,
            hasAgreedToLoginTos = source.readInt() != 0
        )

        override fun newArray(size: Int): Array<CreateAccountAdapterState?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Row order for the adapter: position 0 is a space, 1 to 4 are the input fields, 5 is the
         * data protection row, then come a space, the two agreements and a final space.
         */
        private val DATA = intArrayOf(
                ITEM_SPACE,
                ITEM_PNR,
                ITEM_MOBILE,
                ITEM_EMAIL,
                ITEM_PASSWORD,
                ITEM_DATA_PROTECTION_POLICY,
                ITEM_SPACE,
                ITEM_MEMBER_TERMS,
                ITEM_LOGIN_TERMS,
                ITEM_SPACE
        )

        const val ITEM_SPACE = 0
        const val ITEM_PNR = 1
        const val ITEM_MOBILE = 4
        const val ITEM_EMAIL = 2
        const val ITEM_PASSWORD = 3
        const val ITEM_DATA_PROTECTION_POLICY = 7
        const val ITEM_MEMBER_TERMS = 5
        const val ITEM_LOGIN_TERMS = 6

        @JvmField
        val CREATOR: Parcelable.Creator<CreateAccountAdapterState> = Creator()
    }
}
