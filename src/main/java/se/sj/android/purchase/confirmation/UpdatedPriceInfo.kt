/*
 * Serializable singleton without fields; it encodes only its type.
 */
package se.sj.android.purchase.confirmation

import kotlinx.serialization.Serializable

@Serializable
data object UpdatedPriceInfo
