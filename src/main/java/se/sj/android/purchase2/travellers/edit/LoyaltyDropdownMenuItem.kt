/*
 * Exposes a loyalty card choice as a dropdown item, passing the given id and title through
 * unchanged.
 */
package se.sj.android.purchase2.travellers.edit

import se.sj.android.ui.dropdown.DropdownMenuItem

internal class LoyaltyDropdownMenuItem(override val id: String, override val title: String): DropdownMenuItem {

    companion object {
        const val ID_NONE = "None"
    }

}
