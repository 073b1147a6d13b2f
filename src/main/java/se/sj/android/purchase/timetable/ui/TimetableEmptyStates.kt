/*
 * Empty-state and layout pieces for the timetable screen. Both empty states hand their own
 * message, action label and callback to one private layout, which centres the text above a
 * secondary action button with 16.dp between them. TimetableErrorEmptyState and RetryActionContent
 * use the same retry string resource, so both retry actions read alike. TimetableLarge caps any
 * content at a fixed width in a top-centred box, and RetryActionContent puts a small refresh icon
 * beside the retry label.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.R
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton

/**
 * Shown when the applied filters leave no departures; the action opens the filters.
 */
@Composable
internal fun TimetableFiltersEmptyState(
    modifier: Modifier = Modifier,
    onAdjustFiltersClick: () -> Unit,
) {
    TimetableEmptyState(
        modifier = modifier,
        text = stringResource(R.string.purchase_timetableScreen_filtersEmptyState_text),
        action = stringResource(R.string.purchase_timetableScreen_filtersEmptyState_action),
        onActionClick = onAdjustFiltersClick,
    )
}

/**
 * Shown when the departures could not be fetched; the action fetches them again.
 */
@Composable
internal fun TimetableErrorEmptyState(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    TimetableEmptyState(
        modifier = modifier,
        text = stringResource(R.string.purchase_timetableScreen_errorEmptyState_text),
        action = stringResource(R.string.purchase_timetableScreen_retryAction),
        onActionClick = onRetry,
    )
}

/**
 * Shared body of both empty states. The caller's modifier goes straight onto the Column, so the
 * call site sets size, padding and placement, and only text, label and callback differ between the
 * two states.
 */
@Composable
private fun TimetableEmptyState(
    modifier: Modifier,
    text: String,
    action: String,
    onActionClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = text, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        SJSecondaryActionButton(onClick = onActionClick, text = action)
    }
}

/**
 * Lays its content out at most as wide as a timetable is on a large screen, centred.
 */
@Composable
fun TimetableLarge(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        // widthIn only caps the width, so on a narrow screen the inner box takes what is
        // available. The padding sits inside the cap, leaving at most 600 - 2 × 16 = 568.dp for
        // the content itself.
        Box(modifier = Modifier.widthIn(max = 600.dp).padding(16.dp), content = content)
    }
}

/**
 * The content of the action that fetches a failed price again.
 */
@Composable
internal fun RetryActionContent() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The icon has no content description because the label beside it already names the
        // action, so a screen reader reads it only once.
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = Icons.Filled.Refresh,
            contentDescription = null,
        )
        Text(
            text = stringResource(R.string.purchase_timetableScreen_retryAction),
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
