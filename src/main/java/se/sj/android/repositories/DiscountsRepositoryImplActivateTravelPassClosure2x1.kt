/*
 * Success callback: converts the returned Multiride with asTravelPass and resumes the waiting
 * coroutine with a success Result.
 */
package se.sj.android.repositories

import kotlinx.coroutines.CancellableContinuation
import se.sj.android.ticket.shared.repository.TravelPass

/**
 * Maps a [Multiride] response to [TravelPass] and resumes [continuation].
 */
internal class DiscountsRepositoryImplActivateTravelPassClosure2x1(
    private val continuation: CancellableContinuation<Result<TravelPass>>,
) : (Multiride) -> Unit {
    override fun invoke(multiride: Multiride) {
        // The null onCancellation argument means no cleanup runs if the coroutine was already
        // cancelled.
        continuation.resume(Result.success(multiride.asTravelPass()), null)
    }
}
