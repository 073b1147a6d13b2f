/*
 * Shows the logged-in profile page. ProfileRoute collects the view model's token flow as
 * lifecycle-aware state and passes it, the bound logOut reference and onLaunch to ProfileScreen.
 * ProfileScreen draws a titled scaffold with the token text centred between spacers and a log-out
 * button below.
 */
package se.sj.android.profile.logged_in

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.profile.R
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold

/**
 * Logged-in profile page showing the current auth token and a log-out action.
 */
@Composable
fun ProfileRoute(
    model: ProfileViewModel = hiltViewModel(),
    onLaunch: () -> Unit,
) {
    // Until the flow emits, the token is the empty string, so the text reads "Logged in. Token: "
    // with nothing after it.
    val authToken by model.authToken.collectAsStateWithLifecycle("")
    ProfileScreen(
        authToken = authToken,
        onLogoutClick = model::logOut,
        onLaunch = onLaunch,
    )
}

@Composable
private fun ProfileScreen(
    authToken: String,
    onLogoutClick: () -> Unit,
    onLaunch: () -> Unit,
) {
    // Keyed on Unit, so onLaunch runs once when the screen enters composition, not again when the
    // token changes.
    LaunchedEffect(Unit) { onLaunch() }

    SJScaffold(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        toolbar = {
            CollapsingToolbar(title = stringResource(R.string.profile_myPage_title))
        },
    ) {
        // This spacer and the one after the text have equal weight, so they split the free height
        // evenly and keep the text midway.
        Spacer(modifier = Modifier.weight(1f))
        // Long tokens are cut off after three lines.
        Text(
            text = "Logged in. Token: $authToken",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            maxLines = 3,
        )
        Spacer(modifier = Modifier.weight(1f))
        // Tapping calls model.logOut directly through the bound reference.
        SJSecondaryActionButton(
            onClick = onLogoutClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            text = stringResource(R.string.profile_logOut_action),
        )
    }
}
