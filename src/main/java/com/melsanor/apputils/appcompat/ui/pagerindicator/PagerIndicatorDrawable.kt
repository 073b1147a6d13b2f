/*
 * Base for a single indicator dot's drawable. Setting color or scale calls the subclass hook only
 * when the new value differs from the stored one, so assigning the same value again does no redraw
 * work.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.graphics.drawable.Drawable

abstract class PagerIndicatorDrawable : Drawable() {
  var color: Int = 0
    set(value) { if (value != field) {field = value; onColorChanged()} }
  var scale: Float = 0.0.toFloat()
    set(value) { if (value != field) {field = value; onScaleChanged()} }

  protected abstract fun onScaleChanged()
  protected abstract fun onColorChanged()
}
