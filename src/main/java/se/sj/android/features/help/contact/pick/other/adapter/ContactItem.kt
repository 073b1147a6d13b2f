/*
 * A contact option row holding an icon resource, a label and an action, with the diff rules the
 * adapter uses.
 */
package se.sj.android.features.help.contact.pick.other.adapter

import com.melsanor.apputils.recyclerview.DiffUtilComparable
import se.sj.android.features.help.contact.pick.other.ContactAction

class ContactItem(
        val icon: Int,
        val text: String,
        val action: ContactAction
) : DiffUtilComparable<ContactItem> {

    /**
     * Only classes are compared, so any two ContactItems count as the same item.
     */
    override fun isSameItem(other: ContactItem): Boolean {
        return javaClass == other.javaClass
    }

    override fun hasSameContents(other: ContactItem): Boolean {
        // ContactItem declares no equals, so this compares references.
        return this == other
    }
}
