package se.sj.android.features.help.contact.relatedquestions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the user typed on the contact screen; the related questions are looked up for it and it is
 * handed on to the contact picker or the answer screen.
 */
@Parcelize
data class RelatedQuestionsParameter(
    val userInput: String,
) : Parcelable
