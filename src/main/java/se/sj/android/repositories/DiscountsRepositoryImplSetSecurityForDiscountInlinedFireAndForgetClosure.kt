/*
 * Hands each throwable it receives to ErrorUtils.onRxError, so the error is handled there rather
 * than in the subscription.
 */
package se.sj.android.repositories

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

/**
 * Reports errors of a fire-and-forget subscription.
 */
class DiscountsRepositoryImplSetSecurityForDiscountInlinedFireAndForgetClosure: Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ErrorUtils.onRxError(error)
    }
}
