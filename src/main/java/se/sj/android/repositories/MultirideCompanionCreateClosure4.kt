/*
 * A function object that converts a stored multiride barcode with MultirideBarcode's secondary
 * constructor.
 */
package se.sj.android.repositories

import se.sj.android.persistence.model.StoredMultirideBarcode

internal object MultirideCompanionCreateClosure4 : (StoredMultirideBarcode) -> MultirideBarcode {
    override fun invoke(barcode: StoredMultirideBarcode): MultirideBarcode = MultirideBarcode(barcode)
}
