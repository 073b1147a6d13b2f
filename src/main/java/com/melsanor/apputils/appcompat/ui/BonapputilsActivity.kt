package com.melsanor.apputils.appcompat.ui

import androidx.appcompat.app.AppCompatActivity
import com.melsanor.apputils.appcompat.util.PermissionUtils
import com.melsanor.apputils.appcompat.util.isActivityResumed as isResumedCompat
import com.melsanor.apputils.appcompat.util.isActivityStarted as isStartedCompat

/**
 * Simply extends [AppCompatActivity] and forwards all permissions to [PermissionUtils].
 * In addition provide some additional functionality.
 *
 * This class forwards the permission request results to [PermissionUtils] and provides utility
 * methods (mainly for use outside this library).
 */
@Deprecated(
	level = DeprecationLevel.ERROR,
	message = "This class has been deprecated and new applications should copy over the functionality they want to their own base Activity class"
)
abstract class BonapputilsActivity : AppCompatActivity() {

	val isActivityStarted: Boolean
		get() = isStartedCompat

	val isActivityResumed: Boolean
		get() = isResumedCompat

	/**
	 * PermissionUtils sees the results first, before the superclass forwards them to fragments.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		PermissionUtils.onRequestPermissionsResult(this, permissions, grantResults)

		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
	}

	/**
	 * Fragments get the first chance to consume back; the default activity handling runs only if
	 * none did.
	 */
	override fun onBackPressed() {
		// dispatchBackPressed comes from this package, not the FragmentManager API itself.
		if (!supportFragmentManager.dispatchBackPressed()) {
			super.onBackPressed()
		}
	}
}
