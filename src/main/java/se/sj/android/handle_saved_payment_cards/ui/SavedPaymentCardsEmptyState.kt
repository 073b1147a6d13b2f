/*
 * Centered text telling the user there are no saved payment cards and how one gets saved; it fills
 * all the space it is given.
 */
package se.sj.android.handle_saved_payment_cards.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/**
 * Shown instead of the list when there are no saved cards.
 */
@Composable
fun SavedPaymentCardsEmptyState(modifier: Modifier = Modifier) =
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Center alignment keeps wrapped lines centered as well, matching the column's centered
        // placement on both axes.
        Text(
            text = "You have no saved payment cards. A card can be saved when you pay with it.",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
