/*
 * Holds a shared JSON media type and a test for whether a media type is JSON.
 */
package se.sj.android.api

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object MediaTypes {
	@JvmField
	val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()!!
}

/**
 * Compares only type and subtype, so "application/json; charset=utf-8" also matches.
 */
fun MediaType.isJson() = type == "application" && subtype == "json"
