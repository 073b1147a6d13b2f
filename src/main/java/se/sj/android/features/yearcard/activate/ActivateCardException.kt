// Written for the build: the activation failures the activation routes map Movingo and year card errors to.
package se.sj.android.features.yearcard.activate

import java.time.Instant

sealed class ActivateCardException : Exception() {
    data object NotActive : ActivateCardException()
    data object NotFound : ActivateCardException()
    data object NotValidYet : ActivateCardException()
    data object IsExpired : ActivateCardException()

    class MaxMovesReached : ActivateCardException()

    data class IsLockedToAnotherDeviceException(val lockedUntilTime: Instant?) : ActivateCardException()

    data class OtherDeviceMoveNotAllowedByFlag(val travelPassId: String) : ActivateCardException()
}
