/*
 * Runs as a side-effect step on refreshed multiride barcodes. When the step is enabled, it reads
 * each barcode's issuer key description and asks the public key repository to refresh keys for
 * each valid issuer. It returns nothing and does not touch the barcode list.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.repositories.barcodevalidation.ValidBarcodeIssuerKeyDescription
import se.sj.android.repositories.barcodevalidation.retrieveBarcodeIssuerKeyDescription

import timber.log.Timber

internal class DiscountsRepositoryImplRefreshMultirideBarcodeClosure3x1x3(
        private val refreshPublicKey: Boolean,
        private val discountsRepository: DiscountsRepositoryImpl
) : (ImmutableList<MultirideBarcode>) -> Unit {
    override fun invoke(barcodes: ImmutableList<MultirideBarcode>) {
        // When refreshPublicKey is false, the whole step is skipped, including both log lines.
        if (refreshPublicKey) {
            Timber.d("Anti-fraud: Starting iterating over multirides for refresh")
            barcodes.forEach {
                val barcodeIssuerKeyDescription = it.retrieveBarcodeIssuerKeyDescription()
                // Descriptions of any other kind are ignored, so a barcode without a valid issuer
                // triggers no key refresh.
                if (barcodeIssuerKeyDescription is ValidBarcodeIssuerKeyDescription) {
                    Timber.d("Anti-fraud: Will attempt to refresh keys for issuer %s", barcodeIssuerKeyDescription.issuerId)
                    // The refresh is subscribed with no handlers, so this code keeps no handle to
                    // it or its result. The false argument is passed unchanged to
                    // refreshKeysUnlessDoneRecently.
                    discountsRepository.publicKeyRepository.get().refreshKeysUnlessDoneRecently(barcodeIssuerKeyDescription.issuerId, false).subscribe()
                }
            }
            Timber.d("Anti-fraud: Ending iterating over multirides for refresh")
        }
    }
}
