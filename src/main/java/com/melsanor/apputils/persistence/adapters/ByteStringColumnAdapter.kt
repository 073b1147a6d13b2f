/*
 * Stores okio ByteString values in a SQLDelight column as raw byte arrays and turns them back on
 * read.
 */
package com.melsanor.apputils.persistence.adapters

import com.squareup.sqldelight.ColumnAdapter
import okio.ByteString
import okio.ByteString.Companion.toByteString

object ByteStringColumnAdapter : ColumnAdapter<ByteString, ByteArray> {
  override fun decode(databaseValue: ByteArray): ByteString = databaseValue.toByteString()
  override fun encode(value: ByteString): ByteArray = value.toByteArray()
}
