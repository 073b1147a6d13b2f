/*
 * Default diff rules for list rows: two rows count as the same item when they share a class, and
 * as having the same contents when equals holds; subclasses can narrow these.
 */
package se.sj.android.features.help.questions.adapter

import com.melsanor.apputils.recyclerview.DiffUtilComparable

sealed class Item : DiffUtilComparable<Item> {
    override fun isSameItem(other: Item): Boolean {
        return this.javaClass == other.javaClass
    }

    override fun hasSameContents(other: Item): Boolean {
        return equals(other)
    }

    open fun getChangePayload(oldItem: Item): Any? = null
}
