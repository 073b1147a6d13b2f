// The journey warning row holder of this package (as purchase.main.JourneyWarningViewHolder, the older copy), for ModifyTicketAdapter.
package se.sj.android.purchase.journey.main

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import se.sj.android.R

class JourneyWarningViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val text: TextView = itemView.findViewById<TextView>(R.id.text)!!
}
