/*
 * Shows a horizontally paged row of travel pass cards, with a page indicator and one action button
 * for the pass currently in view. TravelPassPagerSection owns the pager state and shares it
 * between the pager, the indicator and the action lookup, so all three follow the same page. Each
 * card gets its display state from a TravelPass through asTravelPassCardState. A card may also get
 * a QR icon, which sends a year card, Movingo pass or other pass to a different callback. Card
 * taps and button presses are only passed up through the callbacks; nothing here changes a pass.
 */
package se.sj.android.ticket.tab.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlin.collections.getOrNull
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.tab.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.pager_indicator.PagerIndicator
import se.sj.android.ui.compose.components.travel_pass.TravelPassCard
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme
import se.sj.android.ui.compose.components.travel_pass.TravelPassState
import se.sj.android.ui.compose.theme.activityContentPadding

@Composable
internal fun TravelPassPagerSection(
  modifier: Modifier = Modifier,
  travelPasses: List<TravelPass>,
  onTravelPassClicked: (travelPass: TravelPass) -> Unit,
  onPurchaseTicketWithTravelPass: (travelPass: TravelPass) -> Unit,
  onRenewTravelPass: (travelPass: TravelPass) -> Unit,
  onShowMovingoBarcode: (travelPassId: String) -> Unit,
  onShowValidateTravelPass: (travelPassId: String) -> Unit,
  onShowValidateYearCard: (TravelPass) -> Unit,
) {
  // The page count is read through a lambda, so a longer or shorter list on recomposition changes
  // the number of pages without a new state.
  val pagerState = rememberPagerState { travelPasses.size }

  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(12.dp)
  ) {
    TravelPassPager(
      travelPasses = travelPasses,
      pagerState = pagerState,
      onTravelPassClick = onTravelPassClicked,
      onShowMovingoBarcode = onShowMovingoBarcode,
      onShowValidateTravelPass = onShowValidateTravelPass,
      onShowValidateYearCard = onShowValidateYearCard
    )

    Column(
      modifier = Modifier.padding(horizontal = activityContentPadding),
      verticalArrangement = Arrangement.spacedBy(12.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      PagerIndicator(
        modifier = Modifier.fillMaxWidth(),
        pagerState = pagerState,
      )

      // getOrNull keeps this safe when the list is empty or has shrunk below the current page; in
      // those cases no action button is drawn.
      travelPasses.getOrNull(pagerState.currentPage)?.let { travelPass ->
        TravelPassAction(
          travelPass = travelPass,
          onPurchaseTicketWithTravelPass = onPurchaseTicketWithTravelPass,
          onRenewTravelPass = onRenewTravelPass,
          onShowMovingoBarcode = onShowMovingoBarcode,
        )
      }
    }
  }
}

@Composable
internal fun TravelPassPager(
  modifier: Modifier = Modifier,
  travelPasses: List<TravelPass>,
  pagerState: PagerState,
  onTravelPassClick: (TravelPass) -> Unit,
  onShowMovingoBarcode: (String) -> Unit,
  onShowValidateTravelPass: (String) -> Unit,
  onShowValidateYearCard: (TravelPass) -> Unit,
) {
  HorizontalPager(
    state = pagerState,
    modifier = modifier,
    contentPadding = PaddingValues(horizontal = 12.dp)
  ) { page ->
    val travelPass = travelPasses[page]
    // Pages are zero-based but the spoken text is one-based: page 0 of three passes reads as 1 of
    // 3.
    val travelPassContentDescription = stringResource(
      id = R.string.android_tickets_travelPassCarousel_selectedTravelPass_voice,
      page + 1,
      pagerState.pageCount
    )

    TravelPassCard(
      modifier = Modifier
        .semantics(mergeDescendants = true) {
          contentDescription = travelPassContentDescription
        }
        .padding(horizontal = 4.dp),
      state = travelPass.asTravelPassCardState(),
      onClick = { onTravelPassClick(travelPass) },
      action = if (travelPass.asTravelPassCardState().shouldShowQrCodeAction) {
        {
          travelPassQrCodeAction(
            theme = travelPass.asTravelPassCardState(),
            travelPass = travelPass,
            onShowValidateYearCard = onShowValidateYearCard,
            onShowMovingoBarcode = onShowMovingoBarcode,
            onShowValidateTravelPass = onShowValidateTravelPass,
          )
        }
      } else {
        null
      },
    )
  }
}

