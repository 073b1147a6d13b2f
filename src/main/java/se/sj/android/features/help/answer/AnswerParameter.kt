/*
 * Carries the selected question and the user's search text into the answer screen, and writes them
 * into a Parcel as the question's fields followed by the text.
 */
package se.sj.android.features.help.answer

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.features.help.models.Question

class AnswerParameter(val question: Question, val userInput: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        question.writeToParcel(dest, flags)
        dest.writeString(userInput)
    }

    companion object CREATOR : Parcelable.Creator<AnswerParameter> {

        override fun createFromParcel(parcel: Parcel): AnswerParameter {
            // Reads in the same order writeToParcel writes: the question first, then the string.
            // The text is declared non-null when written, so the assertion holds for parcels this
            // class made.
            return AnswerParameter(Question.CREATOR.createFromParcel(parcel), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnswerParameter?> {
            return arrayOfNulls(size)
        }
    }
}
