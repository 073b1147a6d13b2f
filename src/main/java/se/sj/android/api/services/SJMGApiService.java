/*
 * Implements the traffic, remarks, route subscription, push message, train subscription and
 * traffic info interfaces against one REST backend, described by the nested Retrofit interface.
 * Nearly every public method follows the same path. getServiceAsync supplies the SJMGApi
 * implementation, flatMap issues one HTTP call that yields a Result, and a base class helper
 * (transformResultToApiError, maybeBody or completable) shapes it into the returned Rx type.
 * convertToError is the hook this class gives the base class for building the error. Dates are
 * turned into the strings the endpoints expect by three formatters, one of them built lazily and
 * kept in the instance. getTrainTimetable hands the raw Result straight back to the caller.
 */
package se.sj.android.api.services;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.melsanor.apputils.common.collect.ImmutableList;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.TemporalAccessor;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import se.sj.android.api.ApiService;
import se.sj.android.api.SJMGApiException;
import se.sj.android.api.TrafficInfoApi;
import se.sj.android.api.TrainSubscriptionApi;
import se.sj.android.api.objects.BookingInfoPushMessageAckRequest;
import se.sj.android.api.objects.MessageType;
import se.sj.android.api.objects.Remark;
import se.sj.android.api.objects.RouteSubscriptionParameter;
import se.sj.android.api.objects.SJMGDeviceRegistration;
import se.sj.android.api.objects.SJMGDisruption;
import se.sj.android.api.objects.SJMGPushMessagesCount;
import se.sj.android.api.objects.SJMGRouteSubscription;
import se.sj.android.api.objects.SJMGStation;
import se.sj.android.api.objects.SJMGTrainSubscription;
import se.sj.android.api.objects.StationTimetable;
import se.sj.android.api.objects.SubscriptionPushMessageAckRequest;
import se.sj.android.api.objects.TrainTimetable;
import se.sj.android.api.parameters.DeviceRegistrationParameter;
import se.sj.android.api.parameters.SJMGTrainSubscriptionParameter;

/**
 * Singleton scope lets the injector share one instance, and its cached formatter, across every
 * interface this class implements.
 */