@Composable
private fun TravelPassAction(
  modifier: Modifier = Modifier,
  travelPass: TravelPass,
  onPurchaseTicketWithTravelPass: (TravelPass) -> Unit,
  onRenewTravelPass: (TravelPass) -> Unit,
  onShowMovingoBarcode: (String) -> Unit,
) {
  // This keeps the pass object from the last time its card number, validity or activation changed.
  // The click handler uses this copy, while the label below reads the current pass. A change to
  // other fields alone does not replace the copy.
  val currentTravelPass = remember(
    key1 = travelPass.cardNumber,
    key2 = travelPass.isValid(),
    key3 = travelPass.isActivated
  ) { travelPass }
  SJSecondaryActionButton(
    onClick = {
      when {
        // The Movingo check must come first, because a valid Movingo pass is also valid and would
        // otherwise open booking instead of its barcode.
        currentTravelPass.isMovingoAndValid() ->
          onShowMovingoBarcode(currentTravelPass.id)
        currentTravelPass.isValid() ->
          onPurchaseTicketWithTravelPass(currentTravelPass)
        else ->
          onRenewTravelPass(currentTravelPass)
      }
    },
    modifier = modifier.fillMaxWidth(),
  ) {
    // These branches mirror the click branches in the same order, so the label names the action
    // the button performs. Example: a pass that turns invalid shows the renew text and renews on
    // click.
    val actionString = when {
      travelPass.isMovingoAndValid() ->
        stringResource(id = R.string.ticket_travelPassDetailsScreen_showTravelPassAction)
      travelPass.isValid() ->
        stringResource(id = R.string.ticket_travelPasses_bookJourneyCardAction)
      else ->
        stringResource(id = R.string.ticket_travelPasses_renewCardAction)
    }

    // The label animates whenever the chosen text changes, such as when the user swipes from a
    // valid pass to an invalid one.
    AnimatedContent(
      targetState = actionString,
      label = "TravelPassActionAnimation",
      content = { text -> Text(text = text) }
    )
  }
}

/**
 * True only when the pass is both valid and a Movingo pass.
 */
private fun TravelPass.isMovingoAndValid() = isValid() && isMovingo

@SJPreview
@Composable
private fun TravelPassPagerSectionPreview() {
  SJPreview {
    // Two passes give the pager two pages, so the indicator and swiping can be seen in the
    // preview.
    TravelPassPagerSection(
      travelPasses = listOf(TravelPass.preview(), TravelPass.preview()),
      onTravelPassClicked = {},
      onPurchaseTicketWithTravelPass = {},
      onRenewTravelPass = {},
      onShowMovingoBarcode = {},
      onShowValidateTravelPass = {},
      onShowValidateYearCard = {},
    )
  }
}

/**
 * Maps a pass to the card's display state. A validity period becomes null unless both its start
 * and end are present, and each route end uses its short name when it has one, falling back to its
 * full name.
 */
private fun TravelPass.asTravelPassCardState() = TravelPassState(
  name = cardName,
  validityPeriod = validityPeriod?.let { (start, end) -> if (start != null && end != null) start to end else null },
  validityPeriodForDisplay = validityPeriodForDisplay,
  route = route?.let { (start, end) ->
    (start.shortName ?: start.name) to (end.shortName ?: end.name)
  },
  theme = TravelPassCardTheme.fromCardImage(cardImage),
  tripsLeft = tripCounter?.remainingTripsCount,
  isValid = isValid(),
  isActive = isActive,
  hasBarcode = if (isYearCard || isMovingo || isRecruitCard) {
    // For year, Movingo and recruit cards, a barcode counts as present once the card is activated.
    isActivated
  } else {
    // Other passes have a barcode only if at least one ticket document carries one; an empty
    // document list gives false.
    ticketDocuments.any { ticketDocument -> ticketDocument.barcode != null }
  },
)

/**
 * The QR action of a pass card: a year card opens its own validation, a Movingo pass its barcode
 * and any other pass the travel pass validation.
 */
@Composable
private fun travelPassQrCodeAction(
  theme: TravelPassState,
  travelPass: TravelPass,
  onShowValidateYearCard: (TravelPass) -> Unit,
  onShowMovingoBarcode: (String) -> Unit,
  onShowValidateTravelPass: (String) -> Unit,
) {
  IconButton(
    onClick = {
      when {
        // The year card check runs before the Movingo check, so a pass with both flags opens year
        // card validation.
        travelPass.isYearCard -> onShowValidateYearCard(travelPass)
        travelPass.isMovingo -> onShowMovingoBarcode(travelPass.id)
        else -> onShowValidateTravelPass(travelPass.id)
      }
    },
    enabled = theme.shouldShowQrCodeAction,
  ) {
    Icon(
      imageVector = Icons.Filled.QrCode,
      contentDescription = stringResource(R.string.accessibility_open_validate_qr),
    )
  }
}
