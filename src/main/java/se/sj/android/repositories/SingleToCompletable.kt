/*
 * Drops the value of a barcode refresh Single and keeps only its success or error, so that many
 * refreshes can be merged as Completables.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList

import io.reactivex.Completable
import io.reactivex.Single

internal object SingleToCompletable : (Single<ImmutableList<MultirideBarcode>>) -> Completable {
    override fun invoke(barcodes: Single<ImmutableList<MultirideBarcode>>): Completable = barcodes.ignoreElement()
}
