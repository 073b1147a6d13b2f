/*
 * Holds a view's four compound drawables. The array constructor reads them in left, top, right,
 * bottom order and needs at least four entries.
 */
package com.melsanor.apputils.appcompat.ui

import android.graphics.drawable.Drawable

data class CompoundDrawables(
	@JvmField val left: Drawable? = null,
	@JvmField val top: Drawable? = null,
	@JvmField val right: Drawable? = null,
	@JvmField val bottom: Drawable? = null
) {

	constructor(drawables: Array<Drawable?>) : this(
		left = drawables[0],
		top = drawables[1],
		right = drawables[2],
		bottom = drawables[3]
	)

}
