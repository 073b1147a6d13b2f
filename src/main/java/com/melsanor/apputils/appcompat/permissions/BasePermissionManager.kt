/*
 * Implements listener handling, result dispatch and the permission checks of PermissionManager.
 * Subclasses store the record of requested permissions through addAskedPermissions and
 * hasAskedForPermission. onRequestPermissionsResult first adds the requested permissions to that
 * record, then tells every listener the outcome of each one. canAskForPermission combines that
 * record with the platform's rationale flag.
 */
package com.melsanor.apputils.appcompat.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.melsanor.apputils.appcompat.ui.hasPermission
import com.melsanor.apputils.common.concurrent.ensureMainThread
import java.util.concurrent.CopyOnWriteArraySet

@Suppress("DEPRECATION")
abstract class BasePermissionManager(
  protected val context: Context
) : PermissionManager {

  /**
   * Created only on the first addListener, so a manager without listeners never allocates a set.
   */
  private var _permissionListeners: MutableSet<PermissionManager.Listener>? = null

  /**
   * CopyOnWriteArraySet iterates over a snapshot, so a callback can add or remove listeners
   * without a ConcurrentModificationException.
   */
  protected val permissionListeners: MutableSet<PermissionManager.Listener> get() {
    var listeners = _permissionListeners
    if (listeners == null) {
      listeners = CopyOnWriteArraySet()
      _permissionListeners = listeners
    }
    return listeners
  }

  override fun addListener(listener: PermissionManager.Listener) {
    permissionListeners.add(listener)
  }

  override fun removeListener(listener: PermissionManager.Listener) {
    // Reads the backing field, so removing a listener never creates the set.
    _permissionListeners?.remove(listener)
  }

  override fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
    ensureMainThread()
    // The permissions are recorded before any listener runs, so a listener that calls
    // hasAskedForPermission already sees true.
    addAskedPermissions(permissions.asList())

    permissions.forEachIndexed { idx, permission ->
      val success = grantResults[idx] == PackageManager.PERMISSION_GRANTED
      _permissionListeners?.forEach { listener ->
        if (success) {
          listener.onPermissionGranted(permission)
        } else {
          listener.onPermissionDenied(permission)
        }
      }
    }
  }

  override fun hasPermission(permission: String): Boolean {
    return context.hasPermission(permission)
  }

  override fun shouldAskForPermission(activity: Activity, permission: String): Boolean {
    return !hasPermission(permission) && canAskForPermission(activity, permission)
  }

  override fun canAskForPermission(activity: Activity, permission: String): Boolean {
    // Example: a permission that was never requested has rationale false and hasAsked false, so
    // this returns true. One that was requested and then denied without a rationale is false on
    // both sides, so this returns false.
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) || !hasAskedForPermission(permission)
  }
}
