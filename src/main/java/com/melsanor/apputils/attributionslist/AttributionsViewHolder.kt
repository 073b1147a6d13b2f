/*
 * Holds the three text views of one attribution item and passes url clicks, with the attribution
 * last bound, to the listener the adapter supplied.
 */
package com.melsanor.apputils.attributionslist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class AttributionsViewHolder(itemView: View,
                           urlClickListener: (AttributionsViewHolder, Attribution) -> Unit)
    : RecyclerView.ViewHolder(itemView) {
    lateinit var attribution: Attribution
        private set

    /**
     * The layout must contain views with ids title, url and license; otherwise construction fails
     * with a NullPointerException.
     */
    val title: TextView = itemView.findViewById(R.id.title)!!
    val url: TextView = itemView.findViewById(R.id.url)!!
    val license: TextView = itemView.findViewById(R.id.license)!!

    init {
        url.setOnClickListener {
            val position = adapterPosition
            // Clicks are ignored while the holder has no adapter position.
            if (position != RecyclerView.NO_POSITION) {
                urlClickListener(this, attribution)
            }
        }
    }

    fun bind(attribution: Attribution) {
        this.attribution = attribution
        title.text = attribution.name
        url.text = attribution.url.toString()
        license.text = "${attribution.copyright}\n\n${attribution.license.licenseText}"
    }
}
