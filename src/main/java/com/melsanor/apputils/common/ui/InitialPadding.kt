/*
 * Holds a view's four padding values, read once when constructed, so later changes to the view's
 * padding leave them unchanged.
 */
package com.melsanor.apputils.common.ui

import android.view.View

data class InitialPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) {
    constructor(view: View) : this(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom
    )
}
