package se.sj.android.repositories.barcodevalidation

/**
 * Returned when the barcode has expired, its signature is invalid or it cannot be decoded; error
 * says which.
 */
data class FailedBarcodeValidationResult(val error: String) : BarcodeValidationResult
