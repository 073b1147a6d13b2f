/*
 * Draws a list of remarks from a BaseRemarksViewModel and provides the scaffolds that the details
 * screen also uses. RemarksRoute collects the view model's state while the lifecycle is at least
 * started. It shows a spinner, a not-found message, or a lazy list whose rows show the first
 * translation's header and optional date label and report taps through onRemarkClicked.
 * RemarksScreen and RemarksNotFoundScreen put their content under a top bar built by
 * RemarksAppBar, and both navigate up through the callback they are given.
 */
package se.sj.android.features.remarks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.R
import se.sj.android.sjmg.model.Remark

/**
 * The remarks list of one source (general, station or train); a tap opens the remark's details,
 * the close action finishes the screen.
 */
@Composable
fun RemarksRoute(
  viewModel: BaseRemarksViewModel,
  onRemarkClicked: (Remark) -> Unit,
  onFinish: () -> Unit,
) {
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  // Binding remarksState in the when lets the Success branch read remarks through a smart cast.
  when (val remarksState = uiState.remarksState) {
    BaseRemarksViewModel.RemarksState.Loading -> RemarksScreen(onNavigateUp = onFinish) {
      Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
    BaseRemarksViewModel.RemarksState.NotFound -> RemarksNotFoundScreen(onNavigateUp = onFinish)
    is BaseRemarksViewModel.RemarksState.Success -> RemarksScreen(onNavigateUp = onFinish) {
      LazyColumn(Modifier.fillMaxSize()) {
        // Each remark emits a row and then a divider, so a divider also follows the last row.
        items(remarksState.remarks) { remark ->
          RemarkItem(remark, onClick = { onRemarkClicked(remark) })
          HorizontalDivider()
        }
      }
    }
  }
}

@Composable
internal fun RemarksScreen(
  onNavigateUp: () -> Unit,
  content: @Composable () -> Unit,
) {
  // The Scaffold's inner padding goes to the Box, so the content starts below the top bar.
  Scaffold(
    topBar = RemarksAppBar(navigationIcon = RemarksScreenRemarksScreenClosure1x1(onNavigateUp)),
  ) { padding ->
    Box(Modifier.padding(padding)) { content() }
  }
}

@Composable
internal fun RemarksNotFoundScreen(onNavigateUp: (() -> Unit)?) {
  Scaffold(
    topBar = RemarksAppBar(navigationIcon = RemarksScreenRemarksNotFoundScreenClosure1x1(onNavigateUp)),
  ) { padding ->
    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
      Text(stringResource(R.string.rebook_ticket_not_found_text))
    }
  }
}

/**
 * This function is not composable itself. It only builds the lambda used as topBar, from a title
 * that reads the remarks title string and from the given navigation icon.
 */
private fun RemarksAppBar(navigationIcon: @Composable () -> Unit): @Composable () -> Unit =
  RemarksScreenRemarksAppBarClosure1x1(
    title = { Text(stringResource(R.string.traffic_remarksActivityTitle_label)) },
    navigationIcon = navigationIcon,
  )

@Composable
private fun RemarkItem(remark: Remark, onClick: () -> Unit) {
  // As in the remarks bar, the first translation is the one shown.
  val translation = remark.publicTextTranslations?.firstOrNull()
  // clickable comes before padding, so the touch target covers the padding as well.
  Column(
    Modifier
      .fillMaxWidth()
      .clickable(onClick = onClick)
      .padding(16.dp)
  ) {
    // A missing translation still yields a row, with an empty header.
    Text(translation?.publicTextHeader.orEmpty(), style = MaterialTheme.typography.titleMedium)
    remark.dateAndTimeZoneLabel?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
  }
}
