/*
 * Wraps one usable discount as a dropdown entry, and its id and title come from that discount.
 */
package se.sj.android.purchase2.travellers.edit

import se.sj.android.purchase.UsableDiscount

data class DiscountDetailDropdownMenuItem(val discount: UsableDiscount) : DiscountDropdownMenuItem() {

    override val id: String = discount.id

    override val title: String = discount.displayName

    override fun toString(): String = title
}
