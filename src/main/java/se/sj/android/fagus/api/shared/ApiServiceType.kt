/*
 * Kotlinx-serializable service type record: code and name are required, while every other field,
 * including both string-to-string maps, is nullable.
 */
package se.sj.android.fagus.api.shared

import kotlinx.serialization.Serializable

@Serializable
data class ApiServiceType(
    val code: String,
    val name: String,
    val modality: String?,
    val brandCode: String?,
    val brandName: String?,
    val description: String?,
    val operatorName: String?,
    val ricsCode: String?,
    val externalReferences: Map<String, String>?,
    val translations: Map<String, String>?,
)
