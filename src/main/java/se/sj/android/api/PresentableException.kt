package se.sj.android.api

import se.sj.android.PresentableError

/**
 * Represents an Exception that should be used for
 * reporting errors to the user.
 */
interface PresentableException {
	val presentableError: PresentableError
	/**
	 * Defaults to false, so implementers must opt in to being logged.
	 */
	fun isLoggable(): Boolean = false
}
