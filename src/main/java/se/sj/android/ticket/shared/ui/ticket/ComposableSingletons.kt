/*
 * Holds ready-made composable lambdas as fixed vals, grouped into one nested object per ticket
 * screen component. Kotlin creates each object on first access, so every val is built once and the
 * same lambda instance is handed over on each recomposition. The ColumnScope lambdas fill column
 * slots such as a card heading and body. The receiver-less ones are single content pieces or whole
 * component renders fed with preview data and empty callbacks. They share no state, and all text
 * is read from string resources at composition time.
 */
package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.shared.R
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenu
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenuClickListener
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenuState
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.theme.activityContentPadding

object ComposableSingletons {

  /**
   * Heading and body slots with the same strings that JourneyPurchasedThroughResellerInfoBanner
   * passes inline.
   */
  object JourneyPurchasedThroughResellerInfoBannerKt {
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
      HeadingText(
        text = stringResource(R.string.trafficInfoCard_ticketScreen_thirdPartyBooking_label),
      )
    }

    internal val lambda_2: @Composable ColumnScope.() -> Unit = {
      Text(stringResource(R.string.trafficInfoCard_ticketScreen_thirdPartyBooking_text))
    }
  }

  object JourneyTicketScaffoldKt {
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
      Text(stringResource(R.string.tickets_ticketScreen_interrailInfo_description))
    }

    /**
     * Uses preview menu state and a preview listener, so it needs no real ticket.
     */
    internal val lambda_2: @Composable () -> Unit = {
      JourneyTicketMenu(
        menuState = JourneyTicketMenuState.preview(),
        listener = JourneyTicketMenuClickListener.preview,
      )
    }

    /**
     * Pads 16 dp on every side and passes an empty trailing lambda.
     */
    internal val lambda_3: @Composable () -> Unit = {
      ResplusInformation(modifier = Modifier
        .padding(all = 16.dp)
      ) {}
    }
  }

  object LocalTrafficTicketKt {
    /**
     * Built from LocalTrafficTicket.preview() data, and the PDF handler is empty, so the PDF
     * action does nothing here.
     */
    internal val lambda_1: @Composable () -> Unit = {
      LocalTrafficTicket(
        modifier = Modifier.padding(activityContentPadding),
        ticket = LocalTrafficTicket.preview(),
        onShowPdfTicket = {},
      )
    }
  }

  object TravelAssistanceInfoBannerKt {
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
      HeadingText(
        text = stringResource(R.string.tickets_ticketScreen_travelAssistanceCard_label),
      )
    }

    internal val lambda_2: @Composable ColumnScope.() -> Unit = {
      Text(stringResource(R.string.tickets_ticketScreen_travelAssistanceCard_text))
    }

    internal val lambda_3: @Composable () -> Unit = {
      Text(stringResource(R.string.tickets_ticketScreen_travelAssistanceCard_action))
    }

    /**
     * The content description is a literal, so screen readers announce the same words in every
     * locale.
     */
    internal val lambda_4: @Composable () -> Unit = {
      Icon(
        painter = painterResource(R.drawable.ic_open_externally),
        contentDescription = "Open external link",
      )
    }

    /**
     * Renders the whole banner, and its click handler does nothing.
     */
    internal val lambda_5: @Composable () -> Unit = {
      TravelAssistanceInfoBanner(
        onClick = {},
      )
    }
  }
}
