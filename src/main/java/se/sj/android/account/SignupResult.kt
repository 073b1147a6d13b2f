/*
 * Three signup outcomes; Success holds a nullable customer, the others an exception.
 */
package se.sj.android.account

sealed class SignupResult {
    data class Success(val loggedInCustomer: LoggedInCustomer?) : SignupResult()
    data class Cancelled(val ex: Exception) : SignupResult()
    data class Failure(val ex: Exception) : SignupResult()
}
