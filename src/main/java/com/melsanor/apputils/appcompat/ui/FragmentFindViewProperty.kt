/*
 * Runs an optional setup block on a fragment's view each time that view is created, while
 * subclasses supply targetView. Once added as an observer of the fragment's lifecycle, it listens
 * to the parent manager's fragment callbacks from onCreate until onDestroy.
 */
package com.melsanor.apputils.appcompat.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal abstract class FragmentFindViewProperty<T : View>(
    private val fragment: Fragment,
    private var setup: (T.() -> Unit)?,
) : FindViewProperty<T>, FragmentManager.FragmentLifecycleCallbacks(), DefaultLifecycleObserver {

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        // The parent manager reports events for every fragment it holds, so only this fragment's
        // own view triggers setup.
        if (f === fragment) {
            setup?.invoke(targetView!!)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Passing false limits callbacks to fragments held directly by the parent manager, which
        // includes this one.
        fragment.parentFragmentManager.registerFragmentLifecycleCallbacks(this, false)
        if (fragment.view != null) {
            // The view might have been re-created while the component waited the right lifecycle
            // state
            setup?.invoke(targetView!!)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.parentFragmentManager.unregisterFragmentLifecycleCallbacks(this)
    }
}
