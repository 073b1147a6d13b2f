/*
 * Contract for dropdown entries; the accessibility description defaults to null.
 */
package se.sj.android.ui.dropdown

interface DropdownMenuItem {
    val id: String
    val title: String
    val contentDescription: String? get() = null
}
