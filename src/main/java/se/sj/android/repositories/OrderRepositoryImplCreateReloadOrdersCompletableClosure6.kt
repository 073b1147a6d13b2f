package se.sj.android.repositories

import io.reactivex.Completable
import io.reactivex.CompletableSource

/**
 * Returns an error if a load has failed to complete otherwise it completes successfully.
 *
 * A failed load errors with [TicketLoadPartiallyFailed].
 */
internal object OrderRepositoryImplCreateReloadOrdersCompletableClosure6 : (Boolean) -> CompletableSource {
    /**
     * A false result from any load surfaces as TicketLoadPartiallyFailed instead of a silent
     * completion.
     */
    override fun invoke(success: Boolean): CompletableSource =
            if (success) Completable.complete() else Completable.error(TicketLoadPartiallyFailed())
}
