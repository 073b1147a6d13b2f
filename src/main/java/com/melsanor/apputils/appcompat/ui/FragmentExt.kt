package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.common.concurrent.isOnMainThread

/**
 * Looks up the view with [id] in the fragment's view, optionally caching it in [viewCache] and running [setup]
 * each time the fragment's view is created.
 */
@Deprecated(message = "Use view binding instead")
public fun <T : View> Fragment.findView(
    @IdRes id: Int,
    viewCache: ViewCache? = FragmentViewCache(this),
    setup: (T.() -> Unit)? = null,
): FindViewProperty<T> {
    val property = if (viewCache != null) {
        // A cache tied to another fragment would be cleared on the wrong view lifecycle and hand
        // out stale views.
        require(viewCache !is FragmentViewCache || viewCache.fragment == this) { "The view cache must belong to the same fragment" }
        object : FragmentFindViewProperty<T>(this, setup) {
            // An invalid unique value to indicate that the cache is cleared
            private var cache: Any? = Unit

            /**
             * The [Fragment.getView] used when `cache` was initialized.
             *
             * In theory `check(fragment.view == rootView)` is always true but we just want to be sure we didn't modify
             * the components state wrongly.
             */
            private var rootView: View? = null

            override val targetView: T
                @Suppress("UNCHECKED_CAST")
                get() {
                    checkFragmentViewState()
                    check(rootView?.let { it == view } ?: true) { "Inconsistency error, the root view changed without the caching being cleared" }
                    // Unit marks an empty cache, so a lookup that returns null is still cached and
                    // not repeated on every access.
                    if (cache === Unit) {
                        rootView = view
                        // Registering with the cache only on a fresh lookup lets it clear this
                        // property when the view is destroyed.
                        val found = view!!.findViewById<T>(id)
                        cache = found
                        viewCache.addProperty(this)
                        return found as T
                    }
                    return cache as T
                }

            override fun clear() {
                cache = Unit
                rootView = null
            }
        }
    } else {
        object : FragmentFindViewProperty<T>(this@findView, setup) {
            override val targetView: T
                get() {
                    checkFragmentViewState()
                    // Without a cache every access searches the view again, so it always reflects
                    // the current view.
                    return view!!.findViewById<T>(id)!!
                }
        }
    }
    // Only a setup block needs lifecycle callbacks; without one the property never registers an
    // observer.
    if (setup != null) {
        lifecycle.addObserver(property)
    }
    return property
}

private fun Fragment.checkFragmentViewState() {
    // Off the main thread this only logs, while a missing view below still throws.
    if (!isOnMainThread()) {
        ThreadUtils.implementation.logWrongThreadError("You should only access views on the main thread")
    }
    check(view != null) { "The fragment's view isn't created" }
}

/**
 * @param recursive If `true`, also call [BackPressedListenerFragment.onBackPressed] in the child fragments children
 * and so on.
 */
@Deprecated("Use OnBackPressedCallback in version 1.1+ of fragment")
public fun FragmentManager.dispatchBackPressed(recursive: Boolean = true): Boolean {
    for (fragment in fragments) {
        if (recursive) {
            // Children get the event before their parent, so the deepest fragment that handles it
            // wins.
            if (fragment.childFragmentManager.dispatchBackPressed(recursive = true)) {
                return true
            }
        }
        if (fragment is BackPressedListenerFragment && fragment.onBackPressed()) {
            return true
        }
    }
    return false
}

public fun FragmentManager.popBackStackRecursive(): Boolean {
    for (fragment in fragments) {
        // A fragment being removed is skipped so its children's back stack is not popped during
        // its own removal.
        if (!fragment.isRemoving) {
            if (fragment.childFragmentManager.popBackStackRecursive()) {
                return true
            }
        }
    }
    // Reached only when no child popped, so this manager's stack is popped last.
    if (!popBackStackImmediate()) {
        return false
    }
    return true
}

public val Fragment.isStarted: Boolean
    get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

public val Fragment.isViewCreated: Boolean
    get() = view != null && viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED
