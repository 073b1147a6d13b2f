/*
 * Lays out the logged-out page as one column under a collapsing toolbar, with a centred notice in
 * the free space and two full-width buttons below it. It keeps no state of its own. Each button
 * only calls the lambda the caller passed in, so where logging in or joining leads is up to the
 * caller.
 */
package se.sj.android.profile.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.profile.R
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold

/**
 * The profile tab while logged out: log in, or become a member.
 */
@Composable
fun LoggedOutRoute(
    onLogin: () -> Unit,
    onSignup: () -> Unit,
) {
    val title = stringResource(R.string.profile_myPage_title)
    SJScaffold(
        toolbar = { CollapsingToolbar(title = title) },
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
    ) {
        // This spacer and the one after the text take equal shares of the leftover height. The
        // text therefore sits midway between the toolbar and the buttons, and the buttons are
        // pushed to the bottom.
        Spacer(Modifier.weight(1f))
        Text(
            stringResource(R.string.profile_LoggedOut_loggedOut_label),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.weight(1f))
        SJPrimaryActionButton(
            onClick = onLogin,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.profile_LoggedOut_logIn_action),
        )
        // The 16 dp bottom padding is on the last button only, so it lifts both buttons off the
        // lower edge without adding a gap between them.
        SJSecondaryActionButton(
            onClick = onSignup,
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            text = stringResource(R.string.account_joinPrio_action),
        )
    }
}
