package com.melsanor.apputils.location

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * A headless [Fragment] that delivers location updates to [onLocationChanged] while it is
 * started; see [LocationManagerHelperDelegate], which does the work.
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
@Deprecated(replaceWith = ReplaceWith(""), message = "This class will be removed without replacement in Bonapputils 5.0. It should be copied to your own project if you need it or should be replaced by something else.", level = DeprecationLevel.WARNING)
abstract class LocationManagerHelperFragment : Fragment(), LocationManagerHelperDelegate.Callbacks {

    private val delegate = LocationManagerHelperDelegate(this, this)

    override fun onStart() {
        super.onStart()
        delegate.onFragmentStarted(this)
    }

    override fun onStop() {
        delegate.onFragmentStopped(this)
        super.onStop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegate.onActivityResult(requestCode, resultCode)
    }

    /**
     * Asks the user to solve what stands in the way of location updates.
     */
    fun resolveProblems() = delegate.resolveProblems()
}
