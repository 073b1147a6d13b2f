package se.sj.android.features.help.contact.relatedquestions

import com.melsanor.apputils.recyclerview.DiffUtilComparable

/**
 * Used to differentiate the three different view types in [RelatedQuestionsAdapter]
 */
open class Item : DiffUtilComparable<Item> {
    /**
     * By default rows of the same class match, so a single header or button is diffed in place.
     */
    override fun isSameItem(other: Item): Boolean = javaClass == other.javaClass
    /**
     * Subclasses are data classes, so this compares their fields.
     */
    override fun hasSameContents(other: Item): Boolean = this == other
}
