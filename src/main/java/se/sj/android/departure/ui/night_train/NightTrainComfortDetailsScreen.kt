/*
 * Shows the details of one night-train compartment, built from remote booking resources. The
 * screen reads `LocalAemResources`, collects its booking resources as lifecycle-aware state and
 * looks up the compartment modal by identifier. It then draws a header image with a back button,
 * followed by the title, the summary, a fixed details header and the body text. `RemoteText` and
 * `RemoteMarkdownText` share one rule: a null value shows shimmering filler text, a blank value
 * hides the element, and any other value is shown as is.
 */
package se.sj.android.departure.ui.night_train

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.ScrollState
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.color
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import se.sj.android.aem.ui.LocalAemResources
import se.sj.android.departure.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.async_image.SJAsyncImage
import se.sj.android.ui.compose.components.text.SJMarkdownText
import se.sj.android.ui.compose.theme.SJPalette

/**
 * Callers can pass their own `state` to control or watch the scroll position; otherwise a
 * remembered scroll state is used.
 */
@Composable
fun NightTrainComfortDetailsScreen(
    compartmentResourceIdentifier: String,
    onNavigateUp: () -> Unit,
    state: ScrollState = rememberScrollState(),
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
    ) { paddingValues ->
        Column(modifier = Modifier
            .padding(paddingValues)
            .verticalScroll(state)) {
            // When no AEM resources are provided in this composition, the column stays empty, with
            // no placeholders and no back button.
            LocalAemResources.current?.apply {
                // The `by` delegate recomposes the screen each time the booking resources emit.
                // Collection pauses while the lifecycle is below STARTED.
                val resources by bookingResources.collectAsStateWithLifecycle()
                // While the resources are still null, the modal is null too, so the header box is
                // skipped and every remote text below shows its placeholder.
                val compartmentInfoModal = resources?.getCompartmentInfoModal(compartmentResourceIdentifier)
                // The header only exists once the modal is loaded; `apply` gives access to the
                // modal's `imageUrl` and `imageAltText`.
                compartmentInfoModal?.apply {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Without an image URL, the box holds only the back button.
                        imageUrl?.let {
                            // An aspect ratio of 2.5 sets the height to width / 2.5, so a
                            // 360dp-wide screen gives a 144dp-tall image. Loading and error both
                            // show the same flat placeholder colour.
                            SJAsyncImage(
                                modifier = Modifier.aspectRatio(2.5f),
                                scale = ContentScale.FillWidth,
                                placeholder = ColorPainter(PlaceholderDefaults.color()),
                                error = ColorPainter(PlaceholderDefaults.color()),
                                imageUrl = it,
                                contentDescription = imageAltText,
                            )
                        }

                        // `Box` stacks its children, so the button sits over the image's top-left
                        // corner. Padding comes before background, so the 32dp snow circle is
                        // inset 16dp from the edges.
                        IconButton(
                            onClick = onNavigateUp,
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(16.dp)
                                .background(SJPalette.snow.color(), CircleShape)
                                .size(32.dp),
                        ) { Icon(painterResource(R.drawable.ic_dest_arrow_left), contentDescription = null) }
                    }
                }

                // Shown with loading placeholders until the modal content is available
                Column(
                    modifier = Modifier.padding(vertical = 16.dp),
                ) {
                    // `maxLength = 25` shortens the filler to 25 characters, so the loading
                    // skeleton is about the size of a title rather than a paragraph.
                    RemoteText(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        style = MaterialTheme.typography.displaySmall,
                        text = compartmentInfoModal?.modalTitle,
                        maxLength = 25,
                    )

                    RemoteMarkdownText(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .padding(horizontal = 12.dp),
                        text = compartmentInfoModal?.modalSummary,
                        maxLength = 50,
                    )

                    // This header comes from local string resources, so it shows even while the
                    // remote content is loading.
                    Text(
                        text = stringResource(R.string.purchase_comfortDetailsScreen_detailsHeader),
                        style = MaterialTheme.typography.headlineSmall,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .padding(horizontal = 16.dp),
                    )

                    RemoteMarkdownText(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .padding(horizontal = 12.dp),
                        text = compartmentInfoModal?.modalText,
                        maxLength = 500,
                    )
                }
            }
        }
    }
}

/**
 * Shared filler text for loading placeholders; each caller trims it with `take(maxLength)`, and
 * `take` returns the whole string when the limit is longer.
 */
const val placeHolderText = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum."

/**
 * Markdown version of the remote-text rule. The filler is only drawn while `text` is null, and
 * `placeholder(visible = text == null)` covers it with a shimmering outline-coloured block.
 */
@Composable
private fun RemoteMarkdownText(
    modifier: Modifier = Modifier,
    text: String?,
    maxLength: Int? = null,
    placeholderText: String = maxLength?.let { placeHolderText.take(it) } ?: placeHolderText,
) {
    if (text.isLoadingOrHasText()) {
        SJMarkdownText(
            markdown = text ?: placeholderText,
            modifier = modifier.placeholder(
                visible = text == null,
                color = MaterialTheme.colorScheme.outline,
                highlight = PlaceholderHighlight.shimmer(),
            ),
        )
    }
}

/**
 * Same behaviour as `RemoteMarkdownText`, but it uses a plain `Text` with a caller-supplied style.
 */
@Composable
private fun RemoteText(
    modifier: Modifier = Modifier,
    style: TextStyle,
    text: String?,
    maxLength: Int? = null,
    placeholderText: String = maxLength?.let { placeHolderText.take(it) } ?: placeHolderText,
) {
    if (text.isLoadingOrHasText()) {
        Text(
            text = text ?: placeholderText,
            style = style,
            modifier = modifier.placeholder(
                visible = text == null,
                color = MaterialTheme.colorScheme.outline,
                highlight = PlaceholderHighlight.shimmer(),
            ),
        )
    }
}

/**
 * Null counts as still loading and returns true. "" or whitespace-only text returns false, which
 * removes the element entirely.
 */
private fun String?.isLoadingOrHasText() = this == null || this.isNotBlank()

/**
 * The preview uses compartment id "123". What appears depends on whether `LocalAemResources` is
 * provided inside `SJPreview`.
 */
@Preview
@Composable
private fun NightTrainComfortDetailsScreenPreview() {
    SJPreview {
        NightTrainComfortDetailsScreen(
            compartmentResourceIdentifier = "123",
            onNavigateUp = {},
        )
    }
}
