/*
 * Shows a loyalty card screen in Jetpack Compose. PrioCardRoute collects the view model's nullable
 * UiState and shows a centred spinner until a value arrives. It then maps that value into a
 * PrioCardScreenState, once per distinct value, and hands it to PrioCardScreen. PrioCardScreen
 * lays out the level name, the holder name, the barcode and the grouped card number in a scrolling
 * column, with a pin code area below it. That area is driven by a local boolean whose MutableState
 * goes to the AnimatedContent content lambda. Barcode turns the bitmap into an ImageBitmap sized
 * in millimetre-based dp and shows a spinner while no bitmap exists.
 */
package se.sj.android.profile.prio

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import se.sj.android.profile.R
import se.sj.android.profile.repository.PrioLevel
import se.sj.android.profile.util.presentableName
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.extensions.bounceClick

@Composable
internal fun PrioCardRoute(
    model: PrioCardViewModel = hiltViewModel(),
    onNavigateUp: () -> Unit,
) {
    // Each emission of uiState recomposes this route, and a null value means nothing has loaded
    // yet.
    val uiState by model.uiState.collectAsState()
    val state = uiState?.let { rememberScreenState(it) }

    // PrioCardScreen returns Unit, so let yields a non-null Unit whenever state exists, and the
    // elvis branch runs only while state is null.
    state?.let {
        PrioCardScreen(
            state = it,
            onNavigateUp = onNavigateUp,
        )
    } ?: Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Loading placeholder for the whole screen, sized to match the spinner used inside
        // Barcode.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(64.dp)
                .size(72.dp),
            strokeWidth = 6.dp,
        )
    }
}

/**
 * The remember key is compared by equality, so a new PrioCardScreenState is built only when the
 * UiState changes. The arguments are positional, so their order must follow the constructor: name,
 * level, barcode, card number, pin code.
 */
@Composable
private fun rememberScreenState(
    state: PrioCardViewModel.UiState?,
): PrioCardScreenState? = remember(state) {
    state?.run {
        PrioCardScreenState(
            name,
            prioLevel,
            barcode,
            loyaltyCardNumber,
            pinCode,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PrioCardScreen(
    state: PrioCardScreenState,
    onNavigateUp: () -> Unit,
) {
    // The MutableState object itself is kept, not just its value, so that the AnimatedContent
    // content lambda can receive it. Because plain remember is used, the flag starts as false
    // again whenever the screen re-enters composition.
    val shouldShowSecurityCodeState = remember { mutableStateOf(value = false) }
    val shouldShowSecurityCode by shouldShowSecurityCodeState

    // The top bar container is transparent, so the Scaffold surface colour shows behind the title
    // and the navigation icon.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        contentColor = MaterialTheme.colorScheme.onSurface,
        containerColor = MaterialTheme.colorScheme.surface,
        topBar = {
            TopAppBar(
                title = { PrioHeader(levelName = null) },
                modifier = Modifier.statusBarsPadding(),
                navigationIcon = PrioCardScreenPrioCardScreenClosure1x1(onNavigateUp),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                ),
            )
        },
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_sj_logo),
                contentDescription = null,
            )
            Text(
                text = state.prioLevel.presentableName(),
                style = MaterialTheme.typography.headlineLarge,
            )
            Text(
                text = state.name,
                style = MaterialTheme.typography.bodyMedium,
            )
            // A null barcode is allowed here, and Barcode shows a spinner in its place.
            Barcode(bitmap = state.barcode)
            // Card number shown in groups of four digits
            Text(
                text = state.cardNumber.chunked(4).joinToString(" "),
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.weight(1f))
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Whenever shouldShowSecurityCode flips, the content lambda is called with the new
                // boolean and the change is animated.
                AnimatedContent(
                    targetState = shouldShowSecurityCode,
                    label = "pin code",
                    content = PrioCardScreenPrioCardScreenClosure2x1x1x1(state, shouldShowSecurityCodeState),
                )
                Text(
                    text = stringResource(R.string.loyaltyCard_securityInfo_label),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
private fun Barcode(
    bitmap: Bitmap?,
) {
    // Keyed on the bitmap, so the conversion runs again only when a different Bitmap arrives.
    val barcodeImageBitmap = remember(bitmap) {
        bitmap?.asImageBitmap()
    }

    Card(
        modifier = Modifier
            .padding(16.dp)
            .bounceClick(),
        colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // 30.getMm() is 30 × 6.3 = 189 dp, and the 16 dp padding is applied inside that fixed
        // size.
        Column(
            modifier = Modifier
                .size(30.getMm())
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (barcodeImageBitmap != null) {
                // FilterQuality.None turns off smoothing when the bitmap is scaled, so the edges
                // of the bars stay sharp.
                Image(
                    modifier = Modifier.size(30.getMm()),
                    bitmap = barcodeImageBitmap,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    filterQuality = FilterQuality.None,
                )
            } else {
                CircularProgressIndicator(
                    modifier = Modifier.size(72.dp),
                    strokeWidth = 6.dp,
                )
            }
        }
    }
}

// Approximates a length in millimetres as dp
@Composable
fun Int.getMm(): Dp {
    // Uses 6.3 dp per millimetre and truncates the result, so 7 becomes 44.1 and then 44 dp, while
    // 30 becomes exactly 189 dp.
    return (this * 6.3f).toInt().dp
}

/**
 * The barcode is null in this preview, so it renders the spinner in place of a barcode image.
 */
@Preview
@Composable
private fun PrioCardScreenPreview() {
    SJPreview {
        PrioCardScreen(
            state = PrioCardScreenState(
                "Test Person",
                PrioLevel.White,
                null,
                "1234567890123456",
                "1234",
            ),
            onNavigateUp = {},
        )
    }
}
