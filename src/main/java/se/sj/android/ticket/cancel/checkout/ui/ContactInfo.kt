/*
 * Renders the contact-information section of the cancellation checkout: a heading, a short
 * description, email and mobile-phone fields filled from ContactInfoState, and a tappable row
 * about personal information. The composable keeps no state of its own. The caller supplies the
 * values shown and the callback that the row invokes. A preview renders it with sample values.
 */
package se.sj.android.ticket.cancel.checkout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.cancel.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

/**
 * The modifier applies only to the outer Column; each child uses a fresh Modifier, so caller
 * padding or width reaches the section as a whole.
 */
@Composable
fun ContactInfo(
    modifier: Modifier = Modifier,
    state: ContactInfoState,
    onShowDataProtectionHandling: () -> Unit,
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.cancel_checkoutScreen_contactInformation),
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(modifier = Modifier.height(height = 4.dp))
        Text(text = stringResource(id = R.string.cancel_checkoutScreen_contactInformationDescription))
        Spacer(modifier = Modifier.height(height = 16.dp))
        // The value always comes from state and onValueChange ignores input, so any typed text is
        // dropped on the next recomposition and the field keeps showing state.email.
        SJOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = state.email,
            onValueChange = {},
            label = {
                Text(text = stringResource(id = R.string.cancel_checkoutScreen_email))
            },
        )
        Spacer(modifier = Modifier.height(height = 16.dp))
        SJOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = state.phoneNumber,
            onValueChange = {},
            label = {
                Text(text = stringResource(id = R.string.cancel_checkoutScreen_mobilePhone))
            },
        )
        // The clickable comes after the vertical padding, so the 16dp above and below the text is
        // part of the tap area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .clickable(onClick = { onShowDataProtectionHandling() }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.padding(end = 8.dp),
                text = stringResource(id = R.string.cancel_checkoutScreen_aboutPersonalInformation),
                style = MaterialTheme.typography.bodyLarge,
            )
            // The chevron has no content description because the Text beside it already names the
            // row.
            Icon(imageVector = Icons.Default.ChevronRight, contentDescription = null)
        }
    }
}

@Preview
@Composable
private fun ContactInfoPreview() {
    SJPreview {
        ContactInfo(
            state = ContactInfoState(
                email = "jane.doe@mail.example",
                phoneNumber = "072-1234567",
            ),
            onShowDataProtectionHandling = {},
        )
    }
}
