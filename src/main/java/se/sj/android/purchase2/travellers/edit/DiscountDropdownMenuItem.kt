/*
 * Sealed base for discount dropdown entries, which also holds two fixed string ids.
 */
package se.sj.android.purchase2.travellers.edit

import se.sj.android.ui.dropdown.DropdownMenuItem

sealed class DiscountDropdownMenuItem : DropdownMenuItem {
    companion object {
        const val ID_EMPTY = "DISCOUNT_EMPTY"
        const val ID_IMPORT = "DISCOUNT_IMPORT"
    }
}
