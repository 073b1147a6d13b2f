/*
 * Adds a vararg overload of addAskedPermissions that forwards to the collection form.
 */
@file:JvmName("PermissionManagerKt")

package com.melsanor.apputils.appcompat.permissions

@Suppress("DEPRECATION")
fun PermissionManager.addAskedPermissions(vararg permissions: String) {
  addAskedPermissions(permissions.asList())
}
