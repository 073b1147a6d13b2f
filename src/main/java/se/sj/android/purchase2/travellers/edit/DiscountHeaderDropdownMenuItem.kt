/*
 * Dropdown entry holding an id, a title and an optional spoken description, and it shows its title
 * as text.
 */
package se.sj.android.purchase2.travellers.edit

data class DiscountHeaderDropdownMenuItem(override val id: String, override val title: String, override val contentDescription: String? = null) :
    DiscountDropdownMenuItem() {

    override fun toString(): String = title
}
