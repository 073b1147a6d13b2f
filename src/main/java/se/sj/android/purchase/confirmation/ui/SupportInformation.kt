/*
 * Shows how to reach customer service and offers the phone number as a button. A tap starts an
 * ACTION_DIAL intent with the number filled in. That opens the dialer for the user to place the
 * call, rather than calling directly.
 */
package se.sj.android.purchase.confirmation.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.R

/**
 * How to reach customer service, with the phone number as a button that opens the dialer.
 */
@Composable
internal fun SupportInformation(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The same string is both the button label and the tel: address, so the number shown is the
    // number dialled.
    val phoneNumber = stringResource(R.string.customer_service_phone)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = stringResource(R.string.purchase_confirmationScreen_supportInformation_text),
            style = MaterialTheme.typography.bodyLarge,
        )
        TextButton(
            onClick = { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))) },
        ) {
            Text(text = phoneNumber)
        }
    }
}
