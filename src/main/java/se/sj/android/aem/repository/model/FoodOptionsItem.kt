/*
 * One food entry with non-null description, image alt text and image URL.
 */
package se.sj.android.aem.repository.model

data class FoodOptionsItem(val description: String, val imageAltText: String, val imageUrl: String)
