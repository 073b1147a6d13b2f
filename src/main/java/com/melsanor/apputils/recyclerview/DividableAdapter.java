/*
 * Lets an adapter report divider flags for a given view holder.
 */
package com.melsanor.apputils.recyclerview;

import android.support.v7.widget.RecyclerView;

public interface DividableAdapter {
    int getDividerFlags(RecyclerView.ViewHolder vh);
}
