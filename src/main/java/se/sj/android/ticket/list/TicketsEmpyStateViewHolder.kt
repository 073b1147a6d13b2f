package se.sj.android.ticket.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * VH for the tickets list empty state
 */
class TicketsEmpyStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
