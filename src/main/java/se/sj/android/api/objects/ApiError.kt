/*
 * Holds an API error's code, field, reason and origin, each nullable and marked NullIfEmpty.
 */
package se.sj.android.api.objects

import se.sj.android.api.annotations.NullIfEmpty

data class ApiError(
        @NullIfEmpty val code: String?,
        @NullIfEmpty val field: String?,
        @NullIfEmpty val reason: String?,
        @NullIfEmpty val origin: String?,
)
