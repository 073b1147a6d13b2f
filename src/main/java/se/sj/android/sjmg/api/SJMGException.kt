package se.sj.android.sjmg.api

import io.ktor.client.plugins.ResponseException
import se.sj.android.features.yearcard.resplus.SJMGErrorMessage

/**
 * A ResponseException with a parsed error message.
 */
data class SJMGException(
  val responseException: ResponseException,
  val error: SJMGErrorMessage?,
) : Exception()
