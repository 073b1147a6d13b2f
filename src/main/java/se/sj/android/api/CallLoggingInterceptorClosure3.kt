package se.sj.android.api

/** Transformation applied to bodies; returns the body unchanged. */
internal object CallLoggingInterceptorClosure3 : (LoggedHttpCall, String) -> String {
    /**
     * The call argument is ignored, so every body passes through as is.
     */
    override fun invoke(call: LoggedHttpCall, body: String): String = body
}
