/*
 * Sealed error hierarchy, so a when over it can cover every case without an else; only the
 * locked-device and move-not-allowed variants carry data.
 */
package se.sj.android.ticket.shared.travelpass

import java.time.Instant

/**
 * Errors for Movingo/Fagus Year Card.
 */
public sealed class MovingoException : Exception() {

    public class TravelPassNotFound : MovingoException()

    /**
     * lockedUntilTime is nullable, so a lock may come without a known end.
     */
    public data class TravelPassIsLockedToAnotherDeviceException(
        val lockedUntilTime: Instant?,
    ) : MovingoException()

    public class TravelPassIsExpired : MovingoException()

    public class TravelPassNotValidYet : MovingoException()

    public class TravelPassMaxMovesReached : MovingoException()

    public class TravelPassInactive : MovingoException()

    public data class TravelPassOtherDeviceMoveNotAllowedByFlag(
        val travelPassId: String,
        val quarantineInfoIntervalHours: Int,
    ) : MovingoException()
}
