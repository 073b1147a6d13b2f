package com.melsanor.apputils.appcompat.util.webview

import android.webkit.WebChromeClient

/**
 * A [WebChromeClient] to subclass, overriding only the callbacks needed.
 */
open class SimpleWebChromeClient : WebChromeClient()
