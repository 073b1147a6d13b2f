/*
 * Base for checkout rows: rows of the same class count as the same item, and contents compare with
 * equals.
 */
package se.sj.android.purchase2.checkout

import com.melsanor.apputils.recyclerview.DiffUtilComparable

sealed class CheckoutItem : DiffUtilComparable<CheckoutItem> {
    override fun isSameItem(other: CheckoutItem) = javaClass == other.javaClass
    override fun hasSameContents(other: CheckoutItem) = equals(other)
    open fun getChangePayload(oldItem: CheckoutItem): Any? = null
}
