package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.melsanor.apputils.common.ui.formatResourceId
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Returns a [ReadOnlyProperty] delegate that holds a reference to a binding of a given [Fragment]'s
 * [view][Fragment.getView].
 *
 * To use, specify a [binder] that will be used to convert the view into a binding.
 * The [binder] callback is called whenever the Fragment's view lifecycle owner becomes available.
 *
 * ```
 * private val binding by viewBinding(FragmentTextBindingModel::bind)
 * ```
 *
 * You can provide a [rootId] that indicates the root view of a view binder, if some other view is
 * passed into [binder].
 *
 * The input View for the callback function should always only be the root view of the view binding.
 */
fun <VB : Any> Fragment.viewBinding(
    binder: (View) -> VB,
    @IdRes rootId: Int = View.NO_ID,
): ReadOnlyProperty<Any?, VB> {
    // Cleared to null whenever the view lifecycle owner goes away, so a stale view is never
    // returned.
    var binding: VB? = null

    // Observed forever with no removal, so the observer lives as long as the fragment.
    viewLifecycleOwnerLiveData.observeForever { viewLifecycleOwner ->
        binding = viewLifecycleOwner?.let {
            // With the default NO_ID the fragment's whole view is passed to the binder.
            val rootView = if (rootId == View.NO_ID) requireView()
                else requireView().findViewById<View>(rootId) ?: throw  IllegalArgumentException(
                    "No view with id ${resources.formatResourceId(rootId)} was found in" +
                        " Fragment $this")
            // Binding runs once per new view, so each view recreation produces a fresh binding.
            binder(rootView)
        }
    }

    return object : ReadOnlyProperty<Any?, VB> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): VB {
            // Reading before the view is created or after it is destroyed throws instead of
            // returning null.
            return binding ?: throw IllegalStateException("The Fragment's view is destroyed")
        }
    }
}
