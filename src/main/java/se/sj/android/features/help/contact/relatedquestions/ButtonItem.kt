/*
 * Row holding the contact button label shown after the questions.
 */
package se.sj.android.features.help.contact.relatedquestions

data class ButtonItem(val text: String) : Item()
