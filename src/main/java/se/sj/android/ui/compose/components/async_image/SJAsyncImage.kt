/*
 * Shows a remote image through Coil with a shimmer placeholder laid over it. A remembered flag
 * tracks whether loading has finished, and the load callbacks update it. The flag drives the
 * placeholder modifier's visibility. The placeholder and error painters are drawn by AsyncImage
 * itself, beneath the shimmer.
 */
package se.sj.android.ui.compose.components.async_image

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.color
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import se.sj.android.ui.compose.theme.shimmer

@Composable
public fun SJAsyncImage(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.FillWidth,
    placeholder: Painter = ColorPainter(PlaceholderDefaults.color()),
    error: Painter = ColorPainter(PlaceholderDefaults.color()),
    imageUrl: String,
    contentDescription: String? = null,
) {
    val context = LocalContext.current
    // The flag is keyed on imageUrl, so a new URL resets it to false and the shimmer returns until
    // the new image resolves.
    val imageLoaded = remember(imageUrl) { mutableStateOf(false) }

    val imageRequest: ImageRequest = ImageRequest.Builder(context)
        .data(imageUrl)
        .crossfade(true)
        .build()

    // Shimmer is shown until the image has either loaded or failed
    val localModifier = modifier.placeholder(
        visible = imageLoaded.value.not(),
        color = MaterialTheme.colorScheme.shimmer,
        highlight = PlaceholderHighlight.shimmer())

    // onError also sets the flag, so a failed load stops the shimmer and leaves the error painter
    // visible instead of shimmering forever.
    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        modifier = localModifier,
        placeholder = placeholder,
        error = error,
        onLoading = { imageLoaded.value = false },
        onSuccess = { imageLoaded.value = true },
        onError = { imageLoaded.value = true },
        contentScale = scale)
}
