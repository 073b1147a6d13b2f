/*
 * Sealed common base for the station picker's row view holders.
 */
package se.sj.android.stationpicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class PickStationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
