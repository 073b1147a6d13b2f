/*
 * Renders the body text of the inactive-membership alert without a receiver scope, so any plain
 * composable slot can host it. lambda-17 wraps it.
 */
package se.sj.android.profile.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.profile.R

internal val ComposableSingletonsProfileScreenKtClosure9: @Composable () -> Unit = {
	Text(text = stringResource(id = R.string.account_membershipInactiveAlert_text))
}
