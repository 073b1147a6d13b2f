/*
 * Outcome of code entry: a logged-in customer on success, or a failure reason with an optional
 * underlying error.
 */
package se.sj.android.features.login.codeentry

import se.sj.android.account.LoggedInCustomer

sealed class CodeEntryResult {
    data class Success(val loggedInCustomer: LoggedInCustomer) : CodeEntryResult()
    data class Failure(val reason: Reason, val error: Throwable?) : CodeEntryResult()

    enum class Reason {
        ExpiredCode,
        WrongCodeMultipleTimes,
        UnableToSend,
    }
}
