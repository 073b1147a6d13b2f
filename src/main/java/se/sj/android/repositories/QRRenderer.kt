/*
 * String barcode renderer set to ZXing's QR code format.
 */
package se.sj.android.repositories

import com.google.zxing.BarcodeFormat

internal object QRRenderer : StringBarcodeRenderer(BarcodeFormat.QR_CODE)
