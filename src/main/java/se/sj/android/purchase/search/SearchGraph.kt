/*
 * Serializable object with no members, usable as a type-safe navigation route.
 */
package se.sj.android.purchase.search

import kotlinx.serialization.Serializable

@Serializable
object SearchGraph
