/*
 * Section state: icon drawable, optional icon description string id, title string id and literal
 * description text.
 */
package se.sj.android.purchase.common.ui.service_properties

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ServicePropertySectionState(
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val iconContentDescriptionRes: Int?,
    @StringRes
    val title: Int,
    val description: String,
)
