/*
 * Sealed root type for the results that observeBarcode streams.
 */
package se.sj.android.repositories

sealed class BarcodeRenderResult
