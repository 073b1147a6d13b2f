/*
 * Base holder with a no-op recycle hook that reports false when recycling fails.
 */
package com.melsanor.apputils.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class ViewHolder(view: View) : RecyclerView.ViewHolder(view), Recyclable, TransientState {
    override fun onRecycled() = Unit
    override fun onFailedToRecycle() = false
}
