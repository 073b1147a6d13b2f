/*
 * Concrete view holder that only wraps a view and adds no fields of its own.
 */
package com.melsanor.apputils.ui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlainViewHolder extends RecyclerView.ViewHolder {

    public PlainViewHolder(View view) {
        super(view);
    }

}
