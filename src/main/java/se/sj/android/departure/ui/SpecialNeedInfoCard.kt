/*
 * Shows an information card about travelling with pets when the special need is Pets, and renders
 * nothing for any other value. The night-train variant differs only in its first line of text and
 * in not forcing full width. The preview stacks both cards so they can be compared.
 */
package se.sj.android.departure.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.departure.R
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCard

@Suppress("ModifierRequired")
@Composable
fun SpecialNeedInfoCard(specialNeed: SpecialNeed) {
    // Any special need other than Pets produces no UI at all, so callers can pass any value
    // without checking it first.
    if (specialNeed == SpecialNeed.Pets) {
        InfoCard(
            modifier = Modifier.fillMaxWidth(),
            content = {
                ListItem(headlineContent = { Text(stringResource(R.string.special_need_pets_description)) })
                ListItem(headlineContent = { Text(stringResource(R.string.special_need_pets_restrictions)) })
                ListItem(headlineContent = { Text(stringResource(R.string.special_need_pets_information)) })
            },
        )
    }
}

/**
 * Used for night trains only
 */
@Suppress("ModifierRequired")
@Composable
fun NightTrainSpecialNeedInfoCard(specialNeed: SpecialNeed) {
    if (specialNeed == SpecialNeed.Pets) {
        // Unlike the other card, no width modifier is passed here, so sizing is left to InfoCard's
        // defaults.
        InfoCard(
            content = {
                ListItem(headlineContent = { Text(stringResource(R.string.special_need_pets_night_train_description)) })
                ListItem(headlineContent = { Text(stringResource(R.string.special_need_pets_restrictions)) })
                ListItem(headlineContent = { Text(stringResource(R.string.special_need_pets_information)) })
            },
        )
    }
}

@SJPreview
@Composable
private fun SpecialNeedInfoCardPreview() {
    SJPreview {
        Column {
            SpecialNeedInfoCard(specialNeed = SpecialNeed.Pets)
            NightTrainSpecialNeedInfoCard(specialNeed = SpecialNeed.Pets)
        }
    }
}
