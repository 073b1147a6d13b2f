/*
 * Wraps a list of API errors, which may be null rather than empty.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class SJAPIErrorResponse(
        val errors: ImmutableList<ApiError>?
)
