/*
 * Like the Lifecycle-based listener, but reads the lifecycle from the owner on each click. The
 * state check therefore follows whatever lifecycle the owner returns at that moment.
 */
package com.melsanor.apputils.common.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ViewsSetOnClickListenerClosure2<V : View>(
    private val target: V,
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val callback: (V) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (owner.lifecycle.currentState >= minState) {
            callback.invoke(target)
        }
    }
}