@Singleton
public class SJMGApiService extends ApiService implements TrafficApiService, RemarksApiService,
        RouteSubscriptionsApiService, PushMessagesService, TrainSubscriptionApi, TrafficInfoApi {

    /**
     * Every method returns Single<Result<...>>. With the RxJava2 adapter, HTTP error statuses and
     * network failures therefore arrive as a Result value, not as a stream error, and the public
     * methods decide how each outcome surfaces. Visibility is relaxed for tests.
     */
    @VisibleForTesting
    interface SJMGApi {
        /**
         * Shares its path with the next method. Only the query parameters present tell the server
         * which lookup to do: otn with otnDateTime here, announcedTrainNumber with date below.
         */
        @GET("v4/train-timetables/")
        Single<Result<TrainTimetable>> getTrainTimetableByOperationalTrainNumber(
                @Query("otn") String operationalTrainNumber,
                @Query("otnDateTime") String dateTime);

        @GET("v4/train-timetables/")
        Single<Result<TrainTimetable>> getTrainTimetableByAnnouncedTrainNumber(
                @Query("announcedTrainNumber") String announcedTrainNumber,
                @Query("date") String date);

        /**
         * The File is not sent as a body; it goes out as the X-CacheFile request header.
         */
        @GET("v4/stations")
        Single<Result<ImmutableList<SJMGStation>>> getStations(
                @Header("X-CacheFile") File cacheFile);

        @GET("v4/disruptions")
        Single<Result<ImmutableList<SJMGDisruption>>> getDisruptions();

        /**
         * orderby and sort take the string constants named by the OrderBy and SortOrder
         * annotations on the public method.
         */
        @GET("v4/station-timetables")
        Single<Result<StationTimetable>> getClosestTimetable(
                @Query("latitude") double latitude,
                @Query("longitude") double longitude,
                @Query("orderby") String orderby,
                @Query("sort") String sort);

        /**
         * When time is null, Retrofit leaves that query parameter out entirely, and
         * getStationTimetable relies on this for today's date.
         */
        @GET("v4/station-timetables/{locationCode}")
        Single<Result<StationTimetable>> getStationTimetable(@Path("locationCode") String locationCode,
                @Query("filterByLocationCode") String filterByLocationCode,
                @Query("time") String date);

        @GET("v4/remarks/general-remarks")
        Single<Result<List<Remark>>> getGeneralRemarks();

        @GET("v4/remarks/station-remarks/{locationCode}")
        Single<Result<List<Remark>>> fetchRemarksForStation(@Path("locationCode") String stationId);

        @GET("v4/remarks/train-remarks/{trainNumber}")
        Single<Result<List<Remark>>> fetchRemarksForTrain(@Path("trainNumber") int trainNumber);

        @PUT("v4/devices/{deviceId}")
        Single<Result<SJMGDeviceRegistration>> putUserDeviceRegistration(@Path("deviceId") String userID,
                @Body DeviceRegistrationParameter body);

        @DELETE("v4/devices/{deviceId}")
        Single<Result<Void>> deleteUserDeviceRegistration(@Path("deviceId") String userID);

        @DELETE("v4/auto-added-train-subscriptions")
        Single<Result<Void>> deleteAutoAddedTrainSubscriptions(@Query("deviceID") String deviceID);

        @GET("v4/train-subscriptions")
        Single<Result<ImmutableList<SJMGTrainSubscription>>> getTrainSubscriptions(@Query("deviceID") String deviceID);

        @POST("v4/travelroute-subscriptions")
        Single<Result<SJMGRouteSubscription>> createTravelRouteSubscription(@Query("deviceID") String deviceID,
                @Body RouteSubscriptionParameter body);

        @PUT("v4/travelroute-subscriptions")
        Single<Result<SJMGRouteSubscription>> updateTravelRouteSubscription(@Query("deviceID") String deviceID,
                @Body RouteSubscriptionParameter body);

        @GET("v4/travelroute-subscriptions")
        Single<Result<ImmutableList<SJMGRouteSubscription>>> getTravelRouteSubscriptions(@Query("deviceID") String deviceID);

        @GET("v4/devices/{deviceId}/messages-count")
        Single<Result<SJMGPushMessagesCount>> getPushMessageCount(@Path("deviceId") String userId,
                @Query("messageType") String messageType);

        /**
         * Two overloads share this endpoint and differ only in body type. Java picks between them
         * at compile time from the declared type of the body argument.
         */
        @PUT("v4/devices/{deviceId}/messages/ack")
        Single<Result<Void>> markMessagesRead(@Path("deviceId") String userId,
                @Query("messageType") String messageType,
                @Body SubscriptionPushMessageAckRequest messageIds);

        @PUT("v4/devices/{deviceId}/messages/ack")
        Single<Result<Void>> markMessagesRead(@Path("deviceId") String userId,
                                              @Query("messageType") String messageType,
                                              @Body BookingInfoPushMessageAckRequest emptyRequest);

        @DELETE("v4/travelroute-subscriptions/{subscriptionID}")
        Single<Result<Void>> deleteTravelRouteSubscription(@Path("subscriptionID") String subscriptionId);

        /**
         * Sends the whole list as one request body; the response carries no content.
         */
        @POST("v4/train-subscriptions-bulk")
        Single<Result<Void>> postTrainSubscriptionsBulk(@Body ImmutableList<SJMGTrainSubscriptionParameter> trainSubscriptionParameters);

        @DELETE("v4/train-subscriptions/{subscriptionID}")
        Single<Result<Void>> deleteTrainSubscription(@Path("subscriptionID") String subscriptionId);
    }

    /**
     * Minute precision with a literal T and no zone, so seconds and any offset of the input are
     * dropped. The input must carry hour and minute fields, or formatting fails.
     */
    private static final DateTimeFormatter OTN_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
    /**
     * ISO_DATE appends an offset only when the value has one, so a LocalDate prints as a plain
     * yyyy-MM-dd string.
     */
    private static final DateTimeFormatter ATN_DATE_FORMATTER = DateTimeFormatter.ISO_DATE;

    /**
     * Cache for getLocalDateFormatter; it stays null until the first station timetable request for
     * a date other than today.
     */
    private DateTimeFormatter mDateTimeFormatter;

    /**
     * The Retrofit configured under the SJMGRetrofit name arrives wrapped in a Dagger Lazy, so it
     * is built only when first requested, and is handed to the base class.
     */
    @Inject
    protected SJMGApiService(@Named("SJMGRetrofit") Lazy<Retrofit> restAdapterLazy) {
        super(restAdapterLazy);
    }

    @NonNull
    @Override
    protected Exception convertToError(@NonNull Response<?> response) {
        // Builds the exception the base class uses for a Response, from the raw HTTP response and
        // its error body. createTravelRouteSubscription later reads httpStatusCode from exceptions
        // of this type.
        return new SJMGApiException(response.raw(), response.errorBody());
    }

    private DateTimeFormatter getLocalDateFormatter() {
        // Built on first use and kept in the field for later calls.
        if (mDateTimeFormatter == null) {
            // Prints the ISO local date followed by the fixed text T00:00, so a LocalDate with no
            // time fields becomes a date-time string pinned to midnight.
            mDateTimeFormatter = new DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE).appendLiteral("T00:00").toFormatter();
        }

        return mDateTimeFormatter;
    }

    /**
     * Gets the train timetable for a given operational train number and datetime.
     *
     * @param operationalTrainNumber the train number to fetch the Timetable for
     * @param dateTime the datetime to search.
     */
    @Override
    public Maybe<TrainTimetable> getTrainTimetableByOperationalTrainNumber(
            @NonNull String operationalTrainNumber,
            @NonNull TemporalAccessor dateTime) {
        // The date-time is formatted inside the lambda. A value lacking hour or minute fields
        // therefore makes the stream fail through RxJava instead of throwing from this call.
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.getTrainTimetableByOperationalTrainNumber(operationalTrainNumber, OTN_DATE_TIME_FORMATTER.format(dateTime)))
                .to(maybeBody());
    }

    /**
     * Gets the train timetable for a given announced train number and date.
     * An empty response is emitted as an error.
     *
     * @param announcedTrainNumber the train number to fetch the Timetable for
     * @param date the date to search.
     */
    @Override
    public Observable<TrainTimetable> getTrainTimetableByAnnouncedTrainNumber(
            String announcedTrainNumber,
            LocalDate date) {
        // After maybeBody, the three-way flatMap passes a value or an error through unchanged but
        // turns the empty case into a Throwable with message Empty. The Observable thus emits one
        // timetable and completes, or fails.
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.getTrainTimetableByAnnouncedTrainNumber(announcedTrainNumber, ATN_DATE_FORMATTER.format(date)))
                .to(maybeBody())
                .flatMap(timetable -> Maybe.just(timetable), error -> Maybe.error(error), () -> Maybe.error(new Throwable("Empty")))
                .toObservable();
    }

    /**
     * Gets all stations.
     *
     * @param cacheFile file passed to the request as its cache file header
     */
    @Override
    public Single<ImmutableList<SJMGStation>> getStations(@NonNull File cacheFile) {
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.getStations(cacheFile))
                .compose(transformResultToApiError());
    }

    /**
     * Get all disruptions
     */
    @Override
    public Single<ImmutableList<SJMGDisruption>> getDisruptions() {
        return getServiceAsync(SJMGApi.class)
                .flatMap(SJMGApi::getDisruptions)
                .compose(transformResultToApiError());
    }

    /**
     * Gets the timetable of the station closest to the given position.
     *
     * @param orderby TrafficApiService.OrderBy
     * @param sort TrafficApiService.SortOrder
     */
    @Override
    public Single<StationTimetable> getClosestTimetable(double latitude, double longitude,
                 @OrderBy String orderby, @SortOrder String sort) {
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.getClosestTimetable(latitude, longitude, orderby, sort))
                .compose(transformResultToApiError());
    }

    /**
     * Gets the timetable of a station. The date is only sent when it isn't today.
     *
     * @param locationCode The location code for a station
     * @param toLocationCode The to location for a station
     * @param date Date to timetable
     */
    @Override
    public Observable<StationTimetable> getStationTimetable(String locationCode, String toLocationCode, LocalDate date) {
        // LocalDate.now() uses the system default time zone, so whether a date counts as today
        // depends on the device zone. For today, time stays null and the parameter is dropped; any
        // other date, past or future, is sent as that date at T00:00.
        String time = (date.isEqual(LocalDate.now())) ? null : getLocalDateFormatter().format(date);

        // Converted to an Observable that emits the single timetable and then completes, or fails.
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.getStationTimetable(locationCode, toLocationCode, time))
                .compose(transformResultToApiError())
                .toObservable();
    }

    /**
     * Gets a list of general remarks
     */
    @Override
    public Single<List<Remark>> getGeneralRemarks() {
        return getServiceAsync(SJMGApi.class)
                .flatMap(SJMGApi::getGeneralRemarks)
                .compose(transformResultToApiError());
    }

    /**
     * Get remarks for a particular station
     *
     * @param locationCode The location code for a station
     */
    @Override
    public Single<List<Remark>> getRemarksForStation(@NonNull String locationCode) {
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.fetchRemarksForStation(locationCode))
                .compose(transformResultToApiError());
    }

    /**
     * Get remarks for a particular train
     *
     * @param trainNumber The announced train number for a train
     */
    @Override
    public Single<List<Remark>> getRemarksForTrain(int trainNumber) {
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.fetchRemarksForTrain(trainNumber))
                .compose(transformResultToApiError());
    }

    @Override
    public Single<SJMGDeviceRegistration> registerUserDevice(@NonNull DeviceRegistrationParameter body) {
        // The device id in the URL path is read from the body's own deviceID field, so path and
        // body name the same device.
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.putUserDeviceRegistration(body.deviceID, body))
                .compose(transformResultToApiError());
    }

    @Override
    public Completable deleteUserDeviceRegistration(@NonNull String deviceId) {
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.deleteUserDeviceRegistration(deviceId))
                .to(completable());
    }

    @Override
    public Completable deleteAutoAddedTrainSubscriptions(@NonNull String deviceId) {
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.deleteAutoAddedTrainSubscriptions(deviceId))
                .to(completable());
    }

    @Override
    public Single<ImmutableList<SJMGTrainSubscription>> fetchTrainSubscriptions(@NonNull String deviceId) {
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.getTrainSubscriptions(deviceId))
                .compose(transformResultToApiError());
    }

    @Override
    public Single<SJMGRouteSubscription> createTravelRouteSubscription(@NonNull RouteSubscriptionParameter body) {
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.createTravelRouteSubscription(body.getDeviceID(), body))
                .compose(transformResultToApiError())
                .onErrorResumeNext(throwable -> {
                    // A 409 status on create becomes RouteSubscriptionAlreadyExistsException,
                    // letting callers tell a duplicate from other failures. This matches only when
                    // the earlier step produced an SJMGApiException.
                    if (throwable instanceof SJMGApiException && ((SJMGApiException) throwable).httpStatusCode == 409) {
                        return Single.error(new RouteSubscriptionAlreadyExistsException());
                    }
                    // Every other error, of any type or status, passes through unchanged.
                    return Single.error(throwable);
                });
    }

    @Override
    public Single<SJMGRouteSubscription> updateTravelRouteSubscription(@NonNull RouteSubscriptionParameter body) {
        // Takes the device id from the body as create does, but uses PUT and has no 409
        // translation.
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.updateTravelRouteSubscription(body.getDeviceID(), body))
                .compose(transformResultToApiError());
    }

    @Override
    public Single<ImmutableList<SJMGRouteSubscription>> getTravelRouteSubscriptions(@NonNull String deviceId) {
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.getTravelRouteSubscriptions(deviceId))
                .compose(transformResultToApiError());
    }

    @Override
    public Completable markMessagesReadForSubscription(@NonNull String deviceId, @NonNull String messageId) {
        // Acknowledges one travel route message: the single id is wrapped in a one-element list
        // and sent with the TRAVELROUTEMSG server id as messageType.
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.markMessagesRead(deviceId, MessageType.TRAVELROUTEMSG.getServerId(), new SubscriptionPushMessageAckRequest(ImmutableList.of(messageId))))
                .to(completable());
    }

    @Override
    public Single<SJMGPushMessagesCount> getTravelRouteMessageCount(@NonNull String deviceId) {
        // Counts are asked per message type. This and getBookingInfoMessageCount hit the same
        // endpoint and differ only in the messageType value.
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.getPushMessageCount(deviceId, MessageType.TRAVELROUTEMSG.getServerId()))
                .compose(transformResultToApiError());
    }

    @Override
    public Completable markBookingInfoMessagesRead(@NonNull String deviceId) {
        // Uses the BookingInfoPushMessageAckRequest overload with its shared INSTANCE, so no
        // message ids are listed, unlike the travel route variant.
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.markMessagesRead(deviceId, MessageType.BOOKING_INFO.getServerId(), BookingInfoPushMessageAckRequest.INSTANCE))
                .to(completable());
    }

    @Override
    public Single<SJMGPushMessagesCount> getBookingInfoMessageCount(@NonNull String deviceId) {
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.getPushMessageCount(deviceId, MessageType.BOOKING_INFO.getServerId()))
                .compose(transformResultToApiError());
    }

    @Override
    public Completable deleteTravelRouteSubscription(@NonNull String subscriptionId) {
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.deleteTravelRouteSubscription(subscriptionId))
                .to(completable());
    }

    @Override
    public Completable postTrainSubscriptionsBulk(@NonNull List<SJMGTrainSubscriptionParameter> trains) {
        // The caller's List becomes the ImmutableList that the Retrofit method requires. This
        // happens inside the lambda, so it runs at subscription time, not when this method is
        // called.
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.postTrainSubscriptionsBulk(ImmutableList.copyOf(trains)))
                .to(completable());
    }

    @Override
    public Completable deleteTrainSubscription(@NonNull String subscriptionId) {
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.deleteTrainSubscription(subscriptionId))
                .to(completable());
    }

    @Override
    public Observable<Boolean> isUp() {
        // Makes no request: it reports the service as up with a single true and then completes.
        return Observable.just(true);
    }

    @Override
    public Single<Result<TrainTimetable>> getTrainTimetable(@NonNull String trainNumber,
            @NonNull String dateTime) {
        // Returns the raw Result with no error conversion, so the caller must check for HTTP and
        // network failures itself. dateTime is sent unformatted as the date query parameter of the
        // announced-number lookup.
        return getServiceAsync(SJMGApi.class)
                .flatMap(sjmgApi -> sjmgApi.getTrainTimetableByAnnouncedTrainNumber(trainNumber, dateTime));
    }
}
