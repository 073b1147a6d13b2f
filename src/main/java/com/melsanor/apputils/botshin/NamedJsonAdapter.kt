package com.melsanor.apputils.botshin

import com.squareup.moshi.JsonAdapter

/**
 * Base class of the generated Botshin adapters. The name given by the adapter (for example
 * `BotshinJsonAdapter(Station)`) is what [toString] returns, so Moshi's error messages and
 * debugging output name the adapter and the type it handles.
 */
abstract class NamedJsonAdapter<T> protected constructor(private val name: String) : JsonAdapter<T>() {
    final override fun toString(): String = name
}
