// Stand-in written from its users (PayActivity, PayComponent, PayFragment_MembersInjector and the PayFragment* closures): the payment step of the older purchase flow, which confirms the payment and shows the card page in a web view (the source file is missing).
package se.sj.android.purchase.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.time.Instant
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.AccountManager
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ApiException
import se.sj.android.api.Environment
import se.sj.android.api.SJApiInterceptor
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.TokenSessionType
import se.sj.android.api.parameters.ConfirmationEmailsParameter
import se.sj.android.api.parameters.PaymentConfirmationParameter
import se.sj.android.api.parameters.PaymentParameter
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.PaymentApiService
import se.sj.android.api.services.ServletsApiService
import se.sj.android.databinding.FragmentPurchasePayBinding
import se.sj.android.filesystem.FileProviderAccess
import se.sj.android.persistence.SJDatabase
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.FetchedOrderCompressor
import se.sj.android.repositories.BarcodeRepository
import se.sj.android.repositories.FetchedOrder
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.PersistableOrder
import se.sj.android.ui.BaseFragment
import se.sj.android.util.Flavor

/**
 * Payment step: it confirms the payment with the payment service, either at once or through a card
 * page loaded in the web view. It then fetches and stores the paid order and ends through
 * finishWithResult or finishWithError.
 */
class PayFragment : BaseFragment() {

    @Inject lateinit var mBarcodesRepository: BarcodeRepository
    @Inject lateinit var ordersService: OrdersApiService
    @Inject lateinit var paymentService: PaymentApiService
    @Inject lateinit var moshi: Moshi
    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var interceptor: SJApiInterceptor
    @Inject lateinit var accountManager: AccountManager
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var servletsService: ServletsApiService
    @Inject lateinit var mDatabase: SJDatabase
    @Inject lateinit var mOrderRepository: OrderRepository
    @Inject lateinit var environment: Environment
    @Inject lateinit var fileProviderAccess: FileProviderAccess

    /**
     * Created or restored in onCreate and written to the saved bundle in onSaveInstanceState; its
     * flags are changed in place so the next save carries them.
     */
    var state: State? = null

    /**
     * Set only between onViewCreated and onDestroyView; every use goes through ?., so a request
     * finishing while no view exists only skips the UI update.
     */
    private var binding: FragmentPurchasePayBinding? = null
    /**
     * Holds every running request; it is cleared in onDestroy rather than onDestroyView, so
     * requests keep running while the view is recreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Read from the arguments in onCreate; the arguments hold it only when the fragment comes from
     * newInstance.
     */
    private lateinit var paymentParameter: PaymentParameter

    /**
     * FailureUnpaid and FailureUncertain extend Exception so they can travel as Rx errors;
     * checkUncertainPayment tells them apart with is-checks in its error handling.
     */
    sealed interface PaymentResultStatus {
        class Success(val url: HttpUrl, val sessionType: TokenSessionType) : PaymentResultStatus
        class FailurePaid(val order: SJAPIOrder) : PaymentResultStatus
        class FailureUnpaid : Exception(), PaymentResultStatus
        class FailureUncertain : Exception(), PaymentResultStatus
    }

    /**
     * Parcelable so the flags survive recreation under KEY_STATE; hasStartedPayment prevents a
     * second payment start, and isPollingUncertainPayment resumes the order check.
     */
    @Parcelize
    class State(
        var isPollingUncertainPayment: Boolean = false,
        var hasStartedPayment: Boolean = false,
    ) : Parcelable

