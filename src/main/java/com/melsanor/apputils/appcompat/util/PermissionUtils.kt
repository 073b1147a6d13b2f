/*
 * Static facade over one shared PermissionManager. Each lookup goes through getPermissionManager,
 * which creates a preferences-backed manager on first use unless setPermissionManager installed
 * one earlier. The object records which permissions were asked, answers grant and ask questions,
 * and forwards permission results. It also builds IntentFilters and checks Intents whose data URI
 * uses the permission scheme, with the permission name as the scheme-specific part.
 */
package com.melsanor.apputils.appcompat.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import com.melsanor.apputils.appcompat.permissions.PermissionManager
import com.melsanor.apputils.appcompat.permissions.PreferencesBackedPermissionManager
import com.melsanor.apputils.common.concurrent.ensureMainThread
import com.melsanor.apputils.common.ui.appSettingsIntent
import com.melsanor.apputils.common.ui.tryOpen
import kotlin.jvm.JvmStatic

@Deprecated(message = "Use PermissionManager")
object PermissionUtils {

    /**
     * getPreferences opens a file of this name in private mode, and the default manager receives
     * the same name.
     */
    const val PREFERENCE_NAME = "permissions"
    const val SCHEME_PERMISSION = "permission"

    const val ACTION_PERMISSION_GRANTED = "com.melsanor.apputils.intent.action.PERMISSION_GRANTED"
    const val ACTION_PERMISSION_DENIED = "com.melsanor.apputils.intent.action.PERMISSION_DENIED"

    /**
     * Set by setPermissionManager or lazily by getPermissionManager; reading it before either
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var permissionManager: PermissionManager

    /**
     * Needs to run before the first getPermissionManager call to stop the default manager being
     * created; a later call replaces the manager for every later lookup.
     */
    fun setPermissionManager(permissionManager: PermissionManager) {
        this.permissionManager = permissionManager
    }

    fun getPermissionManager(context: Context): PermissionManager {
        // The outer check skips the lock once the field is set. The inner check stops two threads
        // that both passed the outer check from each creating a manager.
        if (!::permissionManager.isInitialized) synchronized(this) {
            if (!::permissionManager.isInitialized) {
                // Only the first caller's context reaches the default manager; contexts passed on
                // later calls are ignored.
                permissionManager = PreferencesBackedPermissionManager(
                        context = context,
                        preferencesName = PREFERENCE_NAME
                )
            }
        }

        return permissionManager
    }

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * Returns all permissions that has been asked for.
     */
    @JvmStatic
    fun getAskedPermissions(context: Context): Set<String> =
            getPermissionManager(context).askedPermissions

    /**
     * Adds the given permission to the permissions asked.
     */
    @JvmStatic
    fun addAskedPermission(context: Context, permission: String) =
            getPermissionManager(context).addAskedPermissions(arrayOf(permission).asList())

    /**
     * Adds the given permissions to the permissions asked.
     *
     * @param permissions Will be ignored if null
     */
    @JvmStatic
    fun addAskedPermissions(context: Context, permissions: Collection<String>?) {
        ensureMainThread()
        // A null collection is turned into an empty list and still forwarded.
        getPermissionManager(context).addAskedPermissions(permissions ?: emptyList())
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String) =
            getPermissionManager(context).hasPermission(permission)

    /**
     * Returns whether or not we should ask for the given permission.
     */
    @JvmStatic
    fun shouldAskForPermission(activity: Activity, permission: String) =
            getPermissionManager(activity).shouldAskForPermission(activity, permission)

    /**
     * Returns whether or not we can ask/request for the given permission.
     */
    @JvmStatic
    fun canAskForPermission(activity: Activity, permission: String) =
            getPermissionManager(activity).canAskForPermission(activity, permission)

    /**
     * Returns whether or not we have asked for the given permission.
     */
    @JvmStatic
    fun hasAskedForPermission(context: Context, permission: String) =
            getPermissionManager(context).hasAskedForPermission(permission)

    @JvmStatic
    fun openSettingsScreen(context: Context): Boolean =
            context.tryOpen(context.appSettingsIntent)

    @JvmStatic
    fun createIntentFilter(action: String) = IntentFilter(action).apply {
        // With a data scheme set, an Intent matches only if its data URI uses the permission
        // scheme; the action alone is not enough.
        addDataScheme(SCHEME_PERMISSION)
    }

    @JvmStatic
    fun createGrantedFilter() = createIntentFilter(ACTION_PERMISSION_GRANTED)

    @JvmStatic
    fun createDeniedFilter() = createIntentFilter(ACTION_PERMISSION_DENIED)

    @JvmStatic
    fun Intent?.isPermission(permission: String): Boolean =
            this != null && scheme == SCHEME_PERMISSION && permission == data?.schemeSpecificPart

    /**
     * Both arrays go to the manager unchanged, so their indexes must stay paired.
     */
    @JvmStatic
    fun onRequestPermissionsResult(
            context: Context,
            permissions: Array<String>,
            grantResults: IntArray
    ) = getPermissionManager(context).onRequestPermissionsResult(permissions, grantResults)

}
