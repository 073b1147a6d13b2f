package se.sj.android.features.yearcard.resplus

import io.ktor.client.plugins.ResponseException

/**
 * A ResponseException with a parsed error message.
 */
data class SJMGException(
  val responseException: ResponseException,
  val error: SJMGErrorMessage?,
) : Exception()
