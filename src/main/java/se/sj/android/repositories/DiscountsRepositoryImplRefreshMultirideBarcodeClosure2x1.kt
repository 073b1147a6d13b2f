/*
 * Returns a copy of the captured multiride with its barcodes replaced by the refreshed list,
 * leaving all other fields as they were.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList

internal class DiscountsRepositoryImplRefreshMultirideBarcodeClosure2x1(private val multiride: Multiride) : (ImmutableList<MultirideBarcode>) -> Multiride {
    override fun invoke(barcodes: ImmutableList<MultirideBarcode>): Multiride = multiride.copy(barcodes = barcodes)
}
