/*
 * Links the injected point account view model to its screen. It collects UI state only while the
 * lifecycle is at least started, and back clicks go to onNavigateUp.
 */
package se.sj.android.profile.point_account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun PointAccountRoute(
  model: PointAccountViewModel = hiltViewModel(),
  onNavigateUp: () -> Unit,
) {
  val uiState by model.uiState.collectAsStateWithLifecycle()
  PointAccountScreen(
    state = rememberPointTransactionScreenState(uiState),
    onBackClicked = onNavigateUp,
  )
}
