/*
 * Turns wifi, wheelchair-lift and bistro service properties into drawable icons and spoken
 * descriptions, and draws one as a tinted Compose icon. getIcons narrows a list to those three
 * classes, which are the same cases iconRes and asContentDescription handle. Any other property
 * makes those two throw. ServicePropertyIcon only renders a state that is already built.
 */
package se.sj.android.departure.ui.travel_details

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import se.sj.android.departure.R
import se.sj.android.fagus.model.journey_search.ServiceProperty
import kotlin.reflect.KClass

// Service properties that are shown as icons
private val servicePropertyIcons: List<KClass<out ServiceProperty>> = listOf(
    ServiceProperty.WifiEnabled::class,
    ServiceProperty.WheelChairLift::class,
    ServiceProperty.Bistro::class,
)

@Composable
internal fun ServicePropertyIcon(
    modifier: Modifier = Modifier,
    state: ServicePropertyIconState,
) {
    Icon(
        painter = painterResource(state.drawableRes),
        contentDescription = state.contentDescription,
        modifier = modifier,
        tint = state.style.color()
    )
}

/**
 * Must be composable because it reads MaterialTheme colors from the current composition.
 */
@Composable
private fun ServicePropertyIconStyle.color(): Color = when (this) {
    ServicePropertyIconStyle.Enable -> MaterialTheme.colorScheme.onSurface
    ServicePropertyIconStyle.Disable -> TravelDetailsPalette.disabledIcon.color()
}

/**
 * Throws NullPointerException for any property outside the three icon classes; values kept by
 * getIcons never reach that branch.
 */
val ServiceProperty.iconRes: Int
    @DrawableRes
    get() = when (this) {
        is ServiceProperty.WifiEnabled -> R.drawable.ic_wifi
        is ServiceProperty.WheelChairLift -> R.drawable.ic_wheelchair
        is ServiceProperty.Bistro -> R.drawable.ic_bistro
        else -> throw NullPointerException()
    }

/**
 * Has the same three cases and the same throw as iconRes, and resolves a voice string from the
 * given resources.
 */
fun ServiceProperty.asContentDescription(resources: Resources): String = when (this) {
    is ServiceProperty.WifiEnabled -> resources.getString(R.string.purchase_departure_serviceProperty_wifi_voice)
    is ServiceProperty.WheelChairLift -> resources.getString(R.string.purchase_departure_serviceProperty_wheelChair_voice)
    is ServiceProperty.Bistro -> resources.getString(R.string.purchase_departure_serviceProperty_bistro_voice)
    else -> throw NullPointerException()
}

// Keeps only the properties that have an icon
fun List<ServiceProperty>.getIcons(): List<ServiceProperty> {
    // Compares exact runtime classes, so a subclass of a listed type is dropped.
    return filter { it::class in servicePropertyIcons }
}
