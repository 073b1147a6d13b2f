/*
 * Row holding the header text shown above the questions.
 */
package se.sj.android.features.help.contact.relatedquestions

data class HeaderItem(val text: String) : Item()
