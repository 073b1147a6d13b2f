package se.sj.android.api.objects

/**
 * The period a disruption lasts, as the serialized date-times the server sends.
 */
data class DisruptionInterval(
    val from: String,
    val to: String,
)
