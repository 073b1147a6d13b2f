/*
 * Builds a full-screen page with a title bar, two overlaid images, a centred headline and
 * subtitle, and a full-width continue button. TravelPassActivatedScreen assembles the Scaffold,
 * and TravelPassActivatedContent draws the body inside the padding the Scaffold supplies. The
 * screen holds no state of its own. Its only outputs are the two callbacks, so the caller decides
 * what closing or continuing does.
 */
package se.sj.android.features.yearcard.activate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.features.yearcard.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton

/**
 * onClose is used only by the navigation icon, and onActivationComplete is used only by the bottom
 * button.
 */
@Composable
fun TravelPassActivatedScreen(
    modifier: Modifier = Modifier,
    onActivationComplete: () -> Unit,
    onClose: () -> Unit,
) {
    // The bottom bar's modifier adds the system bottom insets, the bottom app bar's default
    // content padding and another 16dp, in that order, before the button fills the width. Removing
    // the insets step would let the button sit under a gesture or navigation bar. The content
    // lambda passes the Scaffold's inner padding on, so the body does not draw beneath either bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.travelPassActivationScreen_activatedTitle),
                        style = MaterialTheme.typography.titleLarge,
                    )
                },
                navigationIcon = TravelPassActivatedScreenTravelPassActivatedScreenClosure1x1(onClose),
            )
        },
        bottomBar = {
            ContinueAction(
                modifier =
                    Modifier
                        .windowInsetsPadding(BottomAppBarDefaults.windowInsets)
                        .padding(BottomAppBarDefaults.ContentPadding)
                        .padding(16.dp)
                        .fillMaxWidth(),
                onContinueClicked = { onActivationComplete() },
            )
        },
        content = { padding ->
            TravelPassActivatedContent(values = padding)
        },
    )
}

@Composable
internal fun TravelPassActivatedContent(
    modifier: Modifier = Modifier,
    values: PaddingValues,
) {
    // The Scaffold padding is applied first and the 16dp margin is added inside it. Scrolling is
    // attached after fillMaxSize so the column still scrolls when the images and text are taller
    // than the screen, such as with large font scales.
    Column(
        modifier =
            modifier
                .padding(values)
                .padding(16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The Box sizes itself to fit its children. Its 48dp top padding pushes the image group
        // down from the top bar.
        Box(
            modifier =
                Modifier
                    .padding(top = 48.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Tinting with onSurface makes this base image follow the theme's text colour in both
            // light and dark themes.
            Image(
                painter = painterResource(R.drawable.ic_activate_year_card),
                contentDescription = "",
                modifier = Modifier,
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
            )

            // This image has no tint, so it keeps its own colours. It is drawn after the first
            // image, so it appears on top of it. BottomCenter alignment followed by a 32dp shift
            // to the right makes it overlap the lower part of the base image.
            Image(
                painter = painterResource(R.drawable.ic_activate_year_card_confirm),
                contentDescription = "",
                modifier =
                    Modifier
                        .offset(x = 32.dp)
                        .align(Alignment.BottomCenter),
                contentScale = ContentScale.FillHeight,
            )
        }

        // The 24dp top padding separates the headline from the image group.
        Text(
            text =
                stringResource(
                    R.string.travelPassActivationScreen_success_title,
                ),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge,
        )

        Text(
            text =
                stringResource(
                    R.string.travelPassActivationScreen_success_subTitle,
                ),
            modifier =
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * The caller's modifier brings in all the insets and padding, so the button inside only has to
 * fill the width.
 */
@Composable
private fun ContinueAction(
    modifier: Modifier = Modifier,
    onContinueClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SJPrimaryActionButton(
            onClick = { onContinueClicked() },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.global_continue))
        }
    }
}

@SJPreview
@Composable
private fun TravelPassActivatedPreview() {
    // The preview passes empty PaddingValues because it has no Scaffold to supply real insets.
    SJPreview {
        TravelPassActivatedContent(values = PaddingValues())
    }
}
