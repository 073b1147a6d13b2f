/*
 * Predicate function object that keeps a transport only when its seat-map validity check, isValid,
 * passes.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.Transport
import se.sj.android.purchase.journey.seatmap.isValid

internal object PurchaseRepositoryImplFetchTransportClosure : Function1<Transport, Boolean> {
    override fun invoke(p: Transport): Boolean {
        return p.isValid()
    }
}
