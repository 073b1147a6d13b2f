/*
 * Extracts the cart token from a fetched order for later calls.
 */
package se.sj.android.repositories

internal object OrderRepositoryImplDownloadPdfTicketClosure : (FetchedOrder) -> String {

    override operator fun invoke(order: FetchedOrder): String =
        order.cartToken
}
