package se.sj.android.api.objects;

import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import org.joda.time.LocalDate;

import se.sj.android.api.converters.SJMGLocalDateAdapter;
import se.sj.android.api.parameters.TrainTimetableKey;

public class Train extends AbsObject {
    public boolean isPassed;
    public String trainNumber;
    public String toStationName;
    public boolean cancelled;
    public Track track;
    @JsonAdapter(SJMGLocalDateAdapter.class)
    public LocalDate date;
    public String producerDescription;
    public String trainCompany;
    public String otn;
    public List<StationRemark> remarks;
    public String productDescription;
    public TrainTime time;
    public String fromStationName;

    private transient String mTrainDescription = null;

    public String getTrainDescription()
    {
        if(mTrainDescription == null){
            // The description is built once and cached; a null producerDescription falls back to
            // productDescription, and a later change to either field is not reflected.
            if(producerDescription == null || producerDescription.equals(productDescription)){
                mTrainDescription = producerDescription == null ? productDescription : producerDescription;
            }
            else{
                mTrainDescription = String.format("%s %s", producerDescription, productDescription);
            }
        }
        return mTrainDescription;
    }

    public TrainTimetableKey getKey() {
        // Without an otn the key is the train number plus the calendar day; with one, the otn plus
        // the calendar day. Both paths need time to be non-null.
        if(TextUtils.isEmpty(otn)){
            return new TrainTimetableKey(trainNumber, time.scheduledTime().toLocalDate());
        }

        return new TrainTimetableKey(otn, time.scheduledTime().toLocalDate());
    }
}
