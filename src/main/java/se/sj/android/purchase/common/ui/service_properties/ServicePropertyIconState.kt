/*
 * A service property icon: a drawable id plus an optional content-description string id.
 */
package se.sj.android.purchase.common.ui.service_properties

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ServicePropertyIconState(
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val iconContentDescriptionRes: Int?,
)
