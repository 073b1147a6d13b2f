/*
 * Outcome of a login: success with an optional customer, or one of four failure kinds, each
 * carrying its exception.
 */
package se.sj.android.account

sealed class LoginResult {
    data class Success(val loggedInCustomer: LoggedInCustomer?) : LoginResult()
    data class Cancelled(val ex: Exception) : LoginResult()
    data class Failure(val ex: Exception) : LoginResult()
    data class B2CPasswordChange(val ex: Exception) : LoginResult()
    data class AccountLocked(val ex: Exception) : LoginResult()
}
