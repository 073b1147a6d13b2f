/*
 * Declares a marker annotation that has no parameters and no meta-annotations.
 */
package se.sj.android.ui.compose.components

annotation class SJPreviewScreenSizes
