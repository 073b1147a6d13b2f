/*
 * Reads and writes Float and Double values in okio buffers as raw IEEE 754 bit patterns through
 * the 4-byte int and 8-byte long primitives. A written value reads back bit for bit.
 */
package com.melsanor.apputils.common.util

import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource

fun BufferedSource.readFloat(): Float = Float.fromBits(readInt())
fun BufferedSource.readDouble(): Double = Double.fromBits(readLong())

fun Buffer.writeFloat(value: Float): Buffer = apply { writeInt(value.toRawBits()) }
fun BufferedSink.writeFloat(value: Float): BufferedSink = apply { writeInt(value.toRawBits()) }
fun Buffer.writeDouble(value: Double): Buffer = apply { writeLong(value.toRawBits()) }
fun BufferedSink.writeDouble(value: Double): BufferedSink = apply { writeLong(value.toRawBits()) }
