/*
 * Hosts a web-based support chat inside a WebView and turns what the page reports into ChatState
 * values for a listener. The page calls back into the view through the methods exposed under the
 * name Android. Each of those methods moves its work to the main thread before updating chatState,
 * and the chatState setter is the single point that notifies onChatStateChangeListener. Going the
 * other way, joinQueue, queryChatAvailability and leaveChatDialogue run named JavaScript functions
 * in the page and map the returned strings with the private asChat helpers. tearDown removes the
 * bridge and wipes cookies, cache and history, so reset is how a fresh session is started.
 */
package se.sj.android.features.help.chat.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.common.concurrent.isOnMainThread
import org.json.JSONObject
import se.sj.android.features.help.R
import se.sj.android.features.help.models.ChatAvailability
import se.sj.android.features.help.models.ChatState
import se.sj.android.features.help.models.Claims
import se.sj.android.features.help.models.ContactSource
import se.sj.android.util.colorSurface
import timber.log.Timber
import java.io.InputStreamReader

class ChatDialogueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var webView: WebView
    private lateinit var chatWebChromeClient: ChatWebChromeClient

    var onChatStateChangeListener: OnChatStateChangeListener? = null
    var onChatDialogueCloseListener: OnChatDialogueCloseListener? = null
    var onChatErrorListener: OnChatErrorListener? = null

    /**
     * One object implementing every listener interface can be set here; the setter fans it out to
     * the four separate listener properties, including the file chooser one that is forwarded to
     * the chrome client.
     */
    var chatCallbacks: ChatCallbacks? = null
        set(value) {
            onChatStateChangeListener = value
            onChatDialogueCloseListener = value
            onShowFileChooserListener = value
            onChatErrorListener = value
            field = value
        }

    /**
     * Forwarding to chatWebChromeClient relies on initView having created it, which init does
     * before any caller can reach this setter.
     */
    var onShowFileChooserListener: OnShowFileChooserListener? = null
        set(value) {
            chatWebChromeClient.mOnShowFileChooserListener = value
            field = value
        }

    init {
        // Must come first: it inflates the layout that holds R.id.webView and creates the chrome
        // client that the block below installs.
        initView()
        webView = findViewById<WebView>(R.id.webView)!!
        with(webView) {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            webViewClient = ChatWebViewClient(this@ChatDialogueView)
            webChromeClient = chatWebChromeClient
        }
        setup()
        webView.setBackgroundColor(context.colorSurface)
    }

    private fun initView() {
        View.inflate(context, R.layout.view_chat, this)
        chatWebChromeClient = ChatWebChromeClient()
    }

    /**
     * Page JavaScript calls this on a WebView background thread, so the update is posted to the
     * main thread with no delay; every bridge method below repeats the same pattern. A status of
     * isBusy, isOpen or isClosed maps to a ChatAvailability, and anything else maps to UNKNOWN.
     */
    @JavascriptInterface
    fun onGroupStatus(status: String) {
        if (isOnMainThread()) {
            chatState = ChatState.Ready(asChatAvailability(status))
        } else {
            ThreadUtils.implementation.postDelayedOnMainThread({
                chatState = ChatState.Ready(asChatAvailability(status))
            }, 0L)
        }
    }

    @JavascriptInterface
    fun onInitialized() {
        if (isOnMainThread()) {
            // Runs chat/main.js first, and only once it has evaluated asks the page for its
            // current state. The result arrives JSON-encoded, so a quoted reply of "Queued" is
            // stripped to Queued and becomes InQueue.
            loadScript(webView, CHAT_MAIN_SCRIPT_PATH) {
                webView.evaluateJavascript("getCurrentState()") {
                    chatState = asChatState(it.replace("\"", ""))
                }
            }
        } else {
            ThreadUtils.implementation.postDelayedOnMainThread({
                loadScript(webView, CHAT_MAIN_SCRIPT_PATH) {
                    webView.evaluateJavascript("getCurrentState()") {
                        chatState = asChatState(it.replace("\"", ""))
                    }
                }
            }, 0L)
        }
    }

    @JavascriptInterface
    fun onAppReady(state: String) {
        if (isOnMainThread()) {
            chatState = asChatState(state)
        } else {
            ThreadUtils.implementation.postDelayedOnMainThread({
                chatState = asChatState(state)
            }, 0L)
        }
    }

    @JavascriptInterface
    fun onClose() {
        // Order matters here: listeners see Ready and the close callback before tearDown
        // disconnects the bridge and blanks the page.
        if (isOnMainThread()) {
            chatState = ChatState.Ready()
            onChatDialogueCloseListener?.onDialogueClosed()
            tearDown()
        } else {
            ThreadUtils.implementation.postDelayedOnMainThread({
                chatState = ChatState.Ready()
                onChatDialogueCloseListener?.onDialogueClosed()
                tearDown()
            }, 0L)
        }
    }

    @JavascriptInterface
    fun onConversationClosed() {
        if (isOnMainThread()) {
            chatState = ChatState.Completed
        } else {
            ThreadUtils.implementation.postDelayedOnMainThread({
                chatState = ChatState.Completed
            }, 0L)
        }
    }

    @JavascriptInterface
    fun onConversationStarted() {
        if (isOnMainThread()) {
            chatState = ChatState.InDialog
        } else {
            ThreadUtils.implementation.postDelayedOnMainThread({
                chatState = ChatState.InDialog
            }, 0L)
        }
    }

    @JavascriptInterface
    fun onJoinedQueue() {
        Timber.d("onJoinedQueue")
        if (isOnMainThread()) {
            chatState = ChatState.InQueue
        } else {
            ThreadUtils.implementation.postDelayedOnMainThread({
                chatState = ChatState.InQueue
            }, 0L)
        }
    }

    fun onChatError(url: String?, errorCode: Int, description: String? = null) {
        onChatErrorListener?.onChatError(url, errorCode, description)
    }

    /**
     * An error while a conversation is in progress is only logged, so a live dialogue is not torn
     * down; in any other state the chat is marked Error, closed and torn down.
     */
    fun onError(errorCode: Int) {
        if (chatState is ChatState.InDialog) {
            Timber.i("An error occurred but the chat is opened, ignoring: $errorCode")
        } else {
            chatState = ChatState.Error
            onChatDialogueCloseListener?.onDialogueClosed()
            tearDown()
        }
    }

    var chatState: ChatState = ChatState.Unknown
        /**
         * Listeners are notified only when the new state differs from the current one by ChatState
         * equality, so the page reporting the same state twice yields one callback.
         */
        private set(value) {
            if (field != value) {
                field = value
                Timber.d("chatStateChanged: ${value.name}")
                onChatStateChangeListener?.onChatState(value)
            }
        }

    /**
     * Set by loadUrl; reading it before the first loadUrl call throws because it is lateinit.
     */
    lateinit var themeId: String

    fun reset() {
        tearDown()
        setup()
    }

    /**
     * Exposes this view to page scripts as Android; WebView only makes such an object visible to
     * JavaScript after the page next loads.
     */
    fun setup() = webView.addJavascriptInterface(this, "Android")

    fun tearDown() {
        // Removing cookies, cache and history means the next page load starts without the previous
        // session's stored state.
        with(CookieManager.getInstance()) {
            removeSessionCookies { Timber.d("Cleared session cookies") }
            removeAllCookies { Timber.d("Cleared cookies") }
        }
        with(webView) {
            removeJavascriptInterface("Android")
            loadUrl("about:blank")
            clearCache(true)
            clearHistory()
        }
    }

    fun loadUrl(url: String, themeId: String) {
        this.themeId = themeId
        webView.loadUrl(url)
    }

    /**
     * The reply is JSON-encoded, so quotes are removed first; for example "isOpen" becomes isOpen
     * and maps to OPEN, while a result such as null maps to UNKNOWN.
     */
    fun queryChatAvailability(callback: (ChatAvailability) -> Unit) {
        webView.evaluateJavascript("getGroupStatus()") {
            callback(asChatAvailability(it.replace("\"", "")))
        }
    }

    /**
     * Passes two arguments to the page's joinQueue: the claims array built by asJavaScriptObject
     * and the message as a string literal, which is empty when message is null.
     */
    fun joinQueue(message: String?, contactSource: ContactSource, claims: Claims) {
        // The message is passed as a quoted and escaped JavaScript string literal
        webView.evaluateJavascript(
            "joinQueue(${asJavaScriptObject(claims, message, contactSource)}, ${JSONObject.quote(message.orEmpty())})"
        ) {}
    }

    fun leaveChatDialogue() {
        webView.evaluateJavascript("leaveChatDialogue()") {
            // State becomes Ready only after the page has finished evaluating the call, not when
            // it is issued.
            chatState = ChatState.Ready()
        }
    }

    /**
     * Hands the chooser result to the callback the chrome client kept from the page's file
     * request; if none is pending, nothing happens.
     */
    fun onReceivedFile(resultCode: Int, data: Intent?) {
        chatWebChromeClient.uploadMessage?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(resultCode, data)
        )
    }
}

