package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.recyclerview.DiffUtilComparable

/**
 * A row of the booking summary list. Rows without content of their own compare by equality; a row
 * whose change can be shown in place returns a payload from [getChangePayload].
 */
abstract class Item : DiffUtilComparable<Item> {
    override fun hasSameContents(other: Item): Boolean = this == other

    open fun getChangePayload(oldItem: Item): Any? = null
}
