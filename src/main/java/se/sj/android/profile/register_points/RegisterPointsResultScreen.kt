/*
 * Shows a completion screen after points are registered, with a close icon in the top bar and a
 * full-width done button at the bottom. Both controls call the same onClose callback, so the
 * caller decides what closing does. A preview renders the screen inside SJPreview with a callback
 * that does nothing.
 */
package se.sj.android.profile.register_points

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.profile.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

@Composable
internal fun RegisterPointsResultScreen(
    modifier: Modifier = Modifier,
    onClose: () -> Unit
) {
    // The outer modifier gets navigationBarsPadding so the bottom button stays clear of the system
    // navigation bar. The body applies the scaffold's padding so its content sits between the two
    // bars.
    Scaffold(
        bottomBar = {
            SJPrimaryActionButton(
                onClick = onClose,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(R.string.general_done_action)
            )
        },
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { CloseNavigationAction(onClick = onClose) }
            )
        },
        modifier = modifier.navigationBarsPadding(),
        content = { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) { }
        }
    )
}

@Preview
@Composable
private fun RegisterPointsResultScreenPreview() {
    SJPreview {
        RegisterPointsResultScreen(onClose = {})
    }
}
