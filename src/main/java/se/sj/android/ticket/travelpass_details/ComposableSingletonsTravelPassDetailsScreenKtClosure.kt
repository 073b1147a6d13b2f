/*
 * Renders a resource icon at a fixed height of 20 dp as the body of one lazy-list item, with a
 * localized string given as its content description for accessibility services.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * One stateless object serves every call, so the same instance can be passed wherever this item
 * content is needed; the item scope argument is never read.
 */
internal object ComposableSingletonsTravelPassDetailsScreenKtClosure : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Image(
            painter = painterResource(
                id = R.drawable.ic_resplus_icon
            ),
            contentDescription = stringResource(
                id = R.string.common_resplus_voice
            ),
            modifier = Modifier.height(height = 20.dp)
        )
    }
}
