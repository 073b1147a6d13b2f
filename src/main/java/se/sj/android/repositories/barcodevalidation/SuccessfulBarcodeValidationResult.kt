/*
 * Result when a barcode passes both the expiry and signature checks.
 */
package se.sj.android.repositories.barcodevalidation

class SuccessfulBarcodeValidationResult : BarcodeValidationResult
