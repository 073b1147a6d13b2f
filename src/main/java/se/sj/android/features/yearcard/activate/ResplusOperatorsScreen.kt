// Stand-in for the Resplus operators list (route and screen), which the recovered tree lacks.
package se.sj.android.features.yearcard.activate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.features.yearcard.R
import se.sj.android.features.yearcard.resplus.ResplusOperator
import se.sj.android.features.yearcard.ui.getOperatorIcon
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

/**
 * Feeds the view model's state into the stateless screen. collectAsStateWithLifecycle stops
 * collecting while the lifecycle is below STARTED, so updates that arrive then appear only once
 * the screen is started again.
 */
@Composable
internal fun ResplusOperatorsRoute(
    viewModel: ResplusOperatorsViewModel,
    onFinished: () -> Unit,
    onResplusOperatorClicked: (ResplusOperator) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on uiState, so the screen state is rebuilt only when a new uiState arrives that
    // differs from the previous one; recompositions for other reasons reuse the same instance.
    val state = remember(uiState) {
        ResplusOperatorsScreenState(
            travelPass = uiState.travelPass,
            yearCard = uiState.yearCard,
            resplusOperators = uiState.resplusOperators,
            favouriteResplusOperatorIds = uiState.favouriteResplusOperatorIds,
        )
    }
    ResplusOperatorsScreen(
        state = state,
        onFinished = onFinished,
        onResplusOperatorClicked = onResplusOperatorClicked,
    )
}

/**
 * Shows a centred spinner while the state is loading, and otherwise a single list of operators. A
 * row click hands that row's operator to the caller, and the close action calls onFinished.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ResplusOperatorsScreen(
    state: ResplusOperatorsScreenState,
    onFinished: () -> Unit,
    onResplusOperatorClicked: (ResplusOperator) -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.resplus_ticket_resplus_label)) },
                navigationIcon = { CloseNavigationAction(onClick = onFinished) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
    ) { paddingValues ->
        if (state.isLoading) {
            Box(modifier = Modifier.padding(paddingValues).fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            LazyColumn(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                // Favourites come first, then the rest, each in its own list's order. No keys are
                // given, so rows are identified by their position in this combined list.
                items(state.favouriteOperatorItems + state.unfavouredOperatorItems) { item ->
                    ResplusOperatorRow(item = item, onClick = { onResplusOperatorClicked(item.operator) })
                    // Every row, including the last, is followed by a divider.
                    HorizontalDivider()
                }
            }
        }
    }
}

@Composable
private fun ResplusOperatorRow(
    item: ResplusOperatorItem,
    onClick: () -> Unit,
) {
    // Padding comes after clickable, so the click target and its ripple cover the whole padded
    // row, not just its content.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // An icon appears only when the operator has a RICS code and getOperatorIcon returns a
        // resource for it. If either is null, an empty 48 dp box takes its place so the names stay
        // aligned.
        item.operator.ricsCode?.let { getOperatorIcon(it) }?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        } ?: Box(modifier = Modifier.size(48.dp))
        // weight(1f) gives the text column all the width left after the icon and the 16 dp gap.
        Column(modifier = Modifier.weight(1f)) {
            // Uses the long name, falls back to the short name, and uses an empty string when both
            // are null.
            Text(
                text = item.operator.longName ?: item.operator.shortName.orEmpty(),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
