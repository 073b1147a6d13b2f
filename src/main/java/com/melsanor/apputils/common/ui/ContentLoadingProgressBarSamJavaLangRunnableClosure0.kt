package com.melsanor.apputils.common.ui

/**
 * Adapts a Kotlin function to [Runnable].
 */
internal class ContentLoadingProgressBarSamJavaLangRunnableClosure0(private val function: () -> Any) : Runnable {
    /**
     * Any result of the function is discarded, since Runnable returns nothing.
     */
    override fun run() {
        function()
    }
}
