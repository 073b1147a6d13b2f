/*
 * Result when a barcode is not CBOR-encoded, so no check runs.
 */
package se.sj.android.repositories.barcodevalidation

class UnsupportedFormatBarcodeValidationResult : BarcodeValidationResult
