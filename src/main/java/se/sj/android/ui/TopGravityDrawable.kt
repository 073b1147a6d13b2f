/*
 * Draws the bitmap shifted upward by half the height difference between canvas and bitmap.
 */
package se.sj.android.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

class TopGravityDrawable(res: Resources, bitmap: Bitmap) : BitmapDrawable(res, bitmap) {
	override fun draw(canvas: Canvas) {
		val canvasHalf = canvas.height / 2
		val bitmapHalf = intrinsicHeight / 2

		canvas.save()
		// With a canvas 200 tall and a bitmap 100 tall, this translates by -100 + 50 = -50.
		canvas.translate(0f, (-canvasHalf + bitmapHalf).toFloat())
		super.draw(canvas)
		canvas.restore()
	}
}
