/*
 * Holds one alert row's view and looks up its R.id.text TextView once, when the holder is created.
 */
package se.sj.android.ticket.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import se.sj.android.R

class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val text: TextView = itemView.findViewById(R.id.text)!!
}
