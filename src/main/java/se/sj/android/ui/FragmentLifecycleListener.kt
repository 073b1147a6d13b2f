package se.sj.android.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Receives the lifecycle callbacks of a fragment that forwards them through a [FragmentHelper]
 * (see [BaseFragment.registerLifecycleListener]). Every callback does nothing by default, so a
 * listener overrides only the ones it needs; [Adapter] is the base class to extend.
 */
interface FragmentLifecycleListener {
    fun onInflate(fragment: Fragment, context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {}

    fun onAttach(fragment: Fragment, context: Context) {}

    fun onCreate(fragment: Fragment, savedInstanceState: Bundle?) {}

    fun onViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {}

    fun onActivityCreated(fragment: Fragment, savedInstanceState: Bundle?) {}

    fun onViewStateRestored(fragment: Fragment, savedInstanceState: Bundle?) {}

    fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {}

    fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    fun onStart(fragment: Fragment) {}

    fun onResume(fragment: Fragment) {}

    fun onPause(fragment: Fragment) {}

    fun onSaveInstanceState(fragment: Fragment, outState: Bundle) {}

    fun onStop(fragment: Fragment) {}

    fun onDestroyView(fragment: Fragment) {}

    fun onDestroy(fragment: Fragment) {}

    fun onDetach(fragment: Fragment) {}

    open class Adapter : FragmentLifecycleListener
}
