/*
 * Renders a sign-up step with a collapsing toolbar holding a close action, and two full-width
 * buttons for resetting the password and logging in. The route passes the caller's callbacks to
 * the stateless screen and adds a one-time analytics effect beside it. The screen keeps no state
 * of its own and hands every user action back to the caller through its lambdas.
 */
package se.sj.android.signup.existing_member

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import se.sj.android.signup.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold

/**
 * Entry point for navigation; all of its behaviour comes from the four lambdas it receives.
 */
@Composable
internal fun ExistingMemberRoute(
    onNavigateBack: () -> Unit,
    onScreenViewAnalytics: () -> Unit,
    onForgotPassword: () -> Unit,
    onLogin: () -> Unit,
) {
    ExistingMemberScreen(
        onNavigateBack = onNavigateBack,
        onForgotPassword = onForgotPassword,
        onLogin = onLogin,
    )
    OnScreenViewEffect(onScreenViewAnalytics)
}

// Reports the screen view once when the screen enters the composition.
@Composable
private fun OnScreenViewEffect(onScreenViewAnalytics: () -> Unit) {
    // Keeps the newest lambda, so the effect calls the caller's current callback even after
    // recompositions hand in a different instance.
    val currentOnScreenViewAnalytics by rememberUpdatedState(onScreenViewAnalytics)
    // With the constant Unit key the effect is not restarted on recomposition, but it runs again
    // if the screen leaves the composition and comes back.
    LaunchedEffect(Unit) {
        currentOnScreenViewAnalytics()
    }
}

/**
 * Stateless, so it can be previewed and tested with plain lambdas; the optional modifier goes only
 * to the scaffold.
 */
@Composable
internal fun ExistingMemberScreen(
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit,
    onForgotPassword: () -> Unit,
    onLogin: () -> Unit,
) {
    SJScaffold(
        modifier = modifier,
        topBar = {
            CollapsingToolbar(
                title = stringResource(R.string.signup_existingMember_title_label),
                navigationIcon = {
                    CloseNavigationAction(onClick = { onNavigateBack() })
                },
            )
        },
        mainContent = { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The reset action sits above log-in, and its 16.dp bottom padding is the only gap
                // between the two buttons.
                SJSecondaryActionButton(
                    onClick = onForgotPassword,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    text = stringResource(R.string.signup_existingMember_resetPassword_action),
                )

                SJPrimaryActionButton(
                    onClick = onLogin,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.signup_existingMember_logIn_action),
                )
            }
        },
        bottomBar = {},
    )
}

/**
 * PreviewLightDark produces one preview in the light theme and one in the dark theme, each drawn
 * on the theme's background colour.
 */
@PreviewLightDark
@Composable
internal fun ExistingMemberScreenPreview() {
    SJPreview {
        Surface(color = MaterialTheme.colorScheme.background) {
            ExistingMemberScreen(
                onNavigateBack = {},
                onForgotPassword = {},
                onLogin = {},
            )
        }
    }
}
