package se.sj.android.purchase2.container

import android.net.Uri
import com.melsanor.apputils.appcompat.util.queryAsMap
import com.melsanor.apputils.common.dagger.ActivityScope
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.purchase2.PurchaseJourneyParameter

/**
 * The presenter for creating the purchase journey.
 *
 * If the [PurchaseJourneyParameter] is present (probably because we come from the train selection screen) we can directly go with that and provide the purchase journey.
 *
 * When no [PurchaseJourneyParameter] is present (probably because we come from the start screen or perhaps an application link with a campaign code)
 * we go through the following steps:
 *  - If coming from a promo link, follow it and save the URL in case it would fail with some web app requiring the user to enter some kind of discount code
 *  - Create a [PurchaseJourneyParameter] with optional campaign code
 *  - Provide the purchase journey with the provided [PurchaseJourneyParameter]
 */
@ActivityScope
class PurchasePresenter @Inject constructor(
    private val view: PurchaseView,
    private val parameter: PurchaseJourneyParameter?,
    private val client: OkHttpClient,
    @param:PromoLink private val promoLink: String?
) {
    companion object {
        private const val WEB_APP = "webApp"
        private const val MEMBERSHIP_CARD = "medlemskort"
        private const val CAMPAIGN_CODE_KEY = "campaignCode"
        private val campaignCodePattern = Pattern.compile("[A-Z0-9]{4,}")
    }

    /**
     * Shows the purchase journey directly if a parameter was given, otherwise gets
     * the real (http redirect) url destination for the promo link. If there is a campaign code/special code as part
     * of the link it will be extracted.
     */
    fun onInit() {
        // A supplied parameter skips the network entirely.
        if (parameter != null) {
            view.viewPurchaseJourney(parameter)
        } else {
            // Any error other than FollowRedirectException, a network failure or a missing link
            // for example, falls back to an empty parameter so the journey still opens.
            getActualPromoLink().subscribe({ url ->
                val parameterWithPromoCode = PurchaseJourneyParameter(
                    promotionCode = getPromoCodeFromPromoLink(url),
                )
                view.viewPurchaseJourney(parameterWithPromoCode)
            }) { throwable ->
                if (throwable is FollowRedirectException) {
                    view.launchInWeb(throwable.url)
                } else {
                    view.viewPurchaseJourney(PurchaseJourneyParameter())
                }
            }
        }
    }

    private fun getPromoCodeFromPromoLink(urlString: String): String? {
        // The first non-empty path segment of four or more uppercase letters or digits is taken as
        // the code, for example ".../SUMMER24"; only when no segment matches is the campaignCode
        // query value used.
        val campaignCode = urlString.split("/")
            .firstOrNull { it.isNotEmpty() && campaignCodePattern.matcher(it).matches() }

        return campaignCode ?: Uri.parse(urlString)
            .queryAsMap
            .let { if (it.containsKey(CAMPAIGN_CODE_KEY)) it[CAMPAIGN_CODE_KEY] else null }
    }

    /**
     * Loop through http redirects and return the last url where there was no redirect
     *
     * Throws FollowRedirectException which requires hand over to web chrome as the last url contains some
     * web app that requires the user to enter manually some kind of discount code which will not work
     * in the new purchase journey
     */
    private fun getActualPromoLink(): Single<String> {
        // A null link becomes an empty string, so building the Request fails and onInit falls back
        // to an empty parameter.
        var promoLinkStringRef = promoLink.orEmpty()

        return Single
            .fromCallable {
                var request: Request = Request.Builder()
                    .url(promoLinkStringRef)
                    .build()
                var response: Response = client.newCall(request).execute()
                // There is no limit on the number of hops; each response is closed once its
                // Location header has been read.
                while (response.isRedirect) {
                    // A missing Location header yields an empty URL, and building the next request
                    // then fails.
                    promoLinkStringRef = response.header("Location").orEmpty()
                    response.close()
                    // A link containing both markers needs a code typed in by the user, so it is
                    // handed to the browser.
                    request = if (promoLinkStringRef.contains(WEB_APP) && promoLinkStringRef.contains(MEMBERSHIP_CARD)) {
                        throw FollowRedirectException(promoLinkStringRef)
                    } else {
                        Request.Builder()
                            .url(promoLinkStringRef)
                            .build()
                    }
                    response = client.newCall(request).execute()
                }
                response.close()
                // Returns the URL of the last request, the first response that is not a redirect.
                promoLinkStringRef
            }
            .subscribeOn(Schedulers.io())
            .ensureObserveOnMain()
    }

    class FollowRedirectException(val url: String) : Exception()
}
