/*
 * Supplies a composable navigation icon that passes one of two injected callbacks to its action,
 * chosen by reading the screen state's travel pass each time it composes.
 */
package se.sj.android.features.yearcard.resplus.validate

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

/** Navigation icon: a close action for recruit cards, otherwise a back action. */
internal class ValidateResplusScreenValidateResplusScreenClosure2x1(
    private val state: ValidateResplusScreenState,
    private val onFinish: () -> Unit,
    private val onNavigateUp: () -> Unit,
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        when {
            // A null travel pass makes this expression null, so the == true check sends it to the
            // back action.
            state.travelPass?.isRecruitCard() == true -> CloseNavigationAction(
                onClick = onFinish,
            )

            else -> BackNavigationAction(onClick = onNavigateUp)
        }
    }
}
