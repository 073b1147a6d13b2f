/*
 * Tints an ImageView with the theme color of an attribute, blending SRC_IN by default.
 */
@file:JvmName("ImageViewsCompat")

package com.melsanor.apputils.appcompat.ui

import android.graphics.PorterDuff
import android.widget.ImageView

@JvmOverloads
fun ImageView.tintAttr(tintAttr: Int, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN) {
    setColorFilter(context.getThemeColor(tintAttr), tintMode)
}
