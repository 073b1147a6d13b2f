package se.sj.android.ticket.travelpass_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.shared.travelpass.TravelPass

/**
 * Preview of the details screen for a year card that is eligible for an ID card. With
 * lastActivationPeriodEndDate null, the activation period has no end date. Every callback is a
 * no-op because previews have nothing to navigate to.
 */
internal object ComposableSingletonsTravelPassDetailsScreenKtClosure7 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Resources come from the current composition's context, so strings resolve in the
        // preview's locale and configuration.
        TravelPassDetailsScreen(
            state = rememberTravelPassDetailsScreenState(
                uiState = UiState(
                    isLoading = false,
                    travelPass = TravelPass.preview(
                        instance = TravelPassInstance.preview(
                            alternativeName = "SJ Årskort Silver Resplus",
                            cardImage = TravelPassCardImage.SjSilver,
                            category = TravelPassCategory.YearCard,
                            lastActivationPeriodEndDate = null,
                            eligibleForIdCard = true
                        )
                    )
                ),
                resources = LocalContext.current.resources
            ),
            onBackPress = {},
            onRefundTravelPassClick = {},
            onRegisterIdTravelPassClick = {},
            onHowToUseTravelPassClick = {},
            onAboutTravelPassClick = {},
            onChangeSeatClick = {},
            onPassengerNamesClick = {}
        )
    }
}
