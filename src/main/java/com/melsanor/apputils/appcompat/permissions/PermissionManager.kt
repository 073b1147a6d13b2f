/*
 * Declares the contract for tracking runtime permission requests. Listeners hear grant and deny
 * outcomes that are fed in through onRequestPermissionsResult. Implementations keep a record of
 * which permissions have been requested and use it to answer whether the app may still ask.
 */
package com.melsanor.apputils.appcompat.permissions

import android.app.Activity

@Deprecated("Since Android 11, it's not useful to store whether a permission has been asked for since they can be removed later; hence this class serves little purpose.")
interface PermissionManager {
  interface Listener {
    /**
     * Both callbacks do nothing by default, so a listener overrides only the outcome it cares
     * about.
     */
    fun onPermissionGranted(permission: String) {}
    fun onPermissionDenied(permission: String) {}
  }

  fun addListener(listener: Listener)
  fun removeListener(listener: Listener)

  /**
   * Takes the permission array and the grant-result array, which are paired index by index.
   */
  fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray)

  @Deprecated("Use Context extension", ReplaceWith("context.hasPermission(permission)", imports = ["com.melsanor.apputils.appcompat.ui.hasPermission"]))
  fun hasPermission(permission: String): Boolean

  @Deprecated("Since Android 11, the result of this method is not correct and should not be relied upon; there is no good replacement.")
  @Suppress("DEPRECATION")
  fun shouldAskForPermission(activity: Activity, permission: String): Boolean

  @Deprecated("Since Android 11, the result of this method is not correct and should not be relied upon.", ReplaceWith("!activity.hasPermission(permission)", imports = ["com.melsanor.apputils.appcompat.ui.hasPermission"]))
  fun canAskForPermission(activity: Activity, permission: String): Boolean

  @Deprecated("Since Android 11, knowing whether or not you have asked for a permission is not very useful.")
  val askedPermissions: Set<String>

  @Deprecated("Since Android 11, knowing whether or not you have asked for a permission is not very useful.")
  fun addAskedPermissions(permissions: Collection<String>)

  /**
   * Reports for a single permission whether it appears in the record of requested permissions.
   */
  @Deprecated("Since Android 11, knowing whether or not you have asked for a permission is not very useful.")
  fun hasAskedForPermission(permission: String): Boolean
}
