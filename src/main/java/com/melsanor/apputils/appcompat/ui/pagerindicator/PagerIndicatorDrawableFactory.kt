/*
 * Builds the indicator drawable to show for a given pager position.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

interface PagerIndicatorDrawableFactory {
  fun createDrawable(position: Int): PagerIndicatorDrawable
}
