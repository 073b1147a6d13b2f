/*
 * Forwards each fragment lifecycle callback, activity result and permission result to the
 * registered FragmentLifecycleListener objects, then logs the event when DEBUG is set. The owning
 * fragment calls the matching method from each of its own callbacks, and listeners get that
 * fragment as their first argument. notifyTargetFragment sends a result to the target fragment or
 * else to the parent, after augmentWithTag copies any tag argument into the result intent. The
 * companion offers copyAndLogSize, which copies a Parcelable through a Parcel while logging its
 * size.
 */
package se.sj.android.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import timber.log.Timber

class FragmentHelper(private val fragment: Fragment) {
    /**
     * Kept in registration order and free of duplicates, so each listener is called once per
     * event, in the order it was added.
     */
    private val lifecycleListeners = ArrayList<FragmentLifecycleListener>()

    fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        lifecycleListeners.forEach { it.onInflate(fragment, context, attrs, savedInstanceState) }
        logLifecycle("onInflate")
    }

    fun onAttach(context: Context) {
        lifecycleListeners.forEach { it.onAttach(fragment, context) }
        logLifecycle("onAttach")
    }

    fun onCreate(savedInstanceState: Bundle?) {
        lifecycleListeners.forEach { it.onCreate(fragment, savedInstanceState) }
        logLifecycle("onCreate")
    }

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleListeners.forEach { it.onViewCreated(fragment, view, savedInstanceState) }
        logLifecycle("onViewCreated")
    }

    fun onActivityCreated(savedInstanceState: Bundle?) {
        lifecycleListeners.forEach { it.onActivityCreated(fragment, savedInstanceState) }
        logLifecycle("onActivityCreated")
    }

    fun onViewStateRestored(savedInstanceState: Bundle?) {
        lifecycleListeners.forEach { it.onViewStateRestored(fragment, savedInstanceState) }
        logLifecycle("onViewStateRestored")
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        lifecycleListeners.forEach { it.onActivityResult(fragment, requestCode, resultCode, data) }
        // Unlike the plain callbacks, this one passes the request code, result code and intent as
        // format arguments to the log message.
        logLifecycle("onActivityResult(%d, %d, %s)", requestCode, resultCode, data)
    }

    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        lifecycleListeners.forEach {
            it.onRequestPermissionsResult(
                fragment,
                requestCode,
                permissions,
                grantResults
            )
        }
        logLifecycle(
            "onRequestPermissionsResult(%d, %s, %s)",
            requestCode,
            permissions,
            grantResults
        )
    }

    fun onStart() {
        lifecycleListeners.forEach { it.onStart(fragment) }
        logLifecycle("onStart")
    }

    fun onResume() {
        lifecycleListeners.forEach { it.onResume(fragment) }
        logLifecycle("onResume")
    }

    fun onPause() {
        lifecycleListeners.forEach { it.onPause(fragment) }
        logLifecycle("onPause")
    }

    fun onSaveInstanceState(outState: Bundle) {
        lifecycleListeners.forEach { it.onSaveInstanceState(fragment, outState) }
        logLifecycle("onSaveInstanceState")
    }

    fun onStop() {
        lifecycleListeners.forEach { it.onStop(fragment) }
        logLifecycle("onStop")
    }

    fun onDestroyView() {
        lifecycleListeners.forEach { it.onDestroyView(fragment) }
        logLifecycle("onDestroyView")
    }

    fun onDestroy() {
        lifecycleListeners.forEach { it.onDestroy(fragment) }
        logLifecycle("onDestroy")
    }

    fun onDetach() {
        lifecycleListeners.forEach { it.onDetach(fragment) }
        logLifecycle("onDeatch")
    }

    private fun logLifecycle(method: String, vararg args: Any?) {
        // The Timber tag is this helper's class name, not the fragment's, and method serves as the
        // format string for args.
        if (DEBUG) Timber.tag(javaClass.simpleName).v(method, *args)
    }

    fun registerLifecycleListener(listener: FragmentLifecycleListener) {
        // Registering the same listener twice has no effect, because contains compares with
        // equals.
        if (!lifecycleListeners.contains(listener)) lifecycleListeners.add(listener)
    }

    fun unregisterLifecycleListener(listener: FragmentLifecycleListener) {
        lifecycleListeners.remove(listener)
    }

    fun notifyTargetFragment(result: Int, data: Intent?) {
        var targetData = data
        val targetFragment: Fragment? = fragment.targetFragment
        val targetRequestCode = fragment.targetRequestCode

        // Without a target fragment, the result goes to the parent fragment if a request code was set.
        val parentFragment: Fragment? = fragment.parentFragment
        // Runs before either route is chosen, so the parent also receives the tag extra.
        targetData = augmentWithTag(targetData)
        // A target fragment takes precedence and gets the target request code whatever its value.
        // The parent is used only when there is no target and the code is not Int.MIN_VALUE;
        // otherwise the result goes nowhere.
        if (targetFragment != null) targetFragment.onActivityResult(
            targetRequestCode,
            result,
            targetData
        ) else if (targetRequestCode != Int.MIN_VALUE && parentFragment != null)
            parentFragment.onActivityResult(targetRequestCode, result, targetData)
    }

    private fun augmentWithTag(intent: Intent?): Intent? {
        val tag = fragment.arguments?.getParcelable<Parcelable>(ARG_TAG)

        // Copies the tag argument, if any, into the result intent.
        var targetData = intent
        if (tag != null) {
            // A missing intent is replaced by a new one, so the tag still reaches the receiver.
            if (targetData == null) targetData = Intent()
            targetData.putExtra("se.sj.android.intent.extra.TAG", tag)
        }
        return targetData
    }

    companion object {
        private const val DEBUG = false
        const val ARG_TAG = "tag"

        /**
         * Writes the parcelable into a fresh Parcel to measure it, logs the size under the
         * fragment's class name and returns a copy read back from that Parcel. Null input returns
         * null without obtaining a Parcel. Sizes of 100000 bytes or more are logged at WARN: for
         * example, 150000 gives WARN and 2000 gives VERBOSE.
         */
        @JvmStatic
        fun <T : Parcelable?> copyAndLogSize(fragment: Fragment, parcelable: T, name: String): T? {
            if (parcelable != null) {
                val parcel = Parcel.obtain()
                try {
                    parcel.writeParcelable(parcelable, 0)
                    // Rewinds to the start so that readParcelable below reads what was just
                    // written.
                    parcel.setDataPosition(0)
                    val parcelSize = parcel.dataSize()
                    val level = if (parcelSize >= 100000) Log.WARN else Log.VERBOSE
                    Timber.tag(fragment.javaClass.simpleName)
                        .log(level, "%s size is %d", name, parcelSize)
                    return parcel.readParcelable<T>(parcelable.javaClass.classLoader)
                } finally {
                    // Recycles the Parcel both on the normal return and on any exception from
                    // writing or reading.
                    parcel.recycle()
                }
            }
            return null
        }

        @JvmStatic
        fun logSize(fragment: Fragment, parcelable: Parcelable, name: String) {
        }
    }
}
