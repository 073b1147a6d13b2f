package com.melsanor.apputils.ui.recyclerview;

/**
 * Implemented by view holders that need cleanup on recycling.
 */
public interface RecyclableViewHolder {

    /**
     * Called when this view holder is recycled.
     * <p>
     * Can be used to release references which would otherwise cause a memory leak.
     */
    void onRecycled();
}