    /**
     * Injection runs here, before onCreate, so every later lifecycle callback can use the
     * services.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerPayComponent.builder()
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was not created with newInstance, because the argument would be
        // missing.
        paymentParameter = requireArguments().getParcelable(ARG_PAYMENT_PARAMETER)!!
        // A fresh State with both flags false means the payment has not started yet.
        state = savedInstanceState?.getParcelable(KEY_STATE) ?: State()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_purchase_pay, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PayFragmentBindingClosure2(view)
        // Kept so that later callbacks can reach the progress bar and the web view.
        this.binding = binding
        commonInitToolbar(binding.toolbar, binding.appBar)
        // The web view is set up here, before onActivityCreated loads any page into it.
        setupWebView(binding.webView)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onCreate always runs before this and sets state, so the non-null assertion holds.
        val state = state!!
        // Order matters: an unfinished order check wins over a started payment. For example, after
        // recreation while the check was running, the order is checked again and no new payment is
        // started.
        when {
            state.isPollingUncertainPayment -> checkUncertainPayment()
            // restoreState returns null when the bundle holds no saved web view, for example when
            // savedInstanceState is null and an empty Bundle is passed. In that case the payment
            // is started again.
            state.hasStartedPayment -> if (binding?.webView?.restoreState(savedInstanceState ?: Bundle()) == null) startPayment()
            else -> {
                // Set before starting, so that a recreated fragment first tries to restore the web
                // view instead of starting from scratch.
                state.hasStartedPayment = true
                startPayment()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state and the web view history go into the same bundle; onActivityCreated reads both
        // back.
        outState.putParcelable(KEY_STATE, state)
        binding?.webView?.saveState(outState)
    }

    override fun onDestroyView() {
        // Dropped so that the view hierarchy is not kept after it is destroyed; later callbacks
        // see null.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // clear disposes the running requests but keeps the composite usable, unlike dispose.
        disposables.clear()
        super.onDestroy()
    }

    private fun setupWebView(webView: WebView) {
        @Suppress("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = PayFragmentSetupWebViewClosure1x1()
        webView.webViewClient = object : WebViewClient() {
            // Both overloads route to handleUrl, covering newer and older platform callbacks;
            // returning true stops the web view from loading that address.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleUrl(request.url.toString())

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handleUrl(url)

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // The progress bar is shown for each page load and hidden again in onPageFinished.
                binding?.progressBar?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * The card page ends on the API's payment success or error address; either one ends the web
     * view part of the payment.
     */
    private fun handleUrl(url: String): Boolean {
        // An address that OkHttp cannot parse is left for the web view to load.
        val httpUrl = url.toHttpUrlOrNull() ?: return false
        val successUrl = PaymentConfirmationParameter.getPaymentSuccessUrl(environment)
        val errorUrl = PaymentConfirmationParameter.getPaymentErrorUrl(environment)
        return when {
            // Only the host and the encoded path are compared, so a success address with any query
            // string or scheme still counts as a match.
            httpUrl.host == successUrl.host && httpUrl.encodedPath == successUrl.encodedPath -> {
                onPaymentSuccess()
                true
            }
            httpUrl.host == errorUrl.host && httpUrl.encodedPath == errorUrl.encodedPath -> {
                // The error page does not end in a failure by itself, because the order may still
                // have been paid.
                checkUncertainPayment()
                true
            }
            else -> false
        }
    }

