/*
 * Forwards each fetched order to sendConfirmationEmail, casting the Any receiver to
 * AbsBookPresenterImpl on every call.
 */
package se.sj.android.purchase.journey.book

import se.sj.android.repositories.FetchedOrder

internal class AbsBookPresenterImplStartSwishPaymentClosure12(private val receiver: Any) : Function1<FetchedOrder, Unit> {
    override fun invoke(order: FetchedOrder) {
        (receiver as AbsBookPresenterImpl<*, *, *>).sendConfirmationEmail(order)
    }
}
