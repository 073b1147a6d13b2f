/*
 * Singleton BarcodeRenderResult case that carries no data, so every use refers to the same
 * instance.
 */
package se.sj.android.repositories

object MissingMTBKeysResult : BarcodeRenderResult()
