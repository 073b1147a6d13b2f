/*
 * Builds the year card validation screen as a navigation destination. It creates
 * ValidateYearCardViewModel through Hilt's assisted factory from the captured travel pass id and
 * card image, then renders ValidateYearCardRoute with the finish callback.
 */
package se.sj.android.features.yearcard.validate_year_card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

internal class ValidateYearCardResplusActivityValidateYearCardScreenClosure(
    private val travelPassId: String,
    private val cardImage: String?,
    private val onFinish: () -> Unit,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable override fun invoke(
        modalScreen: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // Nothing is read from the back stack entry here, unlike the Resplus screen, so every
        // input comes from the constructor.
        val viewModel: ValidateYearCardViewModel = hiltViewModel {
            factory:
          ValidateYearCardViewModel.Factory ->
            factory.create(travelPassId, cardImage)
        }
        ValidateYearCardRoute(viewModel = viewModel, onFinish = onFinish)
    }
}
