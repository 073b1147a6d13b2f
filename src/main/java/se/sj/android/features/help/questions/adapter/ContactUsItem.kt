/*
 * Icon and text row whose data-class equality compares both the drawable id and the text.
 */
package se.sj.android.features.help.questions.adapter

import androidx.annotation.DrawableRes

data class ContactUsItem(
    @DrawableRes override val icon: Int,
    override val text: String,
) : IconTextItem(icon, text)
