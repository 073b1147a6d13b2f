/*
 * Makes sure the immediate distributions carry a ticket URL before passing them on.
 */
package se.sj.android.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import se.sj.android.api.objects.SJAPIImmediateDistributions
import se.sj.android.api.parameters.SJAPIImmediateDistributionsParameter

internal class OrderRepositoryImplDownloadPdfTicketClosure2x1(
    private val orderRepository: OrderRepositoryImpl,
    private val cartToken: String,
) : (SJAPIImmediateDistributions) -> SingleSource<out SJAPIImmediateDistributions> {
    override fun invoke(distributions: SJAPIImmediateDistributions): SingleSource<out SJAPIImmediateDistributions> =
        if (distributions.ticketUrl.isNullOrBlank()) {
            // A null or blank URL triggers a distribute call for the captured cart token, built
            // from these distributions.
            orderRepository.distribute(cartToken, SJAPIImmediateDistributionsParameter(distributions))
        } else {
            // A URL is already present, so no request is made.
            Single.just(distributions)
        }
}
