/*
 * Composable function object that renders TravelPassIdentity for the captured state and fills its
 * trailing slot with a radio button reflecting isSelected.
 */
package se.sj.android.ui.compose.components.travel_pass

import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.radio_button.SJRadioButton

internal class TravelPassScaffoldSelectableTravelPassClosure1x2(
    private val state: TravelPassState,
    private val isSelected: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // With onClick set to null, the radio button has no click handler of its own and only
        // displays isSelected. Both colors use the theme's content color, so the selected and
        // unselected states differ only by the inner dot.
        TravelPassIdentity(state) { modifier ->
            SJRadioButton(
                selected = isSelected,
                onClick = null,
                modifier = modifier,
                colors =
                    RadioButtonDefaults.colors(
                        selectedColor = state.theme.contentColor,
                        unselectedColor = state.theme.contentColor,
                    ),
            )
        }
    }
}
