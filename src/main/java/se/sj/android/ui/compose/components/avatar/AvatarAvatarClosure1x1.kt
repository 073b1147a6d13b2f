/*
 * Provides composable fallback content for an async avatar image, matching the error-slot
 * signature that takes a SubcomposeAsyncImageScope and an error state. It ignores both arguments
 * and draws a centred box sized from the avatar's size. The box shows the given initials if there
 * are any, otherwise a traveller icon.
 */
package se.sj.android.ui.compose.components.avatar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import se.sj.android.ui.compose.components.R

internal class AvatarAvatarClosure1x1 internal constructor(
    private val state: AvatarState,
    private val initials: String?,
) : @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Error) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, error: AsyncImagePainter.State.Error) {
        Box(
            modifier = Modifier.size(state.size.getBackgroundSize()),
            contentAlignment = Alignment.Center,
        ) {
            // A null initials value selects the icon; an empty string still takes the text branch
            // and renders nothing visible.
            if (initials != null) {
                Text(
                    text = initials,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = state.size.textStyle(),
                    textAlign = TextAlign.Center,
                )
            } else {
                // The icon uses its own size from AvatarSize, smaller than the background box, and
                // the same onSurface tint as the initials text.
                Icon(
                    painter = painterResource(R.drawable.ic_traveller),
                    contentDescription = null,
                    modifier = Modifier.size(state.size.getIconSize()),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}
