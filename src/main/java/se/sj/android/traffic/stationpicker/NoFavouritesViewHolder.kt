/*
 * Row holder that binds nothing; its layout alone shows the empty-favourites state.
 */
package se.sj.android.traffic.stationpicker

import android.view.View

internal class NoFavouritesViewHolder(itemView: View) : TrafficStationPickerViewHolder(itemView)
