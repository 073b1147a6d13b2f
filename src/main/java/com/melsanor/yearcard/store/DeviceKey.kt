/*
 * Holds one device's identifier, key id, raw key bytes and expiry time.
 */
package com.melsanor.yearcard.store

import java.time.Instant

class DeviceKey(
  val deviceId: String,
  val keyId: String,
  val key: ByteArray,
  val expires: Instant,
  val ua: Int
)
