package se.sj.android.api

/** Replaces a scrubbed JSON value with a fixed mask, so its real length is not revealed. */
internal object CallLoggingInterceptorCompanionScrubJsonClosure2 : (String) -> String {
    /**
     * The input value is ignored; every scrubbed value becomes the same six asterisks.
     */
    override fun invoke(value: String): String = "******"
}
