/*
 * Where-to-stand data for a train at a platform: track, carriages in listed order, lettered stand
 * signs, the train's stop and back positions, and the screen direction. hasCompleteWsisData tells
 * whether enough is present to use it. The carriage order, read through isTrainReversed, decides
 * whether the rendered train is reversed. Together with goingRight it also decides whether assets
 * and doors are flipped. For rendering, the carriages become seatmap BookableCarriages, are
 * reversed when needed, and are then handed to SeatmapTrain.addEngines.
 */
package se.sj.android.api.objects;

import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.purchase.journey.seatmap.SeatmapUtils;
import se.sj.android.purchase.journey.seatmap.UnknownCarriageException;
import se.sj.android.seatmap.BookableCarriage;
import se.sj.android.seatmap.DisplayableCarriage;
import se.sj.android.seatmap.SeatmapTrain;

@AutoValue
public abstract class WhereToStandApiResponse {

    public static final String SCREEN_DIRECTION_RIGHT = "right";
    public static final String SCREEN_DIRECTION_LEFT = "left";

    @Nullable
    public abstract String track();

    @Nullable
    public abstract ImmutableList<WhereToStandCarriage> carriages();

    @Nullable
    public abstract ImmutableList<WhereToStandSign> standSigns();

    @Nullable
    public abstract LatLng trainStopPosition();

    @Nullable
    public abstract LatLng trainBackPosition();

    @Nullable
    public abstract String screenDirection();

    /**
     * Requires track, a non-empty carriage list, screen direction and both positions; standSigns
     * are not checked.
     */
    public boolean hasCompleteWsisData() {
        ImmutableList<WhereToStandCarriage> carriages = carriages();
        return track() != null &&
                carriages != null && carriages.size() > 0 &&
                screenDirection() != null &&
                trainStopPosition() != null &&
                trainBackPosition() != null;
    }

    public boolean goingRight() {
        // Only the exact string "right" counts. Null, "left" or any other value gives false.
        return SCREEN_DIRECTION_RIGHT.equals(screenDirection());
    }

    /**
     * Exact string match on carriageNumber; returns the first matching index, or -1 when there is
     * no match or carriages is null.
     */
    public int indexOfCarriage(String wagonNumber) {
        ImmutableList<WhereToStandCarriage> carriages = carriages();
        if (carriages == null) {
            return -1;
        }

        for (int i = 0; i < carriages.size(); i++) {
            if (carriages.get(i).carriageNumber().equals(wagonNumber)) {
                return i;
            }
        }

        return -1;
    }

    public boolean shouldFlipAssetsAndDoors() {
        // Flip when exactly one of "train is reversed" and "going right" holds; when both hold
        // they cancel each other out.
        return isTrainReversed() != goingRight();
    }

    /**
     * Each later carriage number is compared with the first carriage's number, and the first one
     * that differs decides: lower means reversed. Example: "5","5","3" gives true, and "1","2"
     * gives false. A list with no carriages, one carriage or only equal numbers gives false. A
     * non-numeric carriage number makes Integer.parseInt throw NumberFormatException.
     */
    public boolean isTrainReversed() {
        ImmutableList<WhereToStandCarriage> carriages = carriages();
        if (carriages == null) {
            return false;
        }

        int prevCarriageNumber = -1;
        for (WhereToStandCarriage carriage : carriages) {
            int currCarriageNumber = Integer.parseInt(carriage.carriageNumber());
            // -1 marks that no first number has been read yet.
            if (prevCarriageNumber == -1) {
                // Nothing to compare with, skip this iteration
                prevCarriageNumber = currCarriageNumber;
                continue;
            }
            if (prevCarriageNumber > currCarriageNumber) {
                return true;
            } else if (prevCarriageNumber < currCarriageNumber) {
                return false;
            }
        }
        return false;
    }

    /**
     * Maps the carriages in their listed order to BookableCarriages, with the type from
     * SeatmapUtils.carriageTypeFromCarriage and all three flags false. A null carriage list yields
     * an empty list. An UnknownCarriageException from the type lookup propagates to the caller.
     */
    public List<BookableCarriage> getDisplayableCarriages() throws UnknownCarriageException {
        ImmutableList<WhereToStandCarriage> carriages = carriages();
        List<BookableCarriage> result = new ArrayList<>();
        if (carriages != null) {
            for (WhereToStandCarriage carriage : carriages) {
                result.add(new BookableCarriage(carriage.carriageNumber(), SeatmapUtils.carriageTypeFromCarriage(carriage), false, false, false));
            }
        }
        return result;
    }

    public ImmutableList<DisplayableCarriage> getDisplayableCarriagesForRendering() throws UnknownCarriageException {
        List<BookableCarriage> carriages = getDisplayableCarriages();
        // When isTrainReversed holds, the order is flipped, so the first differing carriage number
        // is higher than the first carriage's before engines are added.
        return SeatmapTrain.addEngines(isTrainReversed() ? reverse(ImmutableList.copyOf(carriages)) : carriages);
    }

    /**
     * Builds a new list back to front; the input list is left as it was.
     */
    private static <T> ImmutableList<T> reverse(ImmutableList<T> carriages) {
        ArrayList<T> list = new ArrayList<>();
        for (int i = carriages.size() - 1; i >= 0; i--) {
            list.add(carriages.get(i));
        }
        return ImmutableList.copyOf(list);
    }

    public static WhereToStandApiResponse create(
            String track,
            ImmutableList<WhereToStandCarriage> carriages,
            ImmutableList<WhereToStandSign> standSigns,
            LatLng trainStopPosition,
            LatLng trainBackPosition,
            String screenDirection
    ) {
        return new AutoValue_WhereToStandApiResponse(track,
                carriages,
                standSigns,
                trainStopPosition,
                trainBackPosition,
                screenDirection
        );
    }

    public static JsonAdapter<WhereToStandApiResponse> jsonAdapter(Moshi moshi) {
        return new AutoValue_WhereToStandApiResponse.MoshiJsonAdapter(moshi);
    }
}
