/*
 * Enumerates the kinds that a TicketDocument's type field can take.
 */
package se.sj.android.fagus.model.shared

enum class TicketType {
    Barcode,
    Svg,
    Pdf,

    Unknown
}
