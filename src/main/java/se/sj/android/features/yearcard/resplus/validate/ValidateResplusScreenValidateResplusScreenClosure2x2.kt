package se.sj.android.features.yearcard.resplus.validate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Top bar actions: shows the favourite toggle only for a travel pass that is not a recruit card. */
internal class ValidateResplusScreenValidateResplusScreenClosure2x2(
    private val state: ValidateResplusScreenState,
    private val onToggleFavouriteResplusOperator: () -> Unit,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // Read into a local so the null check smart-casts for the recruit card call.
        val travelPass = state.travelPass
        // Hidden while the travel pass is null or is a recruit card, so nothing renders in that
        // slot.
        if (travelPass != null && !travelPass.isRecruitCard()) {
            FavouriteResplusOperatorAction(
                state.isResplusOperatorFavourite,
                onToggleFavouriteResplusOperator,
            )
        }
    }
}
