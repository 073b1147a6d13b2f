/*
 * Models a local traffic ticket and draws it as an outlined card. The LocalTrafficTicket data
 * class carries the station, passenger details, duration and order id. The composable of the same
 * name lays out a header with the station name, a passenger line and an optional operator logo,
 * followed by a divider, a duration text and a button. Pressing the button hands the ticket's
 * orderId to the caller's onShowPdfTicket callback. The logo comes from getLocalTrafficPainter,
 * which matches the station id and may yield nothing.
 */
package se.sj.android.ticket.shared.ui.ticket

import java.time.ZonedDateTime
import java.util.UUID
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.shared.repository.TicketPassenger
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.theme.activityContentPadding
import se.sj.android.ticket.shared.R

/**
 * passenger is nullable, and when it is null the card shows no passenger line. numberOfPassengers
 * includes the named passenger, because the header shows the name plus the count minus one.
 */
data class LocalTrafficTicket(
    val journeyId: String,
    val orderId: String,
    val location: Station,
    val passenger: TicketPassenger?,
    val numberOfPassengers: Int,
    val durationInMinutes: Long,
    val departureDateTime: ZonedDateTime,
) {
    /**
     * Plain string concatenation computed once at construction; for example, journeyId "j1" and
     * orderId "o2" give id "j1o2".
     */
    val id = journeyId + orderId

    companion object {
        /**
         * Builds sample data. Unless ids are given, each call gets fresh random UUIDs.
         * departureDateTime is always the current time, because it cannot be passed in. The
         * defaults give one passenger and a 90-minute duration.
         */
        fun preview(
            journeyId: String = UUID.randomUUID().toString(),
            orderId: String = UUID.randomUUID().toString(),
            location: Station = Station.Stockholm,
            passenger: TicketPassenger = TicketPassenger.preview(),
            numberOfPassengers: Int = 1,
            durationInMinutes: Long = 90,
        ) = LocalTrafficTicket(
            journeyId = journeyId,
            orderId = orderId,
            location = location,
            passenger = passenger,
            numberOfPassengers = numberOfPassengers,
            durationInMinutes = durationInMinutes,
            departureDateTime = ZonedDateTime.now(),
        )
    }
}

/**
 * The card reads only the location, passenger, numberOfPassengers, durationInMinutes and orderId.
 * journeyId, id and departureDateTime are never used here.
 */
@Composable
fun LocalTrafficTicket(
  modifier: Modifier = Modifier,
  ticket: LocalTrafficTicket,
  onShowPdfTicket: (String) -> Unit,
) {
  SJOutlinedCard(
    modifier = modifier.fillMaxWidth(),
  ) {
    // The inner column starts from a fresh Modifier with 16dp padding, so the caller's modifier
    // affects only the outer card.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Header(
        station = ticket.location,
        passenger = ticket.passenger,
        numberOfPassengers = ticket.numberOfPassengers,
      )
      Divider(
        modifier = Modifier.padding(vertical = activityContentPadding)
      )
      Description(
        durationInMinutes = ticket.durationInMinutes
      )
      // The click lambda reads ticket.orderId at click time, so the callback receives the order id
      // rather than the combined id.
      Action(
        modifier = Modifier.padding(top = activityContentPadding),
        onClick = { onShowPdfTicket(ticket.orderId) },
      )
    }
  }
}

@Composable
private fun Header(
  modifier: Modifier = Modifier,
  station: Station,
  passenger: TicketPassenger?,
  numberOfPassengers: Int
) {
  // Recomputed only when passenger or numberOfPassengers changes. For example, fullName "A" with
  // numberOfPassengers 3 gives "A + 2", and a count of 1 or lower adds no suffix. With a null
  // passenger the text is still built, but the check below keeps it from being displayed.
  val passengersText = remember(passenger, numberOfPassengers) {
    buildString {
      append("${passenger?.fullName}")
      if (numberOfPassengers > 1) {
        append(" + ${numberOfPassengers - 1}")
      }
    }
  }
  Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // weight(1f) gives the text column all the width left after the logo, which keeps the logo at
    // the end of the row.
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.spacedBy(4.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      HeadingText(
        text = station.name,
        style = MaterialTheme.typography.headlineSmall,
      )
      if (passenger != null) {
        Text(
          text = passengersText,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium,
        )
      }
    }
    // When the station has no matching logo, nothing is drawn and the text column fills the row.
    // The 8dp start padding sits inside the 64 by 44 dp size, so the image itself gets 56 dp of
    // width. The null contentDescription marks it as decorative.
    getLocalTrafficPainter(station)?.let { painter ->
      Image(
        modifier = Modifier
          .size(width = 64.dp, height = 44.dp)
          .padding(start = 8.dp),
        painter = painter,
        contentDescription = null,
      )
    }
  }
}

@Composable
private fun Description(
  modifier: Modifier = Modifier,
  durationInMinutes: Long,
) {
  // durationInMinutes is passed as the format argument of the string resource; the preview default
  // fills in 90.
  Text(
    modifier = modifier,
    text = stringResource(R.string.ticket_localTrafficTicket_duration, durationInMinutes),
    style = MaterialTheme.typography.bodySmall,
    color = MaterialTheme.colorScheme.onSurfaceVariant,
  )
}

@Composable
private fun Action(
  modifier: Modifier = Modifier,
  onClick: (() -> Unit),
) {
  SJTertiaryActionButton(
    modifier = modifier.fillMaxWidth(),
    onClick = onClick,
    text = stringResource(R.string.ticket_localTraffficTicket_showTicketAction),
  )
}

// Maps the local traffic station id to its operator logo, or null when unknown.
@Composable
private fun getLocalTrafficPainter(station: Station): Painter? {
  // This function is composable because painterResource and isSystemInDarkTheme must run inside
  // composition. Ids are matched as exact strings, several ids share one logo, and any id not
  // listed yields null.
  val painter = when (station.id) {
    "01317:074" -> painterResource(id = R.drawable.operator_sl)
    "71918:074" -> {
      // Only this branch depends on the system theme, and it picks the dark-mode drawable when
      // dark theme is on.
      if (isSystemInDarkTheme()) {
        painterResource(id = R.drawable.operator_ul_dark_mode)
      } else {
        painterResource(id = R.drawable.operator_ul)
      }
    }

    "01529:074" -> painterResource(id = R.drawable.operator_skanetrafiken)
    "01126:074" -> painterResource(id = R.drawable.operator_vasttrafik)
    "79000:074",
    "79001:074",
    "79002:074",
    "79003:074" -> painterResource(id = R.drawable.operator_dalatrafik)

    "79011:074",
    "79012:074",
    "79013:074",
    "79014:074",
    "79015:074" -> painterResource(id = R.drawable.operator_xtrafik)

    else -> null
  }
  return painter
}

/**
 * Rendered in both light and dark themes. The station id matches the first branch of
 * getLocalTrafficPainter, so the logo appears. Ids and departure time differ on every render
 * because preview() generates them.
 */
@PreviewLightDark
@Composable
private fun LocalTrafficTicketPreview() {
  SJPreview {
    LocalTrafficTicket(
      modifier = Modifier,
      ticket = LocalTrafficTicket.preview(
        location = Station(
          id = "01317:074",
          name = "Stockholms Lokaltrafik",
          shortName = null,
          latitude = null,
          longitude = null,
        )
      ),
      onShowPdfTicket = {},
    )
  }
}
