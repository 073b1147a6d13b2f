/*
 * A SimpleWebChromeClient subclass with no overrides, constructible only inside the module.
 */
package se.sj.android.purchase.payment

import com.melsanor.apputils.appcompat.util.webview.SimpleWebChromeClient

class PayFragmentSetupWebViewClosure1x1 internal constructor() : SimpleWebChromeClient()
