/*
 * Maps each API barcode to its BarcodeInfo, using the one multiride expiration instant captured at
 * construction, so every barcode in a batch shares it.
 */
package se.sj.android.repositories

import org.threeten.bp.Instant

import se.sj.android.api.objects.TicketBarcode

internal class DiscountsRepositoryImplPersistMultirideBarcodesClosure1x1(private val multirideExpiration: Instant) : (TicketBarcode.Barcode) -> BarcodeInfo {
    override fun invoke(barcode: TicketBarcode.Barcode): BarcodeInfo = barcode.getBarcodeInfo(multirideExpiration)
}
