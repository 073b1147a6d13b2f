/*
 * Supported barcode symbologies, each mapped to its renderer by an exhaustive when.
 */
package se.sj.android.repositories

enum class BarcodeType {
    AZTEC,
    QR,
    PDF417,
    ;

    val renderer: BarcodeRenderer
        get() = when (this) {
            AZTEC -> AztecRenderer
            QR -> QRRenderer
            PDF417 -> PDF417Renderer
        }
}
