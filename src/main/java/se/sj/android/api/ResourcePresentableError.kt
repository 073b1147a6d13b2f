/*
 * A user-facing error built from string resource ids instead of text, made Parcelable by hand. At
 * least one of title and message must be given. A missing title yields null and a missing message
 * yields an empty string.
 */
package se.sj.android.api

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import se.sj.android.PresentableError

data class ResourcePresentableError @JvmOverloads constructor(
	@StringRes val titleRes: Int? = null,
	@StringRes val messageRes: Int? = null,
	override val isUnknown: Boolean = false,
	override val code: String? = null,
) : PresentableError, Parcelable {

	init {
		require(titleRes != null || messageRes != null) {
			"Both title and message cannot be empty"
		}
	}

	override fun getTitle(context: Context): CharSequence? {
		return titleRes?.let(context::getText)
	}

	override fun getMessage(context: Context): CharSequence {
		return messageRes?.let(context::getText) ?: ""
	}

	override fun describeContents(): Int = 0

	/**
	 * Each nullable id is written as a presence flag, 1 or 0, and the id follows only when the
	 * flag is 1. createFromParcel reads the flag first and reads an id only when the flag is
	 * non-zero. For example, titleRes null and messageRes 5 writes 0, 1, 5.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		titleRes?.let {
			dest.writeInt(1)
			dest.writeInt(it)
		} ?: dest.writeInt(0)

		messageRes?.let {
			dest.writeInt(1)
			dest.writeInt(it)
		} ?: dest.writeInt(0)

		dest.writeInt(if (isUnknown) 1 else 0)
		dest.writeString(code)
	}

	companion object CREATOR : Parcelable.Creator<ResourcePresentableError> {
		override fun createFromParcel(parcel: Parcel) = ResourcePresentableError(
			if (parcel.readInt() == 0) null else parcel.readInt(),// titleRes
			if (parcel.readInt() == 0) null else parcel.readInt(),// messageRes
			parcel.readInt() != 0, // unknown
			parcel.readString(),
		)

		override fun newArray(size: Int) = arrayOfNulls<ResourcePresentableError>(size)
	}
}
