/*
 * Sealed root of the picker list's view holders, each wrapping one item view.
 */
package se.sj.android.traffic.stationpicker

import android.view.View
import com.melsanor.apputils.recyclerview.ViewHolder

internal sealed class TrafficStationPickerViewHolder(
        itemView: View
) : ViewHolder(itemView)
