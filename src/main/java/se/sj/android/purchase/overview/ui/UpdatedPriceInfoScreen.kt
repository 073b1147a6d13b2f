/*
 * Shows a scrollable full-screen text that explains why the overview price can differ from the
 * chosen offer, with a close action in the top bar that calls onNavigateUp; the screen holds no
 * state of its own.
 */
package se.sj.android.purchase.overview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.overview.R
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * Explains why the price in the overview can differ from the price of the chosen offer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdatedPriceInfoScreen(
    modifier: Modifier = Modifier,
    onNavigateUp: () -> Unit,
) {
    // The Scaffold's inner padding is applied before the scroll so the content clears the top bar,
    // and the 16 dp padding comes after the scroll so it scrolls along with the text.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { CloseNavigationAction(onClick = onNavigateUp) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The top bar title is left empty and the heading is placed in the content, so it
            // scrolls away with the body text.
            HeadingText(
                text = stringResource(R.string.purchase_updatedPriceInfo_screenTitle),
                style = MaterialTheme.typography.headlineSmall,
            )
            // The body may be longer than the screen, which is why the column scrolls vertically.
            Text(text = stringResource(R.string.purchase_updatedPriceInfo_body))
        }
    }
}
