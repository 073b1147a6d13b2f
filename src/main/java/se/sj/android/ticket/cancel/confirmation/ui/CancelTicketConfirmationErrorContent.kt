/*
 * Shows two outcome screens for a ticket cancellation whose result is not fully confirmed. The
 * first is for when cancelling worked but loading the booking afterwards failed. The second is for
 * when it is unclear whether cancelling worked at all. Both stack an icon, a centered headline, a
 * label and the booking number in a column, and the second adds a card of help text. Neither holds
 * state: the caller passes only the booking number and an optional modifier.
 */
package se.sj.android.ticket.cancel.confirmation.ui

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
import se.sj.android.ticket.cancel.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * The caller's modifier comes first in the chain, so fillMaxWidth is always applied after whatever
 * the caller set.
 */
@Composable
fun FetchBookingFailedContent(
    modifier: Modifier = Modifier,
    bookingNumber: String,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Drawn as an Image rather than an Icon, so the checkmark keeps its own colors instead of
        // being tinted with the current content color. The null description makes screen readers
        // skip it, and the headline carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_done_checkmark),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )

        Spacer(Modifier.height(24.dp))

        HeadingText(
            text = stringResource(R.string.cancel_confirmationScreen_cancelTicketSucceededButFetchBookingFailed_screenTitle),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(56.dp))

        // The label sits directly above the number with no spacer, so the two read as one block.
        Text(
            text = stringResource(R.string.cancel_confirmationScreen_cancelTicketSucceededButFetchBookingFailed_bookingNumberLabel),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        // SelectionContainer makes the booking number selectable, so the user can copy it rather
        // than retype it.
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
fun CancelTicketMayHaveSucceededContent(
    modifier: Modifier = Modifier,
    bookingNumber: String,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Unlike the Image in the first screen, Icon tints the drawable with the current content
        // color.
        Icon(
            painter = painterResource(R.drawable.ic_info_48dp),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )

        Spacer(Modifier.height(24.dp))

        HeadingText(
            text = stringResource(R.string.cancel_confirmationScreen_cancelTicketMayHaveSucceeded_screenTitle),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(56.dp))

        Text(
            text = stringResource(R.string.cancel_confirmationScreen_cancelTicketMayHaveSucceeded_bookingNumberLabel),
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

        // Only this screen adds the outlined help card, placed 24dp below the number.
        Spacer(Modifier.height(24.dp))

        SJOutlinedCard {
            Text(
                text = stringResource(R.string.cancel_confirmationScreen_cancelTicketMayHaveSucceeded_helpText),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

@Composable
private fun FetchBookingFailedContentPreview() {
    // Renders the content inside SJPreview with a fixed sample booking number, so no real booking
    // is needed.
    SJPreview {
        FetchBookingFailedContent(
            bookingNumber = "A1B2C3D"
        )
    }
}

@Composable
private fun CancelTicketMayHaveSucceededContentPreview() {
    // Same sample number as the other preview, which lets the two screens be compared side by
    // side.
    SJPreview {
        CancelTicketMayHaveSucceededContent(
            bookingNumber = "A1B2C3D"
        )
    }
}
