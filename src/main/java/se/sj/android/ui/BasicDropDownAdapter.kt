/*
 * Fills both the closed spinner view and each drop-down row from the item itself, setting the text
 * to the item's name and the content description to the item's content description. Rows come from
 * the dropdown_1_item layout, which the casts below expect to be a TextView.
 */
package se.sj.android.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Drop-down rows that show each item's name, with its content description when it has one.
 */
class BasicDropDownAdapter<T : SpinnerItem>(
    context: Context,
    items: List<T>,
) : ArrayAdapter<T>(context, R.layout.dropdown_1_item, items) {

    /**
     * The text is set from name, not from ArrayAdapter's toString of the item. If the item at the
     * position is null, the view is left as the base adapter filled it.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { view ->
            getItem(position)?.let { item ->
                (view as TextView).apply {
                    text = item.name
                    contentDescription = item.contentDescription
                }
            }
        }

    /**
     * Filled exactly as in getView, so the open list and the closed spinner show the same text.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).also { view ->
            getItem(position)?.let { item ->
                (view as TextView).apply {
                    text = item.name
                    contentDescription = item.contentDescription
                }
            }
        }
}
