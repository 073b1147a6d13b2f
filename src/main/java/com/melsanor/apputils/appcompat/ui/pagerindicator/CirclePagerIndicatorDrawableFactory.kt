/*
 * Hands out a new CirclePagerIndicatorDrawable for every position, ignoring the position value.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

object CirclePagerIndicatorDrawableFactory : PagerIndicatorDrawableFactory {
  override fun createDrawable(position: Int): PagerIndicatorDrawable = CirclePagerIndicatorDrawable()
}
