/*
 * A single shared SingleEdgeInsetsListener instance, constructed with false.
 */
package com.melsanor.apputils.appcompat.ui

object BottomEdgeInsetsListener : SingleEdgeInsetsListener(false)
