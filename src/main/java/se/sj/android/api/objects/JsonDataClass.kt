package se.sj.android.api.objects

/**
 * Marks a data class whose JSON adapter is generated (see the Kotshi adapters).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class JsonDataClass
