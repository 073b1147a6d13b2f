@file:JvmName("ImageViews")

package com.melsanor.apputils.common.ui

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.annotation.ColorInt

/**
 * Convenience method for color filters on [ImageView].
 */
@JvmOverloads
inline fun ImageView.tint(
    @ColorInt tint: Int,
    mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
) = setColorFilter(tint, mode)
