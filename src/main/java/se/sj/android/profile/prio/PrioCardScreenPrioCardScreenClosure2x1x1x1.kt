/*
 * Renders the prio card's security-code area as content that gets the animation scope and a flag
 * for whether the pin is shown. When that flag is true, the pin code appears centred in a padded,
 * full-width row. Otherwise a full-width button writes true into the shared MutableState it was
 * built with.
 */
package se.sj.android.profile.prio

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.sj.android.profile.R
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton

internal class PrioCardScreenPrioCardScreenClosure2x1x1x1(private val state: PrioCardScreenState, private val shouldShowSecurityCode : MutableState<Boolean>) : @Composable (AnimatedContentScope, Boolean) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, showPinCode: Boolean) {
        if (showPinCode) {
            Row(
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // SelectionContainer lets the user select and copy the pin text.
                SelectionContainer {
                    Text(
                        text = state.pinCode,
                        fontSize = 16.sp
                    )
                }
            }
        } else {
            // Writing the MutableState makes composables that read the flag recompose. This class
            // only ever sets the flag to true and never resets it.
            SJTertiaryActionButton(
                onClick = { shouldShowSecurityCode.value = true },
                text = stringResource(R.string.loyaltyCard_showSecurity_label),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
