/*
 * A sealed exception with two data subtypes. The nullable Long pair is read through the hours and
 * minutes extensions.
 */
package se.sj.android.ticket.shared.repository

import kotlin.Pair

sealed class MovingoException : Exception() {
    data class ActivationLocked(val timeUntilUnlock: Pair<Long, Long>?) : MovingoException()
    data class ActivationInUse(val cardNumber: String, val quarantineInfoIntervalHours: Int) : MovingoException()
}
