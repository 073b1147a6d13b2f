/*
 * Builds an MSALSignInHelper by hand from the app's Dagger component, with reflection proxies for
 * the security and customer services, the account manager and the order and route repositories,
 * each call answered by method name. The account proxy keeps the last customer passed to
 * setLoggedInCustomer in stored. The repository proxies record, when their Completable runs, the
 * customer id that stored holds at that moment. Each helper step runs on its own thread while the
 * test thread passes the sign-in page and polls for the result, so the recorded list shows the
 * order and the customer of each reload.
 */
package se.sj.android.account

import android.app.Activity
import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.api.objects.AnonymousTokenInfo
import se.sj.android.api.objects.ApiToken
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.SJAPICustomer
import se.sj.android.api.objects.SJAPILoyaltyCardNumber
import se.sj.android.api.objects.TokenSessionType
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.LoyaltyCardInfo
import se.sj.android.api.services.SecurityApiService
import se.sj.android.app.AppHost
import se.sj.android.fagus.api.customer.CustomerApi
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.RouteSubscriptionRepository
import se.sj.android.sjComponent
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

/**
 * A sign-up and a password reset through the sign-in stand-in, with the API sign-in answering for member C1: the
 * orders and route subscriptions that they reload are reloaded for C1, not for whoever was stored before (no one).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MSALSignInHelperTest {

    @Test
    fun `after a sign-up or a password reset the orders and route subscriptions reload for the signed-in member`() {
        // Runs before AppHost.start, so the provider is installed by the time the app is created.
        AndroidKeyStoreProvider.install()
        // use closes the server when the block ends, also when an assertion throws.
        SignInServer.start(SignInServer.LOCAL_PORT).use {
            val component = AppHost.start().sjComponent
            var stored: LoggedInCustomer? = null
            val reloads = mutableListOf<String>()
            val session = TokenSessionType(ApiToken("session", "1"), ApiToken("service", "2"), false, false, "TRAVELLER")
            // Only the two token calls get an answer; any other method name is answered with null.
            val security = standIn<SecurityApiService> { name, _ ->
                when (name) {
                    "createToken" -> AnonymousTokenInfo(ImmutableList.of(session))
                    "signInUsingMSALToken" -> LoggedInTokenInfo(ImmutableList.of(session), "anna", LoggedInTokenInfo.Customer("C1", false, "CT1", null, null),
                        ImmutableList.of(SJAPILoyaltyCardNumber("P1")), secure = false, jwtRefresh = null)
                    else -> null
                }
            }
            val customers = standIn<CustomerApiService> { name, _ ->
                when (name) {
                    "getCustomerInformation" -> Single.just(SJAPICustomer("C1", Name("Anna", "Berg"), null, null, null, null, null))
                    "getLoyaltyCardInfo" -> Single.just(LoyaltyCardInfo.LoyaltyNotFound)
                    else -> null
                }
            }
            // The lambda ends in null, so setLoggedInCustomer returns nothing while the assignment
            // records its customer argument.
            val account = standIn<AccountManager> { name, args -> if (name == "setLoggedInCustomer") stored = args[0] as LoggedInCustomer?; null }
            // takeIf hands out the Completable only for reloadOrders and null otherwise; the
            // action reads stored when it is subscribed, not when it is built, so it records
            // whoever is stored by then.
            val orders = standIn<OrderRepository> { name, _ -> Completable.fromAction { reloads += "orders for ${stored?.customerId()}" }.takeIf { name == "reloadOrders" } }
            val routes = standIn<RouteSubscriptionRepository> { name, _ ->
                Completable.fromAction { reloads += "routes for ${stored?.customerId()}" }.takeIf { name == "getRefreshRouteSubscriptionsCompletable" }
            }
            // Reads the private customerApi field of the component's own helper, so the hand-built
            // helper shares that instance.
            val customerApi = MSALSignInHelper::class.java.getDeclaredField("customerApi").apply { isAccessible = true }.get(component.getMsalSignInHelper()) as CustomerApi
            // The arguments are positional and must follow the order of MSALSignInHelper's
            // constructor.
            val helper = MSALSignInHelper(security, customers, account, component.getAuthManager(), component.getFileProviderAccess(), component.getAnalytics(),
                component.getPreferences(), orders, routes, component.getMsalMigrationRepository(), customerApi)

            // A bare activity hosts the MSAL flows; passSignInPage watches it for the activity
            // that MSAL starts.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            val results = mutableListOf<Any>()
            // Each step is a suspend lambda whose result is taken as Any, so both steps run
            // through one loop.
            for (step in listOf<suspend () -> Any>({ helper.signupResult(host, "signup-token") }, { helper.resetPasswordResult(host) })) {
                // Clearing stored makes each step start signed out, so a reload that ran before
                // the API sign-in would record null.
                stored = null
                var result: Any? = null
                // runBlocking on its own thread leaves the test thread free to drive the main
                // looper and the sign-in page; result is written by that thread and read only by
                // polling.
                Thread { result = runBlocking { step() } }.start()
                // When no page is found, the error carries the step's result so far, which shows a
                // step that ended without opening the page.
                runCatching { AppHost.passSignInPage(host) }.onFailure { throw AssertionError("no sign-in page; result $result", it) }
                results += waitFor { result }
            }
            // Two entries per step, orders before routes, all for C1; the results list serves as
            // the failure message.
            assertEquals("$results", listOf("orders for C1", "routes for C1", "orders for C1", "routes for C1"), reloads)
        }
    }

    /** A [T] whose calls [answer] gives the result of, by name and arguments. */
    private inline fun <reified T> standIn(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> T::class.java.simpleName
                else -> answer(method.name, args.orEmpty())
            }
        } as T

    /**
     * Polls up to 400 times with a 50 ms sleep between tries, so about 20 seconds before it
     * throws, idling the main looper each time so posted work can run.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(400) {
            value()?.let { return it }
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        throw AssertionError("timed out")
    }
}
