/*
 * Draws the settings drawable as a Material 3 icon. Its null content description lets
 * accessibility services treat the icon as decorative.
 */
package se.sj.android.profile.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import se.sj.android.profile.R

internal val ComposableSingletonsProfileScreenKtClosure5: @Composable () -> Unit = {
	Icon(
		painter = painterResource(id = R.drawable.ic_settings),
		contentDescription = null,
	)
}
