package se.sj.android.presentation

import se.sj.android.api.objects.Name

/** A person's name for display: the parts that have text, trimmed and joined by one space. */
object Names {

    private val WHITESPACE = Regex("\\s+")

    /** "First Last" from the parts that have text; null when neither has any. */
    @JvmStatic
    fun format(firstName: CharSequence?, lastName: CharSequence?): String? =
        listOfNotNull(firstName, lastName)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .joinToString(" ")
            .ifEmpty { null }

    @JvmStatic
    fun format(name: Name?): String? = name?.let { format(it.first, it.last) }

    /** A name given in one string: trimmed, with each run of whitespace made one space. */
    @JvmStatic
    fun format(name: String): String = name.trim().replace(WHITESPACE, " ")
}

fun Name.format(): String? = Names.format(this)
