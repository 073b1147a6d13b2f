/*
 * Models a load as Loading, Success or Failure; both Success and Failure may carry null data.
 */
package se.sj.android.ctm.commute.model

sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    data class Success<T>(val data: T?) : Resource<T>()
    data class Failure<T>(val data: T?, val error: Throwable) : Resource<T>()
}
