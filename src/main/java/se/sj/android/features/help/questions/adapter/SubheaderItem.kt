/*
 * Row carrying only a header string, shown as a section title.
 */
package se.sj.android.features.help.questions.adapter

internal data class SubheaderItem(val header: String) : Item()
