package com.melsanor.apputils.common.ui

import android.content.res.Resources
import android.util.TypedValue
import okio.BufferedSource
import okio.Sink
import okio.buffer
import okio.source
import java.nio.charset.Charset

/**
 * Converts the given dp value to offset value, truncating to an integer.
 */
fun Resources.dp2pxOffset(dp: Float) = dimension2offset(TypedValue.COMPLEX_UNIT_DIP, dp)

/**
 * Converts the given dp value to size value, rounding off to the closest integer.
 */
fun Resources.dp2pxSize(dp: Float) = dimension2size(TypedValue.COMPLEX_UNIT_DIP, dp)

/**
 * Converts the given dp value to px value without rounding.
 */
fun Resources.dp2px(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)

/**
 * Converts the given sp value to offset value, truncating to an integer.
 */
fun Resources.sp2pxOffset(sp: Float) = dimension2offset(TypedValue.COMPLEX_UNIT_SP, sp)

/**
 * Converts the given sp value to size value, rounding off to the closest integer.
 */
fun Resources.sp2pxSize(sp: Float) = dimension2size(TypedValue.COMPLEX_UNIT_SP, sp)

/**
 * Converts the given sp value to px value without rounding.
 */
fun Resources.sp2px(sp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics)

/**
 * Loads a raw resource from the given resources and reads the value as a UTF-8 String.
 */
fun Resources.loadResourceAsString(resId: Int) = loadResourceAsBytes(resId).toString(Charset.forName("UTF-8"))

/**
 * Loads a raw resource from the given resources and reads the value as a ByteArray.
 */
fun Resources.loadResourceAsBytes(resId: Int) =
    openRawResource(resId).source().buffer().use(BufferedSource::readByteArray)

/**
 * Loads a raw resource from the given resources and writes the content to the given sink.
 */
fun Resources.loadResourceTo(resId: Int, sink: Sink) =
    openRawResource(resId).source().buffer().use { it.readAll(sink) }

/**
 * Returns the given resource id formatted as `"0x$hex ($name)"`.
 */
fun Resources.formatResourceId(id: Int): String {
    // Uses lowercase hex without padding, e.g. 0x7f010001.
    val idString = Integer.toHexString(id)
    // Ids unknown to these resources still format, with a placeholder name.
    val nameString = try {
        getResourceName(id)
    } catch (e: Resources.NotFoundException) {
        "Unknown resource"
    }

    return String.format("0x%s (%s)", idString, nameString)
}

/**
 * Converts the given dimension to pixels, truncating to an integer offset.
 */
private fun Resources.dimension2offset(unit: Int, value: Float) =
    TypedValue.applyDimension(unit, value, displayMetrics).toInt()

/**
 * Converts the given dimension to pixels, rounding to an integer size that is at least one pixel for non-zero values.
 */
private fun Resources.dimension2size(unit: Int, value: Float): Int {
    val result = TypedValue.applyDimension(unit, value, displayMetrics)
    // Rounds half away from zero: 1.5 becomes 2 and -1.5 becomes -2.
    val size = (if (result >= 0) result + 0.5f else result - 0.5f).toInt()
    // A non-zero input that rounds to 0 becomes 1 or -1 so a tiny size never disappears; only an
    // input of exactly 0 gives 0.
    if (size != 0) return size
    if (value == 0F) return 0
    return if (value > 0) 1 else -1
}
