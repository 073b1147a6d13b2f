/*
 * Exposes one shared insets listener that handles only the top edge.
 */
package com.melsanor.apputils.appcompat.ui

object TopEdgeInsetsListener : SingleEdgeInsetsListener(top = true)
