/*
 * Fieldless serializable singleton: one shared instance whose type alone identifies it.
 */
package se.sj.android.purchase.pick_food

import kotlinx.serialization.Serializable

@Serializable
data object PickFood
