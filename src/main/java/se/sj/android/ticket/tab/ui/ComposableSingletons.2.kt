package se.sj.android.ticket.tab.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.shared.travelpass.TravelPass

/**
 * Each property holds one composable lambda that captures nothing, so a single shared instance is
 * reused on every recomposition instead of being rebuilt.
 */
internal object ComposableSingletons {
  internal object TicketsEmptyStateKt {
    /**
     * Passing true for canDownloadTicketsOrPasses shows the state where a download is possible;
     * the trailing lambda does nothing, so tapping has no effect here.
     */
    internal val lambda_1: @Composable () -> Unit = {
      TicketsAndTravelPassesEmptyState(
        modifier = Modifier.fillMaxSize().padding(bottom = 0.dp),
        canDownloadTicketsOrPasses = true,
      ) {
      }
    }

    /**
     * Uses only default arguments, so it shows whatever TicketsEmptyState renders without extra
     * input.
     */
    internal val lambda_2: @Composable () -> Unit = {
      TicketsEmptyState()
    }
  }

  internal object TravelPassPagerKt {
    /**
     * Receives the AnimatedContentScope and a String and just renders the string as Text.
     */
    internal val lambda_1: @Composable AnimatedContentScope.(String) -> Unit = {
      Text(it)
    }

    /**
     * Twenty entries make the pager long enough to scroll; the third and fourth use the SjSilver
     * and SjGold card images so those designs appear beside the default one.
     */
    internal val lambda_2: @Composable () -> Unit = {
          TravelPassPagerSection(
              modifier = Modifier.padding(vertical = 16.dp),
              travelPasses = listOf(
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(travelPassInstance = TravelPassInstance.preview(cardImage = TravelPassCardImage.SjSilver)),
                  TravelPass.preview(travelPassInstance = TravelPassInstance.preview(cardImage = TravelPassCardImage.SjGold)),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
                  TravelPass.preview(),
              ),
              onClickDetails = { },
              onDeleteTravelPass = { },
              onAddOnTicketOneWay = { },
              onAddOnTicketMultipleJourneys = { },
              onShowQr = { },
              onActionFailed = { },
          )
      }
  }
}
