/*
 * Declares constant event-name strings for login success, MSAL errors and errors creating a token
 * from a JWT.
 */
package se.sj.android.account

class AnalyticsEvents {
    companion object {
        const val SJ_API_CREATE_TOKEN_FROM_JWT_ERROR = "sjapi_create_token_from_jwt_error"
        const val LOGIN_SUCCESS = "login_success"
        const val MSAL_ERROR = "msal_error"
    }
}