private const val CHAT_INIT_SCRIPT_PATH = "chat/init.js"

private const val CHAT_MAIN_SCRIPT_PATH = "chat/main.js"

private fun asChatAvailability(value: String): ChatAvailability = when (value) {
    "isBusy" -> ChatAvailability.BUSY
    "isOpen" -> ChatAvailability.OPEN
    "isClosed" -> ChatAvailability.CLOSED
    else -> ChatAvailability.UNKNOWN
}

/**
 * Unrecognized names, including any value that still carries quotes, fall back to Unknown.
 */
private fun asChatState(value: String): ChatState = when (value) {
    "Queued" -> ChatState.InQueue
    "InDialog" -> ChatState.InDialog
    "Ready" -> ChatState.Ready()
    "Completed" -> ChatState.Completed
    else -> ChatState.Unknown
}

// Reads a script from the assets and evaluates it in the web view
internal fun loadScript(webView: WebView, path: String, callback: (String) -> Unit) {
    // Does nothing, and never calls callback, when the view has no context or assets; the whole
    // file is read into memory and evaluated as one script.
    webView.context?.assets?.open(path)?.let { stream ->
        val script = InputStreamReader(stream).use { it.readText() }
        webView.evaluateJavascript(script) {
            callback(it)
        }
    }
}

