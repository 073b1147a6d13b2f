/*
 * Resolves a localized display name for each TransportMethod in Compose: the exhaustive `when`
 * picks a string resource id, and `stringResource` reads it from the current configuration.
 */
package se.sj.android.fagus.common.resource_mapping

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.common.R
import se.sj.android.fagus.model.shared.TransportMethod

@Composable
fun TransportMethod.name(): String {
    // The `when` has no `else` branch and is used as a value, so a new TransportMethod value fails
    // to compile until it is given a string resource here.
    val nameResource = when (this) {
        TransportMethod.Train -> R.string.common_transportMethod_train
        TransportMethod.Bus -> R.string.common_transportMethod_bus
        TransportMethod.AirportTransfer -> R.string.common_transportMethod_airportTransfer
        TransportMethod.Boat -> R.string.common_transportMethod_boat
        TransportMethod.ExpressBus -> R.string.common_transportMethod_expressBus
        TransportMethod.Metro -> R.string.common_transportMethod_metro
        TransportMethod.ReplacementBus -> R.string.common_transportMethod_replacementBus
        TransportMethod.Taxi -> R.string.common_transportMethod_taxi
        TransportMethod.Tram -> R.string.common_transportMethod_tram
        TransportMethod.Unknown -> R.string.common_transportMethod_unknown
    }
    return stringResource(nameResource)
}
