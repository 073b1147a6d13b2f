/*
 * Holds what ServicePropertyIcon draws: drawable, accessibility text and tint style.
 */
package se.sj.android.departure.ui.travel_details

import androidx.annotation.DrawableRes

internal data class ServicePropertyIconState(
    @DrawableRes val drawableRes: Int,
    val contentDescription: String,
    val style: ServicePropertyIconStyle,
)
