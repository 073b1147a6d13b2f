/*
 * Raw ARGB colors that SJPallet pairs into day and night variants.
 */
package se.sj.android.peek.theme

import androidx.compose.ui.graphics.Color

internal val leaf = Color(0xFF00AB3B)
internal val earth = Color(0xFFFF6701)

internal val pinkLight = Color(0xFFFCE9E9)
internal val pinkDark = Color(0xFF2B1111)
