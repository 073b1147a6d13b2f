/*
 * Asks the adapter to rebind every item that has a laid-out view, passing the optional payload;
 * holders at NO_POSITION are skipped.
 */
@file:JvmName("RecyclerViews")

package com.melsanor.apputils.recyclerview

import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView

@MainThread
@JvmOverloads
fun RecyclerView.reloadVisibleItems(payload: Any? = null) {
    repeat(childCount) {
        getChildAt(it).let(::getChildViewHolder)?.let {
            if (it.adapterPosition != RecyclerView.NO_POSITION) adapter?.notifyItemChanged(it.adapterPosition, payload)
        }
    }
}
