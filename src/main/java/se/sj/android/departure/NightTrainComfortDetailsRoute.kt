/*
 * Navigation entry point that passes the compartment identifier and the up-navigation callback
 * unchanged to the night train comfort details screen.
 */
package se.sj.android.departure

import androidx.compose.runtime.Composable
import se.sj.android.departure.ui.night_train.NightTrainComfortDetailsScreen

@Composable
fun NightTrainComfortDetailsRoute(
    compartmentResourceIdentifier: String,
    onNavigateUp: () -> Unit,
) = NightTrainComfortDetailsScreen(compartmentResourceIdentifier, onNavigateUp)
