/*
 * Holds two composable lambdas as top-level values. One is a centered title and body for an
 * existing account. The other is a preview that renders ExistingMemberScreen with no-op callbacks.
 */
package se.sj.android.signup.existing_member

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.signup.R

/**
 * This only runs in a Column. The spacer weights 0.25 and 1 split the spare height so the text
 * sits about a fifth of the way down. For example, 500 dp spare gives 100 dp above and 400 dp
 * below.
 */
internal val existingAccountContent: @Composable ColumnScope.() -> Unit = {
    Spacer(Modifier.weight(0.25f))
    Text(
        text = stringResource(R.string.signup_existingMember_existingAccountTitle_label),
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineLarge,
    )
    Text(
        text = stringResource(R.string.signup_existingMember_existingAccount_label),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
    )
    Spacer(Modifier.weight(1f))
}

internal val existingMemberScreenPreviewContent: @Composable () -> Unit = {
    ExistingMemberScreen(Modifier, {}, {}, {})
}
