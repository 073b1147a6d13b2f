/*
 * Tracks the find-view properties whose cached views came from the fragment's current view, and
 * resets them all when that view's lifecycle is destroyed. A property registers through
 * addProperty when it first caches a view, which also makes this cache observe the view lifecycle.
 */
package com.melsanor.apputils.appcompat.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.melsanor.apputils.common.concurrent.ensureMainThread

@Deprecated("Use view binding instead")
public class FragmentViewCache(internal val fragment: Fragment) : ViewCache(), DefaultLifecycleObserver {

    /**
     * Read on each access because every new fragment view gets its own view lifecycle owner.
     */
    private val lifecycle: Lifecycle
        get() = fragment.viewLifecycleOwner.lifecycle

    private var primaryProperty: FindViewProperty<*>? = null
    /**
     * Allocated only when a second property registers.
     */
    private var secondaryProperties: MutableList<FindViewProperty<*>>? = null

    override fun onDestroy(owner: LifecycleOwner) {
        // Drops the cached views and removes this observer once the fragment's view is destroyed
        clear()
    }

    override fun addProperty(property: FindViewProperty<*>) {
        ensureMainThread()

        // A destroyed lifecycle delivers no further onDestroy, so the property is reset at once
        // instead of being tracked.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            property.clear()
            return
        }

        if (primaryProperty == null) {
            primaryProperty = property
        } else {
            (secondaryProperties ?: mutableListOf<FindViewProperty<*>>().also { secondaryProperties = it }).add(property)
        }
        lifecycle.addObserver(this)
    }

    override fun clear() {
        lifecycle.removeObserver(this)
        // Fields are reset before the properties are cleared, leaving the cache empty for the next
        // view.
        val primaryProperty = this.primaryProperty
        val secondaryProperties = this.secondaryProperties
        this.primaryProperty = null
        this.secondaryProperties = null
        primaryProperty?.clear()
        secondaryProperties?.forEach { it.clear() }
    }
}
