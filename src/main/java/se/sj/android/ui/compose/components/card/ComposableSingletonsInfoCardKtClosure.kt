/*
 * Supplies one shared composable that draws the right-pointing arrow from Icons.Default. Its
 * content description comes from string resources, so screen readers announce the icon instead of
 * skipping it.
 */
package se.sj.android.ui.compose.components.card

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.ui.compose.components.R

internal object ComposableSingletonsInfoCardKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = stringResource(id = R.string.android_common_infoCard_readMoreAction_voice),
        )
    }
}
