/*
 * Holds fixed composable lambdas, each built once by composableLambdaInstance with its own key so
 * Compose can tell them apart across recompositions. One renders RebookOverviewDeparture from
 * preview departure data. Two supply RowScope content showing the confirm and cancel texts from
 * the pending-changes string resources. The last renders RebookOverviewScreen from preview state,
 * with every callback doing nothing.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.overview.ui.DepartureOverviewState
import se.sj.android.ticket.rebook.R

object ComposableSingletons {
  object RebookOverviewDepartureKt {
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
      key = 160498527,
      tracked = false,
      block = @Composable {
        // The 16 dp padding surrounds the whole departure preview, and the four empty lambdas turn
        // every interaction into a no-op.
        val modifier = Modifier.padding(16.dp)
        RebookOverviewDeparture(
          DepartureOverviewState.preview(),
          modifier,
          {},
          {},
          {},
          {},
        )
      },
    ) as @Composable () -> Unit
  }

  object RebookOverviewScreenKt {
    /**
     * Emits only text, so it fits any RowScope slot such as a button's content; the RowScope
     * receiver itself is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1`: @Composable RowScope.() -> Unit = composableLambdaInstance(
      key = 1447804056,
      tracked = false,
      block = @Composable { _: RowScope ->
        androidx.compose.material3.Text(
          text = androidx.compose.ui.res.stringResource(id = R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_confirmAction),
        )
      },
    ) as @Composable RowScope.() -> Unit

    @Suppress("UNCHECKED_CAST")
    internal val `lambda-2`: @Composable RowScope.() -> Unit = composableLambdaInstance(
      key = 1620218137,
      tracked = false,
      block = @Composable { _: RowScope ->
        androidx.compose.material3.Text(
          text = androidx.compose.ui.res.stringResource(id = R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_cancelAction),
        )
      },
    ) as @Composable RowScope.() -> Unit

    @Suppress("UNCHECKED_CAST")
    internal val `lambda-3`: @Composable () -> Unit = composableLambdaInstance(
      key = 463761255,
      tracked = false,
      block = @Composable {
        // Passing true to previewRebookOverviewContentState selects one preview variant; the
        // two-argument callbacks discard both values.
        RebookOverviewScreen(
          previewRebookOverviewContentState(true),
          {},
          {},
          {},
          { _, _ -> },
          {},
          {},
          { _, _ -> },
          {},
          {},
          {},
          {},
          {},
        )
      },
    ) as @Composable () -> Unit
  }
}
