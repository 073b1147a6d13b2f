/*
 * Shared spacing constants in dp, where pairs of names share the values 16 and 24.
 */
package se.sj.android.ui.compose.theme

import androidx.compose.ui.unit.dp

val smallPadding = 8.dp
val regularPadding = 16.dp
val activityContentPadding = 16.dp
val sectionPadding = 24.dp
val largePadding = 24.dp
