@file:JvmName("SJTextViews")

package se.sj.android.extensions

import android.graphics.Paint
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import java.util.regex.Pattern

/**
 * Swedish phone numbers as they are written in texts, e.g. "0771-75 75 75" or "+46 771 75 75 75",
 * which the platform's phone number detection misses.
 */
private val PHONE_NUMBER_PATTERN = Pattern.compile("\\+?\\d[\\d -]{4,}\\d")

/** Draws the text struck through. */
var TextView.isStrikeThroughEnabled: Boolean
    get() = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0
    set(value) {
        paintFlags = if (value) {
            paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

/**
 * Makes the phone numbers in the current text links that dial them; the link leaves out the
 * spaces and dashes of the number.
 */
fun TextView.hackEnablePhoneNumberLinks() {
    Linkify.addLinks(this, PHONE_NUMBER_PATTERN, "tel:", null) { match, _ ->
        match.group().filter { it.isDigit() || it == '+' }
    }
}

/** Shows the text, or hides the view when the text is null or empty. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
