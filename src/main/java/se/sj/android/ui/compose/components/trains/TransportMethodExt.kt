/*
 * Maps each TransportMethod case to a localized display string in two forms. The composable form
 * reads the Context from LocalContext, and the plain form takes a Resources argument. Both use a
 * when expression with no else branch and list the same ten cases with the same string ids. A new
 * TransportMethod case therefore has to be added to both whens, and the two mappings must stay
 * identical.
 */
package se.sj.android.ui.compose.components.trains

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.ui.compose.components.R

/**
 * Can only be called during composition, because it reads LocalContext.current.
 */
@Composable
fun TransportMethod.presentableName(): String {
    // Selects a string resource id; for example, ExpressBus gives
    // R.string.common_transportMethod_expressBus.
    val name = when (this) {
        TransportMethod.Train -> R.string.common_transportMethod_train
        TransportMethod.AirportTransfer -> R.string.common_transportMethod_airportTransfer
        TransportMethod.Boat -> R.string.common_transportMethod_boat
        TransportMethod.Bus -> R.string.common_transportMethod_bus
        TransportMethod.ExpressBus -> R.string.common_transportMethod_expressBus
        TransportMethod.Metro -> R.string.common_transportMethod_metro
        TransportMethod.ReplacementBus -> R.string.common_transportMethod_replacementBus
        TransportMethod.Taxi -> R.string.common_transportMethod_taxi
        TransportMethod.Tram -> R.string.common_transportMethod_tram
        TransportMethod.Unknown -> R.string.common_transportMethod_unknown
    }

    // The value named resources is the Context itself, not a Resources object. Context.getString
    // resolves the id for the current configuration.
    val resources = LocalContext.current
    return resources.getString(name)
}

/**
 * Overload for callers outside composition that already hold Resources. It gives the same text as
 * the composable form for the same configuration, provided both whens stay in step.
 */
fun TransportMethod.presentableName(resources: Resources): String {
    val name = when (this) {
        TransportMethod.Train -> R.string.common_transportMethod_train
        TransportMethod.AirportTransfer -> R.string.common_transportMethod_airportTransfer
        TransportMethod.Boat -> R.string.common_transportMethod_boat
        TransportMethod.Bus -> R.string.common_transportMethod_bus
        TransportMethod.ExpressBus -> R.string.common_transportMethod_expressBus
        TransportMethod.Metro -> R.string.common_transportMethod_metro
        TransportMethod.ReplacementBus -> R.string.common_transportMethod_replacementBus
        TransportMethod.Taxi -> R.string.common_transportMethod_taxi
        TransportMethod.Tram -> R.string.common_transportMethod_tram
        TransportMethod.Unknown -> R.string.common_transportMethod_unknown
    }

    // Resources.getString resolves the chosen id and throws if the id has no string resource.
    return resources.getString(name)
}
