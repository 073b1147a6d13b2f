/*
 * Builds the Resplus validation screen as a navigation destination. When invoked with a back stack
 * entry, it reads the operator id from the entry's arguments and gets a ValidateResplusViewModel
 * from Hilt's assisted factory, passing the captured travel pass id and card image. It then
 * renders ValidateResplusRoute with the finish and navigate-up callbacks.
 */
package se.sj.android.features.yearcard.validate_year_card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.features.yearcard.resplus.validate.ValidateResplusRoute
import se.sj.android.features.yearcard.resplus.validate.ValidateResplusViewModel

internal class ValidateYearCardResplusActivityValidateResplusScreenClosure(
    private val travelPassId: String,
    private val cardImage: String?,
    private val onFinish: () -> Unit,
    private val onNavigateUp: () -> Unit,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable override fun invoke(
        modalScreen: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // The operator id is passed as a navigation argument of the route.
        val operatorId: String = entry.arguments!!.getString("operatorId")!!
        // The factory lambda only runs when the current ViewModelStoreOwner has no instance yet,
        // so recompositions keep the first ViewModel and the ids it was created with.
        val viewModel: ValidateResplusViewModel = hiltViewModel {
            factory:ValidateResplusViewModel.Factory ->
            factory.create(travelPassId, operatorId, cardImage)
        }
        ValidateResplusRoute(
            viewModel = viewModel, onFinish = onFinish, onNavigateUp = onNavigateUp)
    }
}
