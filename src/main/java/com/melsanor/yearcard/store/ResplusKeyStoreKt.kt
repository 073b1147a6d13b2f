/*
 * Declares the DataStore that holds the stored device key and converts between the DeviceKey model
 * and its protobuf form. Key bytes are kept as Base64 text and the expiry as epoch seconds in a
 * double, so both conversions must change together.
 */
@file:JvmName("ResplusKeyStoreKt")

package com.melsanor.yearcard.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.nimbusds.jose.util.Base64
import java.time.Instant
import se.sj.android.resplus.StoredDeviceKey

/**
 * DataStore holding at most one [StoredDeviceKey].
 */
internal val Context.deviceKeyDataStore by dataStore(fileName = "stored_device_key.pb", serializer = StoredDeviceKeySerializer)

/**
 * Decodes the Base64 text back to bytes, and toLong truncates the stored seconds, so 1.9 becomes
 * 1.
 */
internal fun StoredDeviceKey.asDeviceKey(): DeviceKey {
    return DeviceKey(
        deviceId = deviceId,
        keyId = keyId,
        key = Base64.from(key).decode(),
        expires = Instant.ofEpochSecond(expires.toLong()),
        ua = ua,
    )
}

/**
 * Only whole seconds survive, because epochSecond drops the nanosecond part of expires.
 */
internal fun DeviceKey.asStoredDeviceKey(): StoredDeviceKey {
    return StoredDeviceKey
        .newBuilder()
        .setDeviceId(deviceId)
        .setKeyId(keyId)
        .setKey(Base64.encode(key).toString())
        .setExpires(expires.epochSecond.toDouble())
        .setUa(ua)
        .build()
}
