package se.sj.android.repositories.barcodevalidation

/**
 * Returned when there is no barcode or it cannot be decoded; error says which.
 */
data class InvalidBarcodeIssuerKeyDescription(val error: String) : BarcodeIssuerKeyDescription
