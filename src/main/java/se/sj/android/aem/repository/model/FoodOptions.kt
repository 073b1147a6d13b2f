/*
 * Maps string keys to food items; the whole map may be null.
 */
package se.sj.android.aem.repository.model

data class FoodOptions(val items: Map<String, FoodOptionsItem>?)