/**
 * Builds one claim entry; only the value is escaped with JSONObject.quote and the key is inserted
 * as is, e.g. ("1.2", "Version") gives {"type": "Version", "values": ["1.2"]}.
 */
private fun asClaimObject(value: String, key: String) =
    """{"type": "$key", "values": [${JSONObject.quote(value)}]}""".trimIndent()

/**
 * Claims keep a fixed order: Version, Device, Platform, then Order ID if present, Name plus three
 * Prio entries when customer and loyalty card data exist, then Source, and Message if non-empty.
 * With none of the optional data the array has four entries; with all of it, ten.
 */
private fun asJavaScriptObject(claims: Claims, message: String?, contactSource: ContactSource): String =
    StringBuilder()
        .append("[")
        .append(asClaimObject(claims.version, "Version"))
        .append(",")
        .append(asClaimObject(claims.device, "Device"))
        .append(",")
        .append(asClaimObject("android", "Platform"))
        .apply {
            if (!claims.orderId.isNullOrEmpty()) {
                append(",")
                append(asClaimObject(claims.orderId, "Order ID"))
            }
        }
        .apply {
            claims.customerInfo?.let { customerInfo ->
                append(",")
                append(asClaimObject(customerInfo.name, "Name"))
                // The three Prio entries appear only together and only after Name, since the
                // loyalty card is read from customerInfo; points are written as text.
                customerInfo.loyaltyCard?.let { loyaltyCard ->
                    append(",")
                    append(asClaimObject(loyaltyCard.number, "Prio number"))
                    append(",")
                    append(asClaimObject(loyaltyCard.points.toString(), "Prio points"))
                    append(",")
                    append(asClaimObject(loyaltyCard.level, "Prio level"))
                }
            }
        }
        .append(",")
        .append(asClaimObject(contactSource.name, "Source"))
        .apply {
            // The message is sent here as a claim as well as being the second joinQueue argument.
            if (!message.isNullOrEmpty()) {
                append(",")
                append(asClaimObject(message, "Message"))
            }
        }
        .append(']')
        .toString()
