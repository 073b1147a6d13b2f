package se.sj.android.features.help.models

/**
 * Represents data that is either still loading or has been loaded.
 */
sealed class Resource<out T>(open val id: Long) {

    /**
     * Loading carries no data, so as Resource<Nothing> it fits any Resource<T> through covariance.
     */
    data class Loading(override val id: Long) : Resource<Nothing>(id)
    data class Success<T>(override val id: Long, val data: T) : Resource<T>(id)
}
