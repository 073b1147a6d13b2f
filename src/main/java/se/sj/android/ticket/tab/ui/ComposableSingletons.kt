/*
 * Holds ready-built composable lambdas for the ticket tab UI, grouped into objects by the screen
 * element they show, so each lambda is created once and reused wherever it is referenced. Most are
 * self-contained sample renderings: they create their own state with remember, pass no-op
 * callbacks and fixed data, and call the real composables such as FabMenu, TicketsDialog and
 * TravelPassPagerSection. Some lambdas feed others in the same object as slot content, as
 * FabMenuKt's lambda_3 and lambda_5 use lambda_1, lambda_2 and lambda_4.
 */
package se.sj.android.ticket.tab.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.tab.R
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.shared.travelpass.TravelPass

class ComposableSingletons {
  /**
   * Label, icon and a full sample rendering for the ticket download button.
   */
  object DownloadTicketsFabKt {
    /**
     * The label comes from a string resource, so it follows the device locale.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-2020351682, false) @Composable {
      Text(
        stringResource(R.string.tickets_downloadTicket_action),
      )
    } as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(-1985527745, false) @Composable {
      // Loads the drawable by resource id; the same icon is used in both download button objects
      // and in FabMenuKt.
      val painter = painterResource(R.drawable.ic_service_sj_prio_master_card)
      // A null contentDescription marks the icon as decorative, so accessibility services read the
      // label text instead.
      Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
      )
    } as @Composable () -> Unit

    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(-1234089429, false) @Composable {
      // The state starts as true and is remembered so it survives recomposition; nothing in this
      // lambda ever changes it.
      val fabMenuState = remember { mutableStateOf(true) }

      // DownloadTicketsFab is an extension on FabMenuScope, so a scope is built around the state
      // in order to call it outside a real menu.
      FabMenuScope(fabMenuState).DownloadTicketsFab(
        modifier = Modifier.padding(16.dp),
        onDownloadTickets = {},
      )
    } as @Composable () -> Unit
  }

  /**
   * Same three-part layout as DownloadTicketsFabKt, for travel-pass downloads.
   */
  object DownloadTravelPassesFabKt {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-143046272, false) @Composable {
      Text(
        stringResource(R.string.tickets_downloadTravelPass_action),
      )
    } as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(822516545, false) @Composable {
      val painter = painterResource(R.drawable.ic_service_sj_prio_master_card)
      Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
      )
    } as @Composable () -> Unit

    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(259660053, false) @Composable {
      val fabMenuState = remember { mutableStateOf(true) }

      FabMenuScope(fabMenuState).DownloadTravelPassesFab(
        modifier = Modifier.padding(16.dp),
        onDownloadTravelPasses = {},
      )
    } as @Composable () -> Unit
  }

  object FabMenuKt {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-1595006654, false) @Composable {
      // Hard-coded English text, unlike the resource-backed labels above.
      Text("Download ticket")
    } as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(-515464607, false) @Composable {
      val painter = painterResource(R.drawable.ic_service_sj_prio_master_card)
      Icon(
        painter = painter,
        contentDescription = "",
      )
    } as @Composable () -> Unit

    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(1667207988, false) @Composable {
      val fabMenuState = remember { mutableStateOf(true) }

      // Renders one menu item from the lambda_1 text and the lambda_2 icon; the click does
      // nothing.
      FabMenuScope(fabMenuState).FabMenuItem(
        text = lambda_1,
        icon = lambda_2,
        onClick = {},
      )
    } as @Composable () -> Unit

    /**
     * A receiver lambda that runs inside FabMenuScope, so both download buttons can be called
     * without an explicit scope; lambda_5 hands it to FabMenu as the menu content.
     */
    internal val lambda_4: @Composable FabMenuScope.() -> Unit = composableLambdaInstance(
      331290532,
      false,
      @Composable fun FabMenuScope.() {
        DownloadTicketsFab(
          onDownloadTickets = {},
        )

        DownloadTravelPassesFab(
          onDownloadTravelPasses = {},
        )
      },
    ) as @Composable FabMenuScope.() -> Unit

    internal val lambda_5: @Composable () -> Unit = composableLambdaInstance(-341928313, false) @Composable {
      val fabMenuState = remember { mutableStateOf(true) }

      // Shows the whole menu already expanded, with both download items inside it.
      FabMenu(
        modifier = Modifier.padding(16.dp),
        expanded = fabMenuState,
        menu = lambda_4,
      )
    } as @Composable () -> Unit
  }

  /**
   * Renders the dialog once for each state: the reseller-journey modification case and the generic
   * Other case.
   */
  object TicketsDialogKt {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-1291103873, false) @Composable {
      TicketsDialog(
        modifier = Modifier.padding(16.dp),
        state = TicketsDialogState.ModifyResellerJourney,
        onDismissDialog = {},
      )
    } as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(2129369315, false) @Composable {
      // Other wraps a throwable; here it is a bare Exception with no message.
      TicketsDialog(
        modifier = Modifier.padding(16.dp),
        state = TicketsDialogState.Other(Exception()),
        onDismissDialog = {},
      )
    } as @Composable () -> Unit
  }

  internal object TicketsEmptyStateKt {
    /**
     * Passing true for showUsedTicketsAction shows the state with the used tickets action; the
     * action does nothing, so tapping has no effect here.
     */
    internal val lambda_1: @Composable () -> Unit = {
      TicketsAndTravelPassesEmptyState(
        modifier = Modifier.fillMaxSize().padding(bottom = 0.dp),
        showUsedTicketsAction = true,
        onShowUsedTickets = {},
      )
    }

    /**
     * Calls the empty state with all default arguments, next to the fully parameterized call
     * above.
     */
    internal val lambda_2: @Composable () -> Unit = {
      TicketsEmptyState()
    }
  }

  internal object TravelPassPagerKt {
    /**
     * Receives a String inside an AnimatedContentScope and only displays it as text.
     */
    internal val lambda_1: @Composable AnimatedContentScope.(String) -> Unit = {
      Text(it)
    }

    /**
     * Twenty travel passes, mostly default previews, with a silver and a gold card image at the
     * third and fourth positions, so the pager has many pages and cards that differ. Every action
     * callback is a no-op.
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
              onTravelPassClicked = { },
              onPurchaseTicketWithTravelPass = { },
              onRenewTravelPass = { },
              onShowMovingoBarcode = { },
              onShowValidateTravelPass = { },
              onShowValidateYearCard = { },
          )
      }
  }
}
