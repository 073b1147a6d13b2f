package com.melsanor.apputils.ui.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * A callback interface that is used to handle "single-taps" on the item views of a {@link RecyclerViewAdapter}.
 *
 * @param <State>   The {@link AdapterState} of the {@link RecyclerViewAdapter}
 * @param <ViewHolder> The {@link android.support.v7.widget.RecyclerView.ViewHolder ViewHolder} of the item view.
 * @see RecyclerViewAdapter
 *
 */
public interface IRecyclerViewItemClickListener<State extends AdapterState, ViewHolder extends RecyclerView.ViewHolder> {

    /**
     * Receives the adapter state together with the tapped holder so positions can be resolved
     * against it.
     */
    void onItemClicked(State state, ViewHolder viewHolder);

}
