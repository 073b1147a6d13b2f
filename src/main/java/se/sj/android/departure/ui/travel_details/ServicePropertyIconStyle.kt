/*
 * Picks the icon tint: theme onSurface when enabled, palette color otherwise.
 */
package se.sj.android.departure.ui.travel_details

internal enum class ServicePropertyIconStyle {
    Enable,
    Disable,
}
