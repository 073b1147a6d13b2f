/*
 * Maps each barcode encoding to its stored name; fromEncodingName throws NoSuchElementException
 * for an unknown name.
 */
package se.sj.android.repositories

enum class BarcodeEncoding(
    val encodingName: String
) {
    CBOR("cbor"), RAW("raw");

    companion object {
        fun fromEncodingName(name: String): BarcodeEncoding {
            return BarcodeEncoding.values().first { it.encodingName == name }
        }
    }
}
