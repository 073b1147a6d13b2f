/*
 * Hands out one component per Fragment, FragmentActivity or FragmentManager, calling the creator
 * only when none is stored yet. The Fragment and Activity overloads delegate to
 * getRetainedComponent, each under its own fixed key. The FragmentManager overload stores the
 * component in a tagged, retained HolderFragment and adds that fragment on first use.
 */
package com.melsanor.apputils.appcompat.di

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.melsanor.apputils.common.util.getRetainedComponent

@Deprecated("This class will be removed in 5.0")
object RetainedComponents {
    /**
     * All calls on the same FragmentManager share this one holder, and so one component slot,
     * whatever T is.
     */
    private const val TAG_HOLDER_FRAGMENT = "com.melsanor.apputils:RetainedComponents:HolderFragment"

    @JvmStatic
    @Deprecated(
            message = "Use activity.getRetainedComponent instead",
            replaceWith = ReplaceWith(
                    expression = "fragment.getRetainedComponent(componentCreator)",
                    imports = ["com.melsanor.apputils.common.util.getRetainedComponent"]
            )
    )
    fun <T : Any> get(fragment: Fragment, componentCreator: () -> T): T =
            fragment.getRetainedComponent("com.melsanor.apputils.appcompat.di.RetainedComponents.fragment", componentCreator)

    @JvmStatic
    @Deprecated(
            message = "Use activity.getRetainedComponent instead",
            replaceWith = ReplaceWith(
                    expression = "activity.getRetainedComponent(componentCreator)",
                    imports = ["com.melsanor.apputils.common.util.getRetainedComponent"]
            )
    )
    fun <T : Any> get(activity: FragmentActivity, componentCreator: () -> T): T =
            activity.getRetainedComponent("com.melsanor.apputils.appcompat.di.RetainedComponents.activity", componentCreator)

    @Deprecated(
            message = "Use the overload that accepts a Fragment or Activity instead",
            level = DeprecationLevel.ERROR
    )
    @JvmStatic
    fun <T> get(fragmentManager: FragmentManager, componentCreator: () -> T): T {
        // Reuses the holder found by tag; otherwise commitNow attaches a new one at once, so a
        // call right after finds it.
        val fragment = fragmentManager.findFragmentByTag(TAG_HOLDER_FRAGMENT) as HolderFragment<T>?
                ?: HolderFragment<T>().also {
                    fragmentManager.beginTransaction().apply {
                        add(it, TAG_HOLDER_FRAGMENT)
                        commitNow()
                    }
                }

        var component = fragment.component
        // The creator runs only while the holder has no component; a creator returning null is
        // called again on every request.
        if (component == null) {
            component = componentCreator()
            fragment.component = component
        }
        @Suppress("UNCHECKED_CAST")
        return component as T
    }

    internal class HolderFragment<T> : Fragment() {
        @JvmField
        var component: T? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Keeps this fragment instance, and with it component, across the host's configuration
            // changes.
            retainInstance = true
        }
    }
}
