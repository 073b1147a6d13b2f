/*
 * Keeps the logged-in customer's company contracts in the local database and exposes them as
 * RxJava streams, along with the customer role and a rendered loyalty-card barcode. persist
 * replaces every stored contract row in one transaction, and getCustomerRoleObservable and the
 * daily-refreshed valid-contract stream read those rows back. logOut runs server-side token and
 * subscription removal at the same time as wiping local data and preferences, and it logs and
 * swallows errors from the network and database branches. observeLoyaltyCardBarcode follows the
 * logged-in customer and renders an Aztec barcode again only when the loyalty card itself changes.
 */
package se.sj.android.repositories;

import android.graphics.Bitmap;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.util.Optional;
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler;
import com.melsanor.apputils.rxjava.util.Streams;
import com.jakewharton.rx.ReplayingShare;
import com.squareup.moshi.Moshi;
import com.squareup.sqldelight.runtime.rx.RxQuery;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import kotlin.Unit;

import okio.ByteString;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

import se.sj.android.account.AccountManager;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.RequiredBasicObject;
import se.sj.android.api.objects.SJAPICompanyContract;
import se.sj.android.api.objects.SJAPICustomerDetails;
import se.sj.android.api.objects.SJAPILoyaltyCard;
import se.sj.android.api.objects.TokenSessionType;
import se.sj.android.api.services.RouteSubscriptionsApiService;
import se.sj.android.api.services.SecurityApiService;
import se.sj.android.persistence.Database;
import se.sj.android.persistence.extensions.RxQueryExt;
import se.sj.android.persistence.model.StoredCompanyContract;
import se.sj.android.preferences.Preferences;
import se.sj.android.util.CommonErrorUtils;
import se.sj.android.util.DateUtils;

import timber.log.Timber;

/**
 * Singleton scope means the shared contract stream built in the constructor exists once per
 * component instead of once per injection.
 */
@Singleton
public class CustomersRepositoryImpl implements CustomersRepository {

    private final Moshi mMoshi;
    private final SecurityApiService mSecurityApiService;
    private final RouteSubscriptionsApiService mRouteSubscriptionsApiService;
    private final Preferences mPreferences;
    private final Database mDatabase;
    private final OrderRepository mOrderRepository;
    /**
     * Resolved only when persist or observeLoyaltyCardBarcode first calls get(), not while this
     * repository is constructed.
     */
    private final Lazy<AccountManager> mAccountManager;
    /**
     * First read inside logOut through Single.fromCallable on the io scheduler, so resolving the
     * id never runs on the caller's thread.
     */
    private final Lazy<String> mDeviceId;

    /**
     * Company contracts valid at the current date. The query is run again each day so that
     * expired contracts drop out, and the result is shared between subscribers.
     */
    private final Lazy<Observable<ImmutableList<StoredCompanyContract>>> mCompanyContractsObservable;

    @Inject
    CustomersRepositoryImpl(
            Moshi moshi,
            SecurityApiService securityApiService,
            RouteSubscriptionsApiService routeSubscriptionsApiService,
            Preferences preferences,
            Database database,
            OrderRepository orderRepository,
            Lazy<AccountManager> accountManager,
            @Named("DeviceId") Lazy<String> deviceId
    ) {
        mMoshi = moshi;
        mSecurityApiService = securityApiService;
        mRouteSubscriptionsApiService = routeSubscriptionsApiService;
        mPreferences = preferences;
        mDatabase = database;
        mOrderRepository = orderRepository;
        mAccountManager = accountManager;
        mDeviceId = deviceId;

        // On each tick of Streams.observeTimeUnit with TimeUnit.DAYS, the current date in the zone
        // from DateUtils is computed, and switchMap drops the previous day's query for a new
        // selectValid(now, now) query that re-emits whenever the table changes. ReplayingShare
        // keeps one upstream for all subscribers and replays the last list to late ones.
        // distinctUntilChanged drops a new day's list when it equals the previous one.
        // DoubleCheck.lazy builds this chain once, on the first get().
        mCompanyContractsObservable = DoubleCheck.lazy((Provider<Observable<ImmutableList<StoredCompanyContract>>>) () -> Streams.observeTimeUnit(TimeUnit.DAYS, Schedulers.io())
                .map(tick -> LocalDate.now(ZoneId.of(DateUtils.getSJZoneId().getId())))
                .switchMap(now -> RxQueryExt.mapToImmutableList(RxQuery.toObservable(database.getStoredCompanyContractQueries().selectValid(now, now))))
                .compose(ReplayingShare.instance())
                .observeOn(EnsureMainThreadScheduler.INSTANCE)
                .distinctUntilChanged());
    }

