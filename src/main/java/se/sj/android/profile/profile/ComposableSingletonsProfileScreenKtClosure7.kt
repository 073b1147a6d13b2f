/*
 * Renders the action label of the inactive-membership alert as Material 3 text inside a row slot.
 * lambda-15 in ComposableSingletonsProfileScreen wraps it.
 */
package se.sj.android.profile.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.profile.R

internal val ComposableSingletonsProfileScreenKtClosure7: @Composable RowScope.() -> Unit = {
	Text(text = stringResource(id = R.string.account_membershipInactiveAlert_action))
}
