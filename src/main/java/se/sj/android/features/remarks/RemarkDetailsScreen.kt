/*
 * Adds the remark details destination to a navigation graph and draws it from its view model's
 * state. The remark id is read from the back stack entry's arguments and given to the view model's
 * assisted factory. RemarkDetailsRoute collects the state while the lifecycle is at least started.
 * It then shows a centred spinner, a not-found screen, or the remark's header, optional date
 * label, body and a translation disclaimer. Every branch closes through the same onClose.
 */
package se.sj.android.features.remarks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import se.sj.android.R
import se.sj.android.fagus.common.navigation.screen

/**
 * Registers the details destination of [RemarkDetailsDestination]; the remark id comes from the
 * route's query parameter.
 */
fun NavGraphBuilder.remarkDetailsScreen(onClose: () -> Unit) {
  screen(RemarkDetailsDestination.route, RemarkDetailsDestination.arguments) { entry ->
    val remarkId = entry.arguments?.getString(RemarkDetailsDestination.ARG_REMARK_ID).orEmpty()
    // creationCallback is the only way the id reaches the assisted factory; naming
    // RemarkDetailsViewModel.Factory as the second type argument tells hiltViewModel which factory
    // to pass in.
    val viewModel = hiltViewModel<RemarkDetailsViewModel, RemarkDetailsViewModel.Factory>(
      creationCallback = { factory -> factory.create(remarkId) }
    )
    RemarkDetailsRoute(viewModel, onClose)
  }
}

@Composable
private fun RemarkDetailsRoute(viewModel: RemarkDetailsViewModel, onClose: () -> Unit) {
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  when (val remarkState = uiState.remarkState) {
    RemarkDetailsViewModel.RemarkState.Loading -> RemarksScreen(onNavigateUp = onClose) {
      Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
    RemarkDetailsViewModel.RemarkState.NotFound -> RemarksNotFoundScreen(onNavigateUp = onClose)
    is RemarkDetailsViewModel.RemarkState.Success -> RemarksScreen(onNavigateUp = onClose) {
      val remark = remarkState.remark
      // A null translations list and an empty one both give null here, and the header and body
      // below then show empty strings.
      val translation = remark.publicTextTranslations?.firstOrNull()
      // verticalScroll comes before padding, so the 16 dp padding scrolls along with the text.
      Column(
        Modifier
          .fillMaxSize()
          .verticalScroll(rememberScrollState())
          .padding(16.dp)
      ) {
        Text(translation?.publicTextHeader.orEmpty(), style = MaterialTheme.typography.titleLarge)
        // With no label, the date Text is not emitted at all, rather than shown empty.
        remark.dateAndTimeZoneLabel?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        Text(translation?.publicTextBody.orEmpty(), style = MaterialTheme.typography.bodyMedium)
        Text(stringResource(R.string.remarks_translationDisclaimer), style = MaterialTheme.typography.bodySmall)
      }
    }
  }
}
