package se.sj.android.api

import se.sj.android.PresentableError
import se.sj.android.R

/**
 * The errors shown for failures that carry no message of their own, and the messages for the API
 * error codes the app knows.
 */
object ErrorConstants {

    @JvmField
    val ERROR_UNKNOWN: PresentableError =
        ResourcePresentableError(R.string.general_unknown_error_label, R.string.general_unknown_error_text, isUnknown = true)

    @JvmField
    val ERROR_NETWORK_NOT_CONNECTED: PresentableError =
        ResourcePresentableError(R.string.common_genericError_networkErrorTitle, R.string.common_noInternetError_description)

    @JvmField
    val ERROR_NETWORK_GENERIC: PresentableError =
        ResourcePresentableError(R.string.common_genericError_networkErrorTitle, R.string.common_genericError_genericText)

    @JvmField
    val ERROR_NETWORK_TIMEOUT: PresentableError =
        ResourcePresentableError(R.string.common_genericError_networkErrorTitle, R.string.common_genericError_genericText)

    @JvmField
    val ERROR_NETWORK_SSL: PresentableError =
        ResourcePresentableError(R.string.common_genericError_networkErrorTitle, R.string.common_genericError_genericText)

    @JvmField
    val ERROR_LOGGING_IN: PresentableError =
        ResourcePresentableError(R.string.general_login_error_label, R.string.general_login_error_text)

    @JvmField
    val BANKID_API_ERROR_DEFAULT: PresentableError =
        ResourcePresentableError(R.string.account_authentication_error_label, R.string.account_authentication_error_text)

    /**
     * BankID error codes with a message of their own; any other code gets [BANKID_API_ERROR_DEFAULT].
     */
    @JvmField
    val BANKID_API_ERRORS: Map<String, Lazy<PresentableError>> = emptyMap()

    /**
     * API error codes with a message of their own. An error with one of these codes is expected,
     * so it is not logged.
     */
    @JvmField
    val SJ_API_ERRORS: Map<String, Lazy<PresentableError>> = mapOf(
        "AUTHENTICATION_FAILURE_LOCK" to lazy {
            ResourcePresentableError(R.string.error_accountlocked_title, R.string.error_accountlocked_message)
        },
        "INVALID_CREDENTIALS" to lazy {
            ResourcePresentableError(R.string.general_login_error_label, R.string.general_login_error_text)
        },
        "LOYALTY_NOT_FOUND" to lazy {
            ResourcePresentableError(R.string.purchase_loyaltyNotFound_error_title, R.string.purchase_loyaltyNotFound_error_text)
        },
    )
}
