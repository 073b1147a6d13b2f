/*
 * Exception carrying a Retrofit response, with the response's text as its message.
 */
package se.sj.android.api

import retrofit2.Response

data class EmptyResponseBodyException(val response: Response<*>) : Exception(response.toString())
