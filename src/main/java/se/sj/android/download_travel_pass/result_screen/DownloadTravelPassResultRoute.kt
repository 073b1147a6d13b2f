/*
 * Builds the Compose screen that shows the result of downloading a travel pass. The route gets its
 * view model through a Hilt entry point on the hosting activity, collects the view model's UI
 * state, and wraps that state's travel pass in a screen state. The screen draws a scaffold with a
 * back action and a Done button, and adds a content item only when the screen state has a travel
 * pass instance.
 */
package se.sj.android.download_travel_pass.result_screen

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.EntryPointAccessors
import se.sj.android.download_travel_pass.DownloadTravelPassActivity
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

@Composable
fun downloadTravelPassResultViewModel(travelPassId: String): DownloadTravelPassResultViewModel {
    // The context must be an Activity, because the entry point is looked up from it; any other
    // context makes this cast throw.
    val context = LocalContext.current as Activity
    val viewModelFactory = EntryPointAccessors
        .fromActivity<DownloadTravelPassActivity.ViewModelFactoryProvider>(context)
        .downloadTravelPassResultViewModelFactory()
    // viewModel() keeps one instance per ViewModelStoreOwner, so the factory runs only on first
    // use; a later call with another travelPassId still returns the existing instance.
    return viewModel(
        factory = DownloadTravelPassResultViewModel.provideFactory(viewModelFactory, travelPassId)
    )
}

@Composable
fun ResultTravelPassRoute(
    travelPassId: String,
    viewModel: DownloadTravelPassResultViewModel = downloadTravelPassResultViewModel(travelPassId = travelPassId),
    onNavigateUp: () -> Unit,
    onDone: () -> Unit,
) {
    // collectAsState recomposes this route each time uiState emits a new value.
    val state by viewModel.uiState.collectAsState()
    ResultTravelPassScreen(
        rememberResultTicketScreenState(state = state),
        onNavigateUp,
        onDone,
    )
}

@Composable
private fun rememberResultTicketScreenState(state: DownloadTravelPassResultViewModel.UiState): ResultTravelPassScreenState =
    remember(key1 = state) {
        ResultTravelPassScreenState(state.travelPass)
    }

@Composable
internal fun ResultTravelPassScreen(
    state: ResultTravelPassScreenState,
    onNavigateUp: () -> Unit,
    onDone: () -> Unit,
) {
    SJLazyScaffold(
        modifier = Modifier.fillMaxSize(),
        toolbar = {
            CollapsingToolbar(
                title = "Travel pass",
                navigationIcon = {
                    BackNavigationAction(onClick = { onNavigateUp() })
                },
            )
        },
        cta = { paddingValues ->
            SJPrimaryActionButton(
                text = "Done",
                onClick = onDone,
                modifier = Modifier.padding(paddingValues)
            )
        },
    ) {
        // With a null instance the list stays empty, leaving only the toolbar and the Done button.
        if (state.travelPassInstance != null) {
            item(content = DownloadTravelPassResultRouteResultTravelPassScreenClosure3x1(state))
        }
    }
}

@Composable
private fun ResultTravelPassScreenPreview() {
    // Passing null previews the empty layout.
    SJPreview {
        ResultTravelPassScreen(
            ResultTravelPassScreenState(null),
            onNavigateUp = {},
            onDone = {},
        )
    }
}
