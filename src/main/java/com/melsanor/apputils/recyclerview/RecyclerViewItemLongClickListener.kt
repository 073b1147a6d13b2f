package com.melsanor.apputils.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * The API for a listener that will be notified of events associated with a particular item in
 * a RecyclerView.
 * <p>
 * Set a listener on the holder object and use that from the
 * {@link android.view.View.OnLongClickListener}
 * you're giving to the items.
 */
interface RecyclerViewItemLongClickListener<VH : RecyclerView.ViewHolder> {

    /**
     * Called when the item is long clicked.
     */
    fun onItemLongClicked(holder: VH): Boolean
}
