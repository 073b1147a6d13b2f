/*
 * Callback for long presses on an item view, given the adapter state and view holder, and
 * returning a boolean.
 */
package com.melsanor.apputils.ui.recyclerview;

import android.support.v7.widget.RecyclerView;

public interface IRecyclerViewItemLongClickListener<State extends AdapterState, ViewHolder extends RecyclerView.ViewHolder> {

    boolean onItemLongClicked(State state, ViewHolder viewHolder);

}
