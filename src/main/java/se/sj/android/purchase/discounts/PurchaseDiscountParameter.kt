/*
 * Sealed, parcelable base for launch parameters; subclasses inherit the SJ theme unless they
 * override it.
 */
package se.sj.android.purchase.discounts

import android.os.Parcelable

sealed class PurchaseDiscountParameter : Parcelable {
	open val theme: PurchaseTheme get() = PurchaseTheme.SJ
}
