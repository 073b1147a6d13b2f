package se.sj.android.features.help.questions.adapter

import androidx.annotation.DrawableRes

/**
 * A row of an icon and one line of text; its rows (show more, contact us) share one layout and
 * view holder.
 */
sealed class IconTextItem(
    @DrawableRes open val icon: Int,
    open val text: String,
) : Item()
