/*
 * Marker type for the outcomes of checking a barcode's expiry and signature.
 */
package se.sj.android.repositories.barcodevalidation

interface BarcodeValidationResult
