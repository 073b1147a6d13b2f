/*
 * Shows DropdownMenuItem values in an ArrayAdapter dropdown, writing each item's title and content
 * description onto its TextView row.
 */
package se.sj.android.ui.dropdown

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import se.sj.android.ui.R

open class DropdownMenuAdapter<T : DropdownMenuItem>(
    context: Context,
    items: List<T>,
    @LayoutRes layoutResource: Int = R.layout.dropdown_1_item,
) : ArrayAdapter<T>(context, layoutResource, items) {

    init {
        // With auto-notify on, clear() and addAll() each notify observers, so list changes show
        // without manual refresh.
        setNotifyOnChange(true)
    }

    fun replaceAll(items: List<T>) {
        clear()
        addAll(items)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        // super inflates or reuses the row; the layout root must be a TextView, or the cast below
        // fails.
        return super.getView(
            position,
            convertView,
            parent,
        ).also { view ->
            getItem(position)?.let { item ->
                (view as TextView).apply {
                    text = item.title
                    contentDescription = item.contentDescription
                }
            }
        }
    }
}
