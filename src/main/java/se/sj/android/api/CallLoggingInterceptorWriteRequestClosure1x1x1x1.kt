package se.sj.android.api

/** Splits a cookie header value into the individual cookies. */
internal object CallLoggingInterceptorWriteRequestClosure1x1x1x1 : (String) -> Sequence<String> {
    /**
     * Splits on semicolon plus space, so a bare semicolon without a space stays inside one cookie.
     */
    override fun invoke(header: String): Sequence<String> = header.splitToSequence("; ")
}
