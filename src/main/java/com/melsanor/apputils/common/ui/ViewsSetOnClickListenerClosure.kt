/*
 * Click listener that calls the callback with the stored target only while the lifecycle is at
 * least minState. Clicks in lower states are dropped, and the clicked view argument is ignored.
 */
package com.melsanor.apputils.common.ui

import android.view.View
import androidx.lifecycle.Lifecycle

class ViewsSetOnClickListenerClosure<V : View>(
    private val target: V,
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val callback: (V) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (lifecycle.currentState >= minState) {
            callback.invoke(target)
        }
    }
}
