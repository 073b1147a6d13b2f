package se.sj.android.sjmg.api

import java.time.Instant

/**
 * The year card errors the traffic information API reports, by their API message.
 */
sealed class YearCardException : Exception() {
    data object CardNotFound : YearCardException()
    data object CardIsExpired : YearCardException()
    data object CardNotValidYet : YearCardException()
    data object CardNotActive : YearCardException()

    /** The card may only be used on the device it is locked to, until [lockedUntilTime]. */
    data class CardIsLockedToAnotherDevice(val lockedUntilTime: Instant) : YearCardException()

    /** The card's travel pass may not be moved to another device. */
    data class CardOtherDeviceMoveNotAllowedByFlag(val travelPassId: String) : YearCardException()

    /** The card has been moved between devices as many times as allowed. */
    data class CardMaxMovesReached(override val cause: SJMGException) : YearCardException()
}