    @Override
    public Observable<CustomerRole> getCustomerRoleObservable() {
        // Counts company-booker contract rows and re-emits on table changes: any count above zero
        // gives COMPANY_BOOKER, and zero gives TRAVELLER, for example after logOut has emptied the
        // table.
        return RxQuery.mapToOne(RxQuery.toObservable(mDatabase.getStoredCompanyContractQueries().selectCompanyBookerCount()))
                .map(count -> count > 0 ? CustomerRole.COMPANY_BOOKER : CustomerRole.TRAVELLER)
                .observeOn(EnsureMainThreadScheduler.INSTANCE);
    }

    @Override
    public Completable persist(
            SJAPICustomerDetails customerDetails
    ) {
        // The delete and the inserts share one transaction, so the contract queries see either the
        // old set or the new set, never an empty table in between.
        return Completable.fromAction(() -> mDatabase.transaction(false, transaction -> {
                    if (!mAccountManager.get().isLoggedIn()) {
                        // don't store data for logged out customers after API calls completes
                        return Unit.INSTANCE;
                    }

                    // Full replacement: a contract that is missing from the new details
                    // disappears, even if it is still valid.
                    mDatabase.getStoredCompanyContractQueries().delete_all();
                    // Stores one row per contract code. A contract with three codes gives three
                    // rows that share role, company and validity, and a contract with no codes
                    // gives no row at all.
                    for (SJAPICompanyContract companyContract : customerDetails.getCompanyContracts()) {
                        for (RequiredBasicObject code : companyContract.getContracts()) {
                            mDatabase.getStoredCompanyContractQueries().insertCompanyContract(
                                    companyContract.getRole(),
                                    companyContract.getCompany().getId(),
                                    companyContract.getCompany().getName(),
                                    companyContract.getValidFrom(),
                                    companyContract.getValidTo(),
                                    code.getId(),
                                    code.getName()
                            );
                        }
                    }
                    return Unit.INSTANCE;
                }))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ImmutableList<StoredCompanyContract>> observeValidCompanyContracts() {
        // Every caller receives the same shared stream instance described at the constructor.
        return mCompanyContractsObservable.get();
    }

    @Override
    public Completable logOut(TokenSessionType sessionType) {
        // The device id is resolved on io, and then four Completables run concurrently under
        // mergeArrayDelayError, which holds any failure until all of them finish. Token deletion
        // becomes a plain completion when sessionType is null. In the subscription branch, the
        // auto-added subscription delete and the device-registration delete each swallow their own
        // errors, so the registration delete still runs after a failed first call. deleteUserData
        // swallows its errors too. clearPreferences does not, so a failure there is what reaches
        // the subscriber.
        return Single.fromCallable(mDeviceId::get)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(deviceId ->
                        Completable.mergeArrayDelayError(
                                (sessionType == null
                                        ? Completable.complete()
                                        : mSecurityApiService.deleteUserToken(sessionType))
                                        .doOnError(ErrorUtils::onRxError)
                                        .onErrorComplete(),
                                mRouteSubscriptionsApiService.deleteAutoAddedTrainSubscriptions(deviceId).doOnError(ErrorUtils::onRxError).onErrorComplete()
                                        .andThen(mRouteSubscriptionsApiService.deleteUserDeviceRegistration(deviceId)).doOnError(ErrorUtils::onRxError).onErrorComplete()
                                        .doOnComplete(() -> mPreferences.setHasAddedTrainSubscriptions(false)),
                                deleteUserData(),
                                clearPreferences()
                        )
                );
    }

    /**
     * Resets the load timestamps to zero, the same value invalidateCustomerData writes to force
     * customer data to load again, and clears the train-subscription flag and the purchase terms.
     */
    private Completable clearPreferences() {
        return Completable.fromAction(() -> {
            mPreferences.setHasAddedTrainSubscriptions(false);
            mPreferences.setLastCustomerDataLoad(0);
            mPreferences.setLastOrderLoad(0);
            mPreferences.setLastLoyaltyUpdate(0);
            mPreferences.resetPurchaseTerms();
        });
    }

    //  Delete orders as well
    private Completable deleteUserData() {
        // Database errors are logged and swallowed before andThen, so cleanupDownloadedOrderData
        // still runs when the transaction fails. Its own errors are logged and swallowed in the
        // same way, so this Completable completes in both cases.
        return Completable.fromRunnable(() ->
                mDatabase.transaction(false, transaction -> {
                    // these orders was logged in customers orders (even though they were not necessarily attributed to
                    // the customer account)
                    mDatabase.getStoredOrderQueries().delete_orders_for_logged_in_customer();

                    // Runs after the order delete, so barcodes that belonged to the orders just
                    // removed already count as orphaned in this sweep.
                    mDatabase.getStoredJourneyBarcodeQueries().delete_orphaned();

                    mDatabase.getPropositionActionQueries().delete_all();
                    mDatabase.getStoredPropositionQueries().delete_all();
                    mDatabase.getStoredYearCardQueries().delete_all();
                    mDatabase.getStoredCompanyContractQueries().delete_all();

                    // Customer multirides are removed before the three orphan sweeps below, so
                    // their barcodes, options and locations are caught in the same transaction.
                    mDatabase.getStoredMultirideQueries().delete_customer_multirides();

                    mDatabase.getStoredMultirideBarcodeQueries().delete_orphaned();
                    mDatabase.getStoredMultirideOptionQueries().delete_orphaned();
                    mDatabase.getStoredMultirideLocationQueries().delete_orphaned();

                    mDatabase.getStoredTravelOrderItemQueries().delete_all();
                    mDatabase.getStoredTicketTextQueries().deleteOrphaned();

                    return Unit.INSTANCE;
                }))
                .subscribeOn(Schedulers.io())
                .doOnError(ErrorUtils::onRxError)
                .onErrorComplete()
                .andThen(mOrderRepository.cleanupDownloadedOrderData())
                .doOnError(ErrorUtils::onRxError)
                .onErrorComplete();
    }

    @Override
    public Observable<Optional<LoyaltyCardBarcode>> observeLoyaltyCardBarcode() {
        // Each customer emission becomes an Optional loyalty card, which is empty when no one is
        // logged in. distinctUntilChanged skips rendering again when other customer fields change
        // but the card is equal. switchMapSingle cancels a render still in progress when a
        // different card arrives.
        return mAccountManager.get().observeLoggedInCustomer()
                .map(customer -> Optional.Companion.invoke(customer.getValue() == null ? null : customer.getValue().loyaltyCard()))
                .distinctUntilChanged()
                .<Optional<LoyaltyCardBarcode>>switchMapSingle(loyaltyCardOptional -> {
                    SJAPILoyaltyCard loyaltyCard = loyaltyCardOptional.getValue();
                    // A missing card emits an empty Optional instead of an error, so subscribers
                    // see the barcode disappear after logout.
                    if (loyaltyCard != null) {
                        return renderLoyaltyCardBarcode(loyaltyCard)
                                .map(barcodeBitmap -> Optional.Companion.invoke(new LoyaltyCardBarcode(loyaltyCard, barcodeBitmap)));
                    } else {
                        return Single.just(Optional.empty());
                    }
                })
                .observeOn(EnsureMainThreadScheduler.INSTANCE);
    }

    @Override
    public Single<Bitmap> renderLoyaltyCardBarcode(SJAPILoyaltyCard loyaltyCard) {
        return Single.fromCallable(() -> {
            // Formats an Instant as its calendar day in that zone followed by the literal
            // T00:00:00, so the time of day is dropped. withZone is what lets this formatter
            // accept an Instant.
            DateTimeFormatter isoDateFormat = new DateTimeFormatterBuilder()
                    .append(DateTimeFormatter.ISO_LOCAL_DATE)
                    .appendLiteral("T00:00:00")
                    .toFormatter()
                    .withZone(ZoneId.of(DateUtils.getSJZoneId().getId()));

            // unknown tiers fall back to the first tier's code
            String type = "110";
            // Maps the tier string to the type code placed in the barcode payload. Switching on a
            // String requires getTier() to be non-null.
            switch (loyaltyCard.getTier()) {
                case "TIER_1":
                    type = "110";
                    break;
                case "TIER_2":
                    type = "120";
                    break;
                case "TIER_3":
                    type = "130";
                    break;
                default:
                    // The exception goes to CommonErrorUtils.throwIfDebug. If that call returns, a
                    // warning is logged and the type keeps its default code.
                    CommonErrorUtils.throwIfDebug(new IllegalArgumentException(String.format("Unknown loyalty tier %s", loyaltyCard.getTier())));
                    Timber.w("Unknown loyalty tier %s", loyaltyCard.getTier());
                    break;
            }

            // Member names are uppercased before encoding, and a null name is passed through as
            // null instead of failing.
            String first = loyaltyCard.getMember().first;
            String last = loyaltyCard.getMember().last;
            // The expiration is converted through epoch milliseconds into a threeten Instant so
            // that the same formatter can format it.
            LoyaltyCardBarcodeData loyaltyCardBarcodeData = LoyaltyCardBarcodeData.create(
                    first == null ? null : first.toUpperCase(),
                    loyaltyCard.getNumber(),
                    last == null ? null : last.toUpperCase(),
                    isoDateFormat.format(loyaltyCard.getStart()),
                    isoDateFormat.format(Instant.ofEpochMilli(loyaltyCard.getExpiration().toEpochMilli())),
                    type
            );

            // The payload is the Moshi JSON of the data object, encoded as UTF-8 bytes.
            ByteString aztecContent = ByteString.encodeUtf8(mMoshi.adapter(LoyaltyCardBarcodeData.class).toJson(loyaltyCardBarcodeData));

            // Rendering runs on the computation scheduler, and the Bitmap is delivered on the
            // Android main thread.
            return BarcodeType.AZTEC.getRenderer().render(aztecContent);
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resets the last customer data load time so that customer data is loaded again.
     */
    @Override
    public void invalidateCustomerData() {
        // Zero is the same value that clearPreferences writes during logOut.
        mPreferences.setLastCustomerDataLoad(0);
    }
}
