/*
 * Row holder for the empty-state message: it looks up its text view once, then writes the message
 * on each bind.
 */
package se.sj.android.account.points.events

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import se.sj.android.R

internal class EmptyStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val textView = view.findViewById<TextView>(R.id.text)
    fun bind(text: String) {
        // This throws if the inflated layout lacks R.id.text.
        textView!!.text = text
    }
}
