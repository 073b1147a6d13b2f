/*
 * A static row for an empty train-match list; it binds no data and has no click handling.
 */
package se.sj.android.stationpicker

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R

internal class MatchedTrainsEmptyStateViewHolder(parent: ViewGroup
) : PickStationViewHolder(parent.inflate(R.layout.item_pick_station_matched_trains_empty_state))
