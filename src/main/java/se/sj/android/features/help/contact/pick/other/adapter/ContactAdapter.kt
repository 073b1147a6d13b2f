/*
 * Recycler adapter for contact options: each ContactItem is inflated into a one-line icon-and-text
 * row, and the holder at each position is filled from the item there.
 */
package se.sj.android.features.help.contact.pick.other.adapter

import android.content.Context
import android.view.ViewGroup
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import se.sj.android.features.help.R

class ContactAdapter(
        context: Context) : DiffUtilComparableAdapter<ContactViewHolder, ContactItem>(context) {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        // attachToRoot is false because RecyclerView attaches each row to the list itself.
        val view = inflater.inflate(R.layout.help_item_1_line, parent, false)
        return ContactViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
