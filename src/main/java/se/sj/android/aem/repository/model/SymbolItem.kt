/*
 * Holds a symbol's heading and content, both required non-null strings.
 */
package se.sj.android.aem.repository.model

data class SymbolItem (val heading: String, val content: String)
