/*
 * Stores the set of requested permissions in SharedPreferences under one string-set key, while
 * BasePermissionManager supplies the listener and check logic. Each update reads the stored set,
 * merges in the new names and writes the result back while holding a lock.
 */
package com.melsanor.apputils.appcompat.permissions

import android.content.Context
import android.content.SharedPreferences
import com.melsanor.apputils.common.util.getStringSet
import com.melsanor.apputils.common.util.putStringSet
import java.util.Collections

@Suppress("DEPRECATION")
@Deprecated("Since Android 11, it's not useful to store whether a permission has been asked for since they can be removed later; hence this class serves little purpose.")
class PreferencesBackedPermissionManager(
  context: Context,
  val preferences: SharedPreferences
) : BasePermissionManager(context.applicationContext) {

  /**
   * Opens a MODE_PRIVATE preferences file, named "permissions" unless another name is given.
   */
  constructor(context: Context, preferencesName: String = DEFAULT_PREFERENCE_NAME) : this(
      context,
      context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
  )

  /**
   * The lock is the preferences object itself, so all instances built over that object serialize
   * their read-merge-write updates.
   */
  private val writeLock = preferences

  override var askedPermissions: Set<String>
    get() = preferences.getStringSet(KEY_ASKED_PERMISSIONS)?.run { Collections.unmodifiableSet(this) } ?: emptySet()
    private set(value) {
      preferences.putStringSet(KEY_ASKED_PERMISSIONS, value)
    }

  override fun addAskedPermissions(permissions: Collection<String>) {
    synchronized(writeLock) {
      val asked = askedPermissions.toMutableSet()
      // addAll returns false when nothing new was added, and then the write is skipped. For
      // example, if {A} is stored, adding [A] writes nothing, while adding [A, B] writes {A, B}.
      if (asked.addAll(permissions)) {
        askedPermissions = asked
      }
    }
  }

  override fun hasAskedForPermission(permission: String): Boolean {
    return preferences.run { getStringSet(KEY_ASKED_PERMISSIONS)?.contains(permission) ?: false }
  }

  companion object {
    const val DEFAULT_PREFERENCE_NAME = "permissions"

    private const val KEY_ASKED_PERMISSIONS = "asked_permissions"
  }
}
