/*
 * A barcode renderer fixed to ZXing's PDF417 format, with all other behavior coming from
 * StringBarcodeRenderer.
 */
package se.sj.android.repositories

import com.google.zxing.BarcodeFormat

internal object PDF417Renderer : StringBarcodeRenderer(BarcodeFormat.PDF_417)
