/*
 * Marker type for the outcomes of reading a barcode's issuer identifiers.
 */
package se.sj.android.repositories.barcodevalidation

interface BarcodeIssuerKeyDescription
