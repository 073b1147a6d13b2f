/*
 * Exposes PermissionUtils.permissionManager as a mutable property reference that reads and writes
 * the object's field directly.
 */
package com.melsanor.apputils.appcompat.util

import com.melsanor.apputils.appcompat.permissions.PermissionManager
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class PermissionUtilsGetPermissionManagerClosure(utils: PermissionUtils) : MutablePropertyReference0Impl(
        /*receiver =*/ utils,
        /*owner =*/ PermissionUtils::class.java,
        /*name =*/ "permissionManager",
        /*signature =*/ "getPermissionManager()Lcom/melsanor/apputils/appcompat/permissions/PermissionManager;",
        /*flags =*/ 0) {
    override fun get(): Any? = PermissionUtils.permissionManager
    /**
     * The cast throws ClassCastException for any value that is not a PermissionManager.
     */
    override fun set(value: Any?) { PermissionUtils.permissionManager = value as PermissionManager }
}
