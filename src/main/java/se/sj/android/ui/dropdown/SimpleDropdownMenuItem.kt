/*
 * Plain value item; toString returns the title, so ArrayAdapter's default text matches it.
 */
package se.sj.android.ui.dropdown

data class SimpleDropdownMenuItem(
    override val id: String,
    override val title: String,
    override val contentDescription: String? = null
) : DropdownMenuItem {
    override fun toString(): String = title
}
