package se.sj.android.repositories

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Order data contains information fetched from several apis. This repository
 * coordinates fetching such data.
 */
interface OrderDataRepository {
    /**
     * Retrieves an observable that when subscribed to requests information required to display an order.
     *
     * The result emitted will contain the fields from the parameter object plus any information
     * fetched for the order by the force of this method.
     */
    fun fetch(orderData: OrderData): Observable<OrderData>

    /**
     * Fetches information required to create tickets for the specified order and device.
     *
     * The result will contain barcodes for all services in the order, except for those with ticket
     * numbers among those specified in the [ticketNumbers] parameter.
     *
     * @param allowedToSwitchMobileDevice whether the user is allowed to reassign tickets to the device
     *        issuing the fetch request (only applicable for delegation flow)
     * @param ticketNumbers ticket numbers of any tickets included in [orderData] that are
     *         still marked as active locally but should have expired according to the active tickets
     *         manager. This allows the fetch method to avoid returning errors due to fetching the
     *         status of tickets that are no longer active as per the remote api's own rules.
     */
    fun updateTicketBarcodes(
        orderData: OrderData,
        allowedToSwitchMobileDevice: Boolean,
        ticketNumbers: List<String>,
    ): Single<OrderData>

    /**
     * Update the lastUpdatedAt property from the order api
     */
    fun updateLastUpdatedAt(orderDataItems: List<OrderData>): Single<List<OrderData>>
}
