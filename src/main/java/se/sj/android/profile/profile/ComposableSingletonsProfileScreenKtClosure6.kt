/*
 * Renders the account settings label string as Material 3 text. The ColumnScope receiver limits it
 * to column content, which is where lambda-14 places it.
 */
package se.sj.android.profile.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.profile.R

internal val ComposableSingletonsProfileScreenKtClosure6: @Composable ColumnScope.() -> Unit = {
	Text(text = stringResource(id = R.string.account_settings_label))
}
