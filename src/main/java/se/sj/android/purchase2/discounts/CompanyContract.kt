/*
 * Spinner entry pairing an optional contract key with its display name.
 */
package se.sj.android.purchase2.discounts

import se.sj.android.ui.SpinnerItem

data class CompanyContract(val key: String?, override val name: String) : SpinnerItem()
