/*
 * Serves terms-of-service PDFs as content Uris that follow the user's selected locale. Each terms
 * stream turns a locale into a cache file name and a web URL, then calls load. load emits the
 * cached copy first, seeding it from the APK assets on first use, and then network refreshes. A
 * cached file changed within CACHE_TIMEOUT skips the download, and the download step is wrapped in
 * repeatDelayed and retry. The latest Uri is replayed to later subscribers and delivered on the
 * main thread.
 */
package se.sj.android.api

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import com.melsanor.apputils.common.io.deleteFile
import com.melsanor.apputils.common.util.DateUtils
import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.repeatDelayed
import com.melsanor.apputils.rxjava.util.retry
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import okio.buffer
import okio.sink
import okio.source
import se.sj.android.filesystem.FileProviderAccess
import se.sj.android.api.services.FileDownloadApiService
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.observeOnIO
import se.sj.android.preferences.Preferences
import timber.log.Timber
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

/**
 * Files live in context.cacheDir under the same names as the bundled assets, so the asset copy and
 * the downloaded copy share one path.
 */
class TermsDataImpl @Inject constructor(
    private val context: Context,
    private val fileDownloadApiService: FileDownloadApiService,
    internal val preferences: Preferences,
    private val fileProviderAccess: FileProviderAccess
) : TermsData {

    /**
     * The stream is built on first access. switchMap drops the previous locale's load when the
     * locale changes. autoConnect(1) starts the upstream at the first subscriber, and replay(1)
     * hands the last Uri to anyone subscribing later.
     */
    override val memberShipTermsObservable: Observable<Uri> by lazy {
        observeLocale()
            .switchMap(TermsDataImplMemberShipTermsObservableClosure2x1(this))
            .replay(1).autoConnect(1)
            .ensureObserveOnMain()
    }

    override val dataProtectionTermsObservable: Observable<Uri> by lazy {
        observeLocale()
            .switchMap { locale ->
                val name = getDataProtectionTosFileName(locale)
                val url = getDataProtectionTosUrl(locale)
                load(url, name)
            }
            .replay(1).autoConnect(1)
            .ensureObserveOnMain()
    }

    override val purchaseTermsObservable: Observable<Uri> by lazy {
        observeLocale()
            .switchMap(TermsDataImplPurchaseTermsObservableClosure2x1(this))
            .replay(1).autoConnect(1)
            .ensureObserveOnMain()
    }

    override val loginTermsObservable: Observable<Uri> by lazy {
        observeLocale()
            .switchMap(TermsDataImplLoginTermsObservableClosure2x1(this))
            .replay(1).autoConnect(1)
            .ensureObserveOnMain()
    }

    /**
     * distinctUntilChanged keeps an unchanged mapped locale from restarting every terms stream
     * downstream.
     */
    private fun observeLocale(): Observable<Locale> = preferences.observeSelectedLocale()
        .map(TermsDataImplObserveLocaleClosure)
        .distinctUntilChanged()

    /**
     * concatWith subscribes to the network part only after the APK/cache part completes. A cached
     * Uri therefore shows at once, and a download may replace it later. networkSuccess runs once
     * per Uri the network part emits.
     */
    internal fun load(url: HttpUrl, filename: String, networkSuccess: () -> Unit = {}): Observable<Uri> {
        // If the cache file does not pass the loadFromCache filter, this part completes empty and
        // only network results are emitted.
        val fromApk = copyFromApkIfNeeded(filename).andThen(loadFromCache(filename)).toObservable()
        val fromNetwork =
            downloadFromNetwork(filename, url).doOnNext { networkSuccess() }

        return fromApk.concatWith(fromNetwork).ensureObserveOnMain()
    }

    /**
     * Completes without a value when the filter rejects the file.
     */
    private fun loadFromCache(filename: String): Maybe<Uri> {
        return getCacheFile(filename)
            .filter(TermsDataImplLoadFromCacheClosure)
            .toUri()
    }

    /**
     * Only resolves the path on the IO scheduler; it does not create or read the file.
     */
    private fun getCacheFile(filename: String): Single<File> {
        return Single.fromCallable { context.cacheDir.resolve(filename) }
            .subscribeOn(Schedulers.io())
    }

    private fun downloadFromNetwork(filename: String, url: HttpUrl): Observable<Uri> {
        val downloadFileExists =
            getCacheFile(filename)
                .filter {
                    // abs also treats a timestamp ahead of the current time as stale. For example,
                    // a bundled copy stamped 0 is always older than 86,400,000 ms, so it gets
                    // downloaded.
                    val isOlderThanOneDay =
                        abs(DateUtils.currentTimeMillis - it.lastModified()) > CACHE_TIMEOUT
                    if (!isOlderThanOneDay)
                        Timber.d("Skipping file download at $url, already got a recent copy")
                    isOlderThanOneDay
                }
                .flatMap { downloadFileExists ->
                    fileDownloadApiService.downloadFile(url, downloadFileExists).observeOnIO()
                }
                .toUri()

        // An empty Maybe, meaning a fresh copy exists, emits nothing here. Errors go to retry with
        // an ExponentialBackoff built from one minute.
        return downloadFileExists.toObservable().repeatDelayed(
            CACHE_TIMEOUT,
            TimeUnit.MILLISECONDS
        ).retry(backoff = ExponentialBackoff(1, TimeUnit.MINUTES))
    }

    private fun Maybe<File>.toUri(): Maybe<Uri> {
        return map {
            fileProviderAccess.getUriForFile(context, it)
        }
    }

    /**
     * Runs only when the cache file is missing, so an existing or downloaded copy is never
     * overwritten by the asset.
     */
    private fun copyFromApkIfNeeded(filename: String): Completable {
        return getCacheFile(filename)
            .doOnSuccess { realFile ->
                if (realFile.exists()) return@doOnSuccess
                // The asset is copied to a separate .download file and then renamed. A copy
                // interrupted partway therefore never sits at the real cache path.
                val dlFile = context.cacheDir.resolve(filename + ".download")
                context.assets.open(filename, AssetManager.ACCESS_STREAMING)
                    .source().buffer().use { src -> dlFile.sink().use(src::readAll) }
                // Setting the time to 0 makes the staleness check in downloadFromNetwork download
                // a newer copy.
                if (dlFile.renameTo(realFile)) {
                    // Mark the bundled copy as outdated so a fresh one gets downloaded
                    realFile.setLastModified(0)
                } else {
                    Timber.w("Could not rename $dlFile to $realFile")
                }
                // Runs after both outcomes. After a successful rename the temporary file no longer
                // exists under this name.
                dlFile.deleteFile()
            }.ignoreElement()
    }

    companion object {
        /**
         * One day in milliseconds: 86,400,000.
         */
        internal val CACHE_TIMEOUT = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)

        private const val TOS_DATA_PROTECTION_URL = "content/dam/SJ/pdf/Appen/Hantering-av-personuppgifter.pdf"
        private const val TOS_DATA_PROTECTION_URL_EN = "content/dam/SJ/pdf/Appen/Handling-of-data-protection.pdf"

        private const val TOS_PURCHASE_URL = "content/dam/SJ/pdf/Appen/SJs-Kopvillkor.pdf"
        private const val TOS_PURCHASE_URL_EN = "content/dam/SJ/pdf/Appen/SJs-Terms-and-conditions-of-purchase.pdf"

        private const val TOS_LOGIN_URL = "content/dam/SJ/pdf/Appen/SJs-Inloggningsvillkor.pdf"
        private const val TOS_LOGIN_URL_EN = "content/dam/SJ/pdf/Appen/SJs-terms-and-conditions-of-log-in.pdf"

        private const val TOS_MEMBERSHIP_URL = "content/dam/SJ/pdf/Appen/SJ-Prio-Medlemsregler.pdf"
        private const val TOS_MEMBERSHIP_URL_EN = "content/dam/SJ/pdf/Appen/SJ-Prio-Membership-rules.pdf"

        private const val TOS_DATA_PROTECTION_NAME = "tos_data_protection.pdf"
        private const val TOS_DATA_PROTECTION_NAME_EN = "tos_data_protection_en.pdf"
        const val TOS_PURCHASE_NAME = "tos_purchase.pdf"
        const val TOS_PURCHASE_NAME_EN = "tos_purchase_en.pdf"
        const val TOS_SIGNUP_NAME = "tos_signup.pdf"
        const val TOS_SIGNUP_NAME_EN = "tos_signup_en.pdf"
        private const val TOS_MEMBERSHIP_NAME = "tos_membership.pdf"
        private const val TOS_MEMBERSHIP_NAME_EN = "tos_membership_en.pdf"

        /**
         * Only a locale equal to LOCALE_SWEDEN gets the Swedish file; every other locale gets the
         * English one.
         */
        fun getDataProtectionTosFileName(locale: Locale) =
            if (locale == LOCALE_SWEDEN) TOS_DATA_PROTECTION_NAME else TOS_DATA_PROTECTION_NAME_EN

        fun getPurchaseTosFileName(locale: Locale) =
            if (locale == LOCALE_SWEDEN) TOS_PURCHASE_NAME else TOS_PURCHASE_NAME_EN

        fun getYearCardTosFileName(locale: Locale) =
            if (locale == LOCALE_SWEDEN) TOS_MEMBERSHIP_NAME else TOS_MEMBERSHIP_NAME_EN

        fun getLoginFileName(locale: Locale) =
            if (locale == LOCALE_SWEDEN) TOS_SIGNUP_NAME else TOS_SIGNUP_NAME_EN

        /**
         * Paths are always resolved against the production web API base, whatever environment is
         * otherwise in use.
         */
        internal fun getDataProtectionTosUrl(locale: Locale) =
            Environment.Production.getWebApiUrl().resolve(if (locale == LOCALE_SWEDEN) TOS_DATA_PROTECTION_URL else TOS_DATA_PROTECTION_URL_EN)!!

        internal fun getPurchaseTosUrl(locale: Locale) =
            Environment.Production.getWebApiUrl().resolve(if (locale == LOCALE_SWEDEN) TOS_PURCHASE_URL else TOS_PURCHASE_URL_EN)!!

        internal fun getYearCardTosUrl(locale: Locale) =
            Environment.Production.getWebApiUrl().resolve(if (locale == LOCALE_SWEDEN) TOS_MEMBERSHIP_URL else TOS_MEMBERSHIP_URL_EN)!!

        internal fun getLoginTosUrl(locale: Locale) =
            Environment.Production.getWebApiUrl().resolve(if (locale == LOCALE_SWEDEN) TOS_LOGIN_URL else TOS_LOGIN_URL_EN)!!
    }
}
