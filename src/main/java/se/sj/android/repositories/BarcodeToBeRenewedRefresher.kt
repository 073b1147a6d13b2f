/*
 * Turns one stored barcode-renewal row into a refresh request by passing the row's id, cart token,
 * ticket number, order id and last valid time, plus two fixed flags, to the repository's multiride
 * barcode refresh.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList

import io.reactivex.Single

import se.sj.android.persistence.model.BarcodesToBeRenewed

internal class BarcodeToBeRenewedRefresher(private val discountsRepository: DiscountsRepositoryImpl) : (BarcodesToBeRenewed) -> Single<ImmutableList<MultirideBarcode>> {
    override fun invoke(barcode: BarcodesToBeRenewed): Single<ImmutableList<MultirideBarcode>> = discountsRepository.refreshMultirideBarcode(
            barcode._id,
            barcode.cartToken,
            barcode.ticketNumber,
            barcode.orderId,
            barcode.lastValidTime,
            true,
            false,
    )
}
