package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter

/**
 * The adapter factory of the app's own JSON types; their adapters are the Botshin ones.
 */
object KotshiSJKotshiJsonAdapterFactory : JsonAdapter.Factory by BotshinSJBotshinJsonAdapterFactory
