package se.sj.android.features.yearcard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.features.yearcard.validate_travel_pass.ValidateTravelPassActivity
import se.sj.android.sjComponent
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

/** The signed-in customer's travel pass, opened from the tickets tab, shows as valid: its barcode, route, holder and validity. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the barcode is an image: the test reads it off the drawn screen
class ValidatePassTest {
    @Test fun `the travel pass shows its barcode, route, holder and validity`() {
        AndroidKeyStoreProvider.install()
        SignInServer.start(SignInServer.LOCAL_PORT).use { BackendServer.start().use {
            val component = AppHost.start().sjComponent
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            val login = background { component.getAuthManager().login(host) }
            val authorization = waitFor { shadowOf(host).nextStartedActivity }
            @Suppress("UNCHECKED_CAST")
            val page = Robolectric.buildActivity(Class.forName(authorization.component!!.className) as Class<Activity>, authorization).setup().get()
            val webView = page.findViewById<WebView>(page.resources.getIdentifier("common_auth_webview", "id", page.packageName))
            val redirect = (URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection)
                .apply { instanceFollowRedirects = false }.getHeaderField("Location")
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
            waitFor(login)

            val tab = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get()
            tab.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_tickets
            waitFor { nodes(tab).lastOrNull { n -> SemanticsActions.OnClick in n.config && all(n).any { "Accessibility open validate QR" in
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } } }.config[SemanticsActions.OnClick].action!!()
            val intent = waitFor { generateSequence { shadowOf(tab).nextStartedActivity }.firstOrNull { it.component?.className == ValidateTravelPassActivity::class.java.name } }
            val screen = Robolectric.buildActivity(ValidateTravelPassActivity::class.java, intent).setup().get()
            val payload = waitFor { ShadowLooper.idleMainLooper(); read(screen) }
            val (from, last) = Regex("\"validity\":\"(.+)/(.+?)\"").find(payload)!!.destructured.toList().map { LocalDate.parse(it).format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)) }
            assertTrue(payload, "\"trjctory\":\"Stockholm C - Uppsala C\"" in payload && "\"hldrName\":\"User\"" in payload)
            assertTrue(texts(screen).containsAll(listOf("Stockholm C—Uppsala C", "User , adult", "$from—$last")))
        } }
    }

    /** The Aztec code on the drawn screen, decoded; null while none is there. */
    private fun read(activity: Activity): String? {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return try { MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.AZTEC), DecodeHintType.TRY_HARDER to true)).text } catch (e: NotFoundException) { null }
    }
    private fun texts(activity: Activity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    private fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf) ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
    private fun nodes(activity: Activity) = roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    private fun <T> background(block: suspend () -> T): () -> Result<T>? {
        var result: Result<T>? = null
        Thread { result = runCatching { runBlocking { block() } } }.start()
        return { result }
    }
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(300) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); value()?.let { (it as? Result<*>)?.getOrThrow(); return it }; Thread.sleep(20) }
        throw AssertionError("timed out")
    }
}
