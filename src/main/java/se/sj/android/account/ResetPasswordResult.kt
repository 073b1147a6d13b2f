/*
 * Three password-reset outcomes; only Success carries a customer, and it may be null.
 */
package se.sj.android.account

sealed class ResetPasswordResult {
    data class Success(val loggedInCustomer: LoggedInCustomer?) : ResetPasswordResult()
    data class Cancelled(val ex: Exception) : ResetPasswordResult()
    data class Failure(val ex: Exception) : ResetPasswordResult()
}
