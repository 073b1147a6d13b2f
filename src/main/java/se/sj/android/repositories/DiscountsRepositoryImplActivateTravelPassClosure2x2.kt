package se.sj.android.repositories

import kotlinx.coroutines.CancellableContinuation
import se.sj.android.ticket.shared.repository.TravelPass

/**
 * Converts an activation error to a [MovingoException] and resumes [continuation] with a failure [Result].
 */
internal class DiscountsRepositoryImplActivateTravelPassClosure2x2(
    private val continuation: CancellableContinuation<Result<TravelPass>>,
    private val repository: DiscountsRepositoryImpl,
    private val cardNumber: String,
) : (Throwable) -> Unit {
    /**
     * Failures are wrapped in Result.failure instead of resumed as exceptions, so callers handle
     * errors through the Result alongside successes, with the card number attached.
     */
    override fun invoke(error: Throwable) {
        continuation.resume(Result.failure(with(repository) { error.asMovingoException(cardNumber) }), null)
    }
}
