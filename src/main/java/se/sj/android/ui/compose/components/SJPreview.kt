package se.sj.android.ui.compose.components

/**
 * Marks a composable as an SJ preview.
 */
annotation class SJPreview
