/*
 * Wraps a server error as a user-facing error that can be passed between Android components as a
 * Parcelable. An explicit title wins; otherwise a string resource is picked by whether a reason
 * exists, and the message is the reason or a fallback text.
 */
package se.sj.android.api

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.api.objects.ApiError

data class PresentableApiError(
	val reason: String? = null,
	val title: String? = null,
	override val code: String?,
	override val field: String?,
) : PresentableError,
	Parcelable {

	constructor(apiError: ApiError) : this(
		code = apiError.code,
		reason = apiError.reason,
		field = apiError.field,
	)

	@Deprecated(message = "Use kotlin", replaceWith = ReplaceWith("copy(title = title)"))
	fun withTitle(title: String): PresentableApiError {
		return copy(title = title)
	}

	override val isUnknown: Boolean
		get() = reason == null

	/**
	 * Example: with title null and reason "Seat taken", the generic error label is returned; with
	 * reason null, the unknown error label is returned.
	 */
	override fun getTitle(context: Context): CharSequence {
		if (title != null) {
			return title
		}

		return if (reason == null) {
			context.getString(R.string.general_unknown_error_label)
		} else {
			context.getString(R.string.general_generic_error_label)
		}
	}

	override fun getMessage(context: Context): CharSequence {
		return reason ?: context.getString(R.string.general_unknown_error_text)
	}

	override fun describeContents(): Int = 0

	/**
	 * The write order is reason, title, code, field, and createFromParcel must read them back in
	 * exactly that order.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(reason)
		dest.writeString(title)
		dest.writeString(code)
		dest.writeString(field)
	}

	companion object CREATOR : Parcelable.Creator<PresentableApiError> {
		override fun createFromParcel(parcel: Parcel) = PresentableApiError(
			reason = parcel.readString(),
			title = parcel.readString(),
			code = parcel.readString(),
			field = parcel.readString(),
		)

		override fun newArray(size: Int) = arrayOfNulls<PresentableApiError>(size)
	}
}