    private fun startPayment() {
        val confirmationParameter = paymentParameter.paymentConfirmationParameter
        // The MVK branch does not use this request; it builds its own request in
        // startPaymentProcessForMvk.
        val confirmation = paymentService.createRegularPaymentConfirmation(paymentParameter.orderId, confirmationParameter)
        when {
            // The flavor is checked first, so for MVK the external confirmation flag is never
            // looked at.
            Flavor.isMvk -> startPaymentProcessForMvk()
            // Without an external confirmation, a successful confirmation request is enough, and
            // the order is fetched right away.
            !confirmationParameter.hasExternalPaymentConfirmation() -> {
                binding?.progressBar?.visibility = View.VISIBLE
                confirmation
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onPaymentSuccess() }, { finishWithError(it) })
                    .addTo(disposables)
            }
            else -> {
                binding?.progressBar?.visibility = View.VISIBLE
                // The confirmation result is zipped with the session token; if the zipped value is
                // not a Success, the cast fails and the chain ends in finishWithError.
                confirmation
                    .map(PayFragmentOnActivityCreatedLeakedSubscriptionClosure4x1)
                    .zipWith(interceptor.getToken(), PayFragmentOnActivityCreatedLeakedSubscriptionInvokeInlinedZipWithClosure4x1<HttpUrl, TokenSessionType, PaymentResultStatus.Success>())
                    .map { it as PaymentResultStatus.Success }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ loadPaymentPage(it) }, { finishWithError(it) })
                    .addTo(disposables)
            }
        }
    }

    private fun startPaymentProcessForMvk() {
        // Unlike loadPaymentPage, this path loads the address without setting a session cookie.
        binding?.progressBar?.visibility = View.VISIBLE
        paymentService.createRegularPaymentConfirmation(paymentParameter.orderId, paymentParameter.paymentConfirmationParameter)
            .map(PayFragmentStartPaymentProcessForMvkClosure3)
            .map { PayFragmentStartPaymentProcessForMvkClosure4(it)!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ binding?.webView?.loadUrl(it.toString()) }, { finishWithError(it) })
            .addTo(disposables)
    }

    private fun loadPaymentPage(success: PaymentResultStatus.Success) {
        val url = success.url.toString()
        // The cookie is set for the page address before loading it, so the first request to the
        // page already carries the session.
        CookieManager.getInstance().setCookie(url, success.sessionType.session.cookieValue)
        binding?.webView?.loadUrl(url)
    }

    /**
     * After the error page the order may still have been paid: the order is fetched again and a
     * paid order counts as a success. When the order can't be read the outcome is uncertain.
     */
    private fun checkUncertainPayment() {
        // The order is read with the cart token. A FailureUnpaid error is passed on unchanged, and
        // any other error goes through the shown recovery closure. A success leads to
        // onPaymentSuccess.
        ordersService.getOrder(cartToken())
            .retry(3) { PayFragmentOnActivityCreatedLeakedSubscriptionClosure5x1(it) }
            .map(PayFragmentOnActivityCreatedLeakedSubscriptionClosure5x2)
            .onErrorResumeNext { e: Throwable ->
                if (e is PaymentResultStatus.FailureUnpaid) Single.error(e)
                else PayFragmentOnActivityCreatedLeakedSubscriptionClosure5x3(e)
            }
            .doOnSubscribe(PayFragmentOnActivityCreatedLeakedSubscriptionClosure5x4(this))
            .doOnSuccess(PayFragmentOnActivityCreatedLeakedSubscriptionClosure5x5(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPaymentSuccess() }, { e ->
                state?.isPollingUncertainPayment = false
                // The flag is reset first so that a recreated fragment does not start the check
                // again. FailureUncertain ends with RESULT_UNCERTAIN, and every other error goes
                // to finishWithError.
                when (e) {
                    is PaymentResultStatus.FailureUncertain -> finishWithResult(PayActivity.RESULT_UNCERTAIN)
                    is ApiException -> finishWithError(e)
                    else -> finishWithError(e)
                }
            })
            .addTo(disposables)
    }

    private fun onPaymentSuccess() {
        // Fetches the order, stores it and waits for the email result; both must succeed, but an
        // email failure only sets the flag.
        binding?.progressBar?.visibility = View.VISIBLE
        val cartToken = cartToken()
        ordersService.getOrderWithSource(cartToken)
            .compose { PayFragmentOnPaymentSuccessClosure4(it) }
            .map { PersistableOrder(cartToken, it, accountManager.customerId) }
            .flatMap { order -> mOrderRepository.persistOrder(order).andThen(Single.just(FetchedOrder(order))) }
            .zipWith(sendConfirmationEmail(cartToken)) { order, emailFailed -> order to emailFailed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (order, emailFailed) ->
                preferences.lastPurchaseDateTime = Instant.now()
                // The order reload is fire-and-forget and is not added to disposables, so it is
                // not cancelled in onDestroy.
                mOrderRepository.reloadOrders().subscribe({}, PayFragmentOnPaymentSuccessClosure8)
                // The stored order goes back compressed with Moshi, together with whether the
                // confirmation email failed.
                finishWithResult(
                    Activity.RESULT_OK,
                    Intent()
                        .putExtra("se.sj.android.intent.extra.FETCHED_ORDER", FetchedOrderCompressor.compressOrder(order, moshi))
                        .putExtra("se.sj.android.intent.extra.EXTRA_CONFIRMATION_EMAIL_SEND_FAILED", emailFailed)
                )
            }, { finishWithError(it) })
            .addTo(disposables)
    }

    /**
     * Emits true when the confirmation email was asked for and could not be sent.
     */
    private fun sendConfirmationEmail(cartToken: String): Single<Boolean> {
        // The email comes from the contact information; no email means none is sent.
        val email = paymentParameter.paymentOrderParameter.contactInformation.getEmailOrNull()
        // No email is sent when none was asked for or no address exists, and this counts as not
        // failed.
        if (!paymentParameter.shouldSendConfirmationEmail || email == null) {
            return Single.just(false)
        }
        // A completed send maps to false and any error to true, so the email never fails the
        // payment chain.
        return servletsService.sendConfirmationEmails(ConfirmationEmailsParameter.create(cartToken, email))
            .toSingleDefault(false)
            .onErrorReturnItem(true)
    }

    /**
     * Falls back to the order id when no cart token was given.
     */
    private fun cartToken(): String = paymentParameter.cartToken ?: paymentParameter.orderId

    companion object {
        private const val ARG_PAYMENT_PARAMETER = "payment_parameter"
        /**
         * Key for State in the saved-instance bundle.
         */
        private const val KEY_STATE = "se.sj.android.purchase.payment.PayFragment:state"

        @JvmStatic
        fun newInstance(paymentParameter: PaymentParameter): PayFragment =
            PayFragment().apply {
                // The bundle holds exactly the one argument that onCreate reads back.
                arguments = Bundle(1).apply { putParcelable(ARG_PAYMENT_PARAMETER, paymentParameter) }
            }
    }
}
