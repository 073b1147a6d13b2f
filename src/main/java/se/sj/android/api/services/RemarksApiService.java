package se.sj.android.api.services;

import io.reactivex.Single;

import java.util.List;

import se.sj.android.api.objects.Remark;

/**
 * Asks the server for remarks: general ones and those relating to a station or a train.
 */
public interface RemarksApiService {

    /**
     * Each call is a single request and emits the whole list at once or an error.
     */
    Single<List<Remark>> getGeneralRemarks();

    Single<List<Remark>> getRemarksForStation(String locationCode);

    Single<List<Remark>> getRemarksForTrain(int trainNumber);
}
