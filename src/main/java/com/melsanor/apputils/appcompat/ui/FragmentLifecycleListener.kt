/*
 * Typed listener for fragment lifecycle events, with one method per event taking the fragment as
 * F. Every method has an empty default body, so implementers override only the events they care
 * about.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Version of [FragmentManager.FragmentLifecycleCallbacks] that does not require an argument and is typed to a specific
 * class.
 */
public interface FragmentLifecycleListener<F : Fragment> {

    public fun onFragmentPreAttached(fragment: F, context: Context) {}

    public fun onFragmentAttached(fragment: F, context: Context) {}

    public fun onFragmentCreated(fragment: F, savedInstanceState: Bundle?) {}

    public fun onFragmentActivityCreated(fragment: F, savedInstanceState: Bundle?) {}

    public fun onFragmentViewCreated(fragment: F, view: View, savedInstanceState: Bundle?) {}

    public fun onFragmentStarted(fragment: F) {}

    public fun onFragmentResumed(fragment: F) {}

    public fun onFragmentPaused(fragment: F) {}

    public fun onFragmentStopped(fragment: F) {}

    /**
     * outState is the bundle being written for this fragment, so values put here are saved with
     * it.
     */
    public fun onFragmentSaveInstanceState(fragment: F, outState: Bundle) {}

    public fun onFragmentViewDestroyed(fragment: F) {}

    public fun onFragmentDestroyed(fragment: F) {}

    public fun onFragmentDetached(fragment: F) {}

    /**
     * Open concrete class that inherits all the empty defaults, so it can be instantiated or
     * subclassed without overriding anything.
     */
    public open class Adapter<F: Fragment> : FragmentLifecycleListener<F>
}
