/*
 * Shows two centered layouts that present a booking number, titled by the
 * succeeded-but-fetch-failed and may-have-succeeded string resources. Both stack a 48dp graphic, a
 * heading, a label and the booking number in bold primary text. Only the second adds a help text
 * card.
 */
package se.sj.android.ticket.rebook.confirmation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.HeadingText

@Composable
fun FetchBookingFailedContent(
    modifier: Modifier = Modifier,
    bookingNumber: String,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image draws the checkmark drawable in its own colors, unlike the Icon in the other
        // layout, which is tinted with the current content color.
        Image(
            painter = painterResource(R.drawable.ic_done_checkmark),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )

        // There are 24dp below the graphic and 56dp below the heading. The second layout uses the
        // same gaps, so the two line up.
        Spacer(Modifier.height(24.dp))

        HeadingText(
            text = stringResource(R.string.rebook_confirmationScreen_rebookTicketSucceededButFetchBookingFailed_screenTitle),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(56.dp))

        // The label and the number are separate texts, so only the number can be selected.
        Text(
            text = stringResource(R.string.rebook_confirmationScreen_rebookTicketSucceededButFetchBookingFailed_bookingNumberLabel),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // SelectionContainer lets the user long-press, select and copy the booking number.
        SelectionContainer {
            Text(
                text = bookingNumber,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )
        }
    }
}

@Composable
fun RebookTicketMayHaveSucceededContent(
    modifier: Modifier = Modifier,
    bookingNumber: String,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon tints the info drawable with the current content color by default.
        Icon(
            painter = painterResource(R.drawable.ic_info_48dp),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )

        Spacer(Modifier.height(24.dp))

        HeadingText(
            text = stringResource(R.string.rebook_confirmationScreen_rebookTicketMayHaveSucceeded_screenTitle),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(56.dp))

        Text(
            text = stringResource(R.string.rebook_confirmationScreen_rebookTicketMayHaveSucceeded_bookingNumberLabel),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        SelectionContainer {
            Text(
                text = bookingNumber,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )
        }

        // Only this layout adds the help text, in an outlined card 24dp below the booking number.
        Spacer(Modifier.height(24.dp))

        SJOutlinedCard {
            Text(
                text = stringResource(R.string.rebook_confirmationScreen_rebookTicketMayHaveSucceeded_helpText),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
