/*
 * Holds the issuer and key IDs read from a decoded barcode's issuer header.
 */
package se.sj.android.repositories.barcodevalidation

data class ValidBarcodeIssuerKeyDescription(val issuerId: String, val issuerKeyId: String) : BarcodeIssuerKeyDescription
