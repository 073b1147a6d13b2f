/*
 * Validates a traveller's discount and looks up the name of the person holding it. The first call
 * fetches discount information for the traveller's discount instance. The second builds a
 * timetable search for tomorrow between two frequent locations, with the traveller as a consumer
 * carrying that discount, and reads the customer name from the response. Both links write into the
 * shared mResult, and the final link returns that object whatever its input, so name stays null
 * when the search step fails and its error is swallowed.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.SyncLink;

import java.util.List;

import org.joda.time.LocalDate;

import retrofit2.Call;

import se.sj.android.api.objects.ApiLocation;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.DiscountInformation;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.SearchData;
import se.sj.android.api.parameters.ConsumerParameter;
import se.sj.android.api.parameters.TimetableSearchDataParameter;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.TravelReferenceDataCache;

import timber.log.Timber;

public class ValidateDiscountFlow extends Flow<Traveller, ValidateDiscountFlow.Result> {

    public static class Result {
        public DiscountInformation discountInformation;
        public Name name;
    }

    /**
     * Filled in step by step by the links' onSuccess callbacks; one instance belongs to each flow
     * object and is what the flow finally returns.
     */
    final Result mResult = new Result();

    final TravelsApiService mService;

    public ValidateDiscountFlow(Context context) {
        super(context);

        mService = new TravelsApiService(context);
    }

    @Override
    protected Chain<Result> createChain(Traveller traveller) {
        return new Chain<>(traveller)
                .link(new RetrofitLink<Traveller, DiscountInformation>() {
                    @Override
                    protected Call<DiscountInformation> createCall(Traveller input) throws Exception {
                        return mService.getDiscountInformation(input.discountInstance);
                    }

                    @Override
                    public void onSuccess(DiscountInformation body) {
                        super.onSuccess(body);
                        // Stored here because the next link outputs SearchData, so the discount
                        // information would otherwise not reach the result.
                        mResult.discountInformation = body;
                    }
                })
                .link(new RetrofitLink<DiscountInformation, SearchData>() {
                    @Override
                    protected Call<SearchData> createCall(DiscountInformation discountInformation) throws Exception {
                        // Retrieve "frequent destinations"
                        final List<ApiLocation> frequentLocations =
                            TravelReferenceDataCache.getInstance(context).getFrequentLocations();
                        // Needs at least two frequent locations, the first used as origin and the
                        // second as destination; with fewer, get throws IndexOutOfBoundsException.
                        final BasicObject from = frequentLocations.get(0).location;
                        final BasicObject to = frequentLocations.get(1).location;

                        // Uses the traveller captured from createChain rather than this link's
                        // input, which is the DiscountInformation from the previous step.
                        final ConsumerParameter consumerParameter = new ConsumerParameter(
                            traveller.consumerCategory.consumerCategory
                        );
                        consumerParameter.discountCodeId = discountInformation.discountCode.getId();
                        consumerParameter.discountInstance = traveller.discountInstance;

                        final TimetableSearchDataParameter searchParameter = new TimetableSearchDataParameter(from, to);
                        // Searches for the day after the device's current local date.
                        searchParameter.journeyDate = LocalDate.now().plusDays(1);
                        searchParameter.consumers.add(consumerParameter);
                        return mService.createSearchData(searchParameter);
                    }

                    @Override
                    protected boolean handleError(Throwable t) {
                        Timber.e(t, "Failed to get search data");
                        // Returning true swallows the failure after logging it, so the chain
                        // continues and the result is returned with name unset.
                        return true;
                    }

                    @Override
                    public void onSuccess(SearchData body) {
                        super.onSuccess(body);

                        // Reads only the first consumer, matching the single consumer added to the
                        // search; an empty list makes get throw, while a null entry or missing
                        // person customer just leaves name null.
                        final SearchData.Consumer consumer = body.consumers.get(0);
                        if (consumer != null && consumer.personCustomer != null) {
                            mResult.name = consumer.personCustomer.personName;
                        }
                    }
                })
                .link(new SyncLink<SearchData, Result>() {
                    @Override
                    public Result sync(SearchData searchData) {
                        return mResult;
                    }
                });
    }
}
