/*
 * Helpers that CBOR-encode builder output and turn raw bytes into an Aztec barcode image, plus the
 * UTC formatter used for signed header times. Bytes go through the Aztec encoder into a BitMatrix,
 * which is copied pixel by pixel into a black-and-white ARGB_8888 bitmap.
 */
@file:JvmName("BarcodeSignerKt")

package se.sj.android.features.yearcard.util

import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE

import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborEncoder
import co.nstant.`in`.cbor.model.DataItem

import com.google.zxing.aztec.encoder.Encoder
import com.google.zxing.common.BitMatrix

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import okio.Buffer
import okio.ByteString

/**
 * The zone is fixed to UTC, so the ZZZZZ offset always prints as Z.
 */
internal val DEVICE_HEADER_SIGNED_TIME_FORMATTER =
    DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmssZZZZZ").withZone(ZoneOffset.UTC)

internal fun ByteString.renderAsBarcode(): Bitmap {
  // 50 % error correction, layer count chosen by the encoder
  val encoderResult = Encoder.encode(toByteArray(), 50, 0)
  return encoderResult.matrix.renderAsBitmap()
}

internal fun BitMatrix.renderAsBitmap(): Bitmap {
  // The pixels are stored row by row, so the module at (x, y) goes to index y * width + x.
  val bwPixelsArray = IntArray(width * height)
  for (y in 0 until height) {
    val offset = y * width
    for (x in 0 until width) {
      bwPixelsArray[offset + x] = if (get(x, y)) BLACK else WHITE
    }
  }

  // Without an explicit stride, the row stride equals the width, which matches the layout of the
  // array filled above.
  return Bitmap.createBitmap(bwPixelsArray, width, height, ARGB_8888)
}

internal fun CborBuilder.encode() = build().encode()

/**
 * Every item is written in order into an in-memory okio Buffer, which is then drained into the
 * returned array.
 */
internal fun List<DataItem>.encode(): ByteArray {
  val buffer = Buffer()
  CborEncoder(buffer.outputStream()).run {
    encode(this@encode)
  }
  return buffer.readByteArray()
}
