/*
 * Turns service properties into icon states and draws one icon per state.
 * rememberServicePropertyIconState rebuilds its list only when the given list changes by equality,
 * converting each entry with asServicePropertyIconState. ServicePropertyIcon then paints a state's
 * drawable at 24dp with its spoken description.
 */
package se.sj.android.purchase.common.ui.service_properties

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.R
import se.sj.android.fagus.model.journey_search.ServiceProperty

/**
 * The icons of the service properties that have one (wifi, wheelchair lift, bistro), in the order
 * given; properties without an icon, and nulls, are skipped.
 */
@Composable
fun rememberServicePropertyIconState(serviceProperties: List<ServiceProperty?>): List<ServicePropertyIconState> =
    remember(serviceProperties) {
        // Nulls and properties without a mapping both drop out; for example [Bistro, null,
        // WifiEnabled] gives two states, bistro first.
        serviceProperties.mapNotNull { it?.asServicePropertyIconState() }
    }

/**
 * Only these three subtypes map to an icon. Any other property returns null and is left out of the
 * list until a case is added here.
 */
private fun ServiceProperty.asServicePropertyIconState(): ServicePropertyIconState? = when (this) {
    is ServiceProperty.WifiEnabled -> ServicePropertyIconState(R.drawable.ic_wifi, R.string.purchase_departure_serviceProperty_wifi_voice)
    is ServiceProperty.WheelChairLift -> ServicePropertyIconState(R.drawable.ic_wheelchair, R.string.purchase_departure_serviceProperty_wheelChair_voice)
    is ServiceProperty.Bistro -> ServicePropertyIconState(R.drawable.ic_bistro, R.string.purchase_departure_serviceProperty_bistro_voice)
    else -> null
}

@Composable
fun ServicePropertyIcon(
    modifier: Modifier = Modifier,
    state: ServicePropertyIconState,
) {
    Icon(
        painter = painterResource(state.iconRes),
        contentDescription = state.iconContentDescriptionRes?.let { stringResource(it) },
        modifier = modifier.size(24.dp),
    )
}
