/*
 * Renders the station picker's sectioned list, using one row layout for every item.
 * onBindViewHolder chooses a bind overload by the item's runtime type: Station, FilterResult,
 * TrainButton or UseCurrentLocationsButton. State holds the sections, the filter that produced
 * them and the positions of the recents and nearby sections, -1 when absent. The station binder
 * uses those positions to choose its icon and whether to show a distance.
 */
package se.sj.android.traffic;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsanor.apputils.ui.recyclerview.ISection;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;
import com.melsanor.apputils.ui.recyclerview.SectionedArrayAdapterState;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.R;
import se.sj.android.api.objects.ApiLocation;
import se.sj.android.api.objects.Station;
import se.sj.android.purchase.locations.LocationFilterer;
import se.sj.android.util.LocationManager;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;

public class PickStationAdapter extends RecyclerViewAdapter<PickStationAdapter.State,RecyclerView.ViewHolder> {

    private final LocationManager mLocationManager;
    private final Context mContext;

    protected PickStationAdapter(Context context)
    {
        super(context, new State());
        mLocationManager = LocationManager.getInstance(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // There is a single view type, so every bind overload must set each view's visibility,
        // since recycled rows keep what the previous item set.
        return new ContentViewHolder(inflater.inflate(R.layout.item_pick_location, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // The section index is used only by the Station overload, to tell recent, nearby and other
        // stations apart.
        int section = state.getSectionForPosition(position);
        ContentViewHolder holder = (ContentViewHolder) viewHolder;

        final Object adapterItem = state.getAdapterItem(position);
        if (adapterItem instanceof TrainButton) {
            bind(holder, (TrainButton)adapterItem);
        } else if (adapterItem instanceof UseCurrentLocationsButton) {
            bind(holder);
        } else if (adapterItem instanceof Station) {
            bind(holder, (Station)adapterItem, section);
        } else if (adapterItem instanceof LocationFilterer.FilterResult) {
            bind(holder, (LocationFilterer.FilterResult<ApiLocation>)adapterItem);
        } else {
            // Any other item type is rejected rather than shown as a blank row.
            throw new IllegalArgumentException("Unknown item type " + adapterItem);
        }
    }

    /**
     * A recent station gets the history icon, and a nearby station gets the location icon and its
     * distance; other stations show no icon. The distance view is hidden outside the nearby
     * section, so stale text from a recycled row stays hidden.
     */
    public void bind(ContentViewHolder holder, Station station, int section) {
        int iconResId = -1;
        if (section == state.recentsSection) {
            iconResId = R.drawable.ic_history_24dp;
        } else if (section == state.nearbySection) {
            iconResId = R.drawable.ic_my_location_24dp;
            holder.distance.setText(PresentationUtils.formatDistanceTo(context, station));
        }

        if (iconResId > -1) {
            holder.icon.setImageResource(iconResId);
        }

        holder.icon.setVisibility(iconResId > -1 ? View.VISIBLE : View.GONE);
        holder.distance.setVisibility(section != state.nearbySection ? View.GONE : View.VISIBLE);

        holder.progressBar.setVisibility(View.GONE);
        holder.title.setText(station.name());

    }

    public void bind(ContentViewHolder holder) {
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(R.drawable.ic_my_location_24dp);

        // The spinner shows while location updates are being requested; the activity rebinds these
        // rows after a permission grant.
        if (mLocationManager.isRequestingUpdates()) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }

        holder.title.setText(R.string.use_current_location);
        holder.distance.setText(null);
    }

    public void bind(ContentViewHolder holder, TrainButton trainButton) {
        holder.icon.setVisibility(View.GONE);
        holder.distance.setText(null);

        holder.progressBar.setVisibility(View.GONE);
        String text;
        // isFilter chooses between the filter label and the plain train label, both formatted with
        // the train number.
        if (trainButton.isFilter) {
            text = mContext.getString(R.string.train_filter, trainButton.trainNumber);
        } else {
            text = mContext.getString(R.string.train_with_number, trainButton.trainNumber);
        }
        holder.title.setText(text);
    }

    public void bind(ContentViewHolder holder, LocationFilterer.FilterResult<ApiLocation> locationFilterResult) {
        holder.progressBar.setVisibility(View.GONE);
        holder.icon.setVisibility(View.GONE);
        holder.distance.setText(null);
        // The title shows the station with its matched part in bold.
        holder.title.setText(locationFilterResult.createHighlightedString(Typeface.BOLD));
    }

    public static class State extends SectionedArrayAdapterState<Section, Void, Object>
    {
        public ArrayList<Section> sections = new ArrayList<>();
        /**
         * Position of the recents section in sections, or -1; the station binder compares it with
         * each row's section.
         */
        public int recentsSection = -1;
        public int nearbySection = -1;
        /**
         * The filter behind the current sections, empty at first; SearchTask reuses matches when a
         * new filter extends it.
         */
        public String filter = "";

        public State() {}

        public State(State state)
        {
            super(state);
        }

        @Override
        public List<Section> getSections()
        {
            return sections;
        }
    }

    /**
     * A header-less section whose item list is kept as given, not copied.
     */
    public static class Section implements ISection<Void,Object>
    {
        public List<Object> items;

        public Section(List items)
        {
            this.items = items;
        }

        @Override
        public List<Object> getItems()
        {
            return items;
        }

        @Override
        public Void getHeader()
        {
            return null;
        }
    }

    /**
     * The train number is kept as text for the label; isFilter selects the label and, in the
     * activity, whether the number is returned as a result.
     */
    public static class TrainButton {
        public String trainNumber;
        public boolean isFilter;

        public TrainButton(String trainNumber, boolean isFilter) {
            this.trainNumber = trainNumber;
            this.isFilter = isFilter;
        }
    }

    /**
     * Marker item for the use-current-location row; clicking it starts the permission request.
     */
    public static class UseCurrentLocationsButton { }

    public static class ContentViewHolder extends RecyclerView.ViewHolder
    {
        public final ProgressBar progressBar;
        public final ImageView icon;
        public final TextView title;
        public final TextView distance;

        public ContentViewHolder(View itemView)
        {
            super(itemView);
            progressBar = ButterKnife.findById(itemView, R.id.progress);
            icon = ButterKnife.findById(itemView, R.id.icon);
            title = ButterKnife.findById(itemView, R.id.title);
            distance = ButterKnife.findById(itemView, R.id.distance);

            // Icons are tinted once per holder with the theme's primary color, which every row's
            // image then keeps.
            icon.setColorFilter(ThemeUtils.getColor(icon.getContext(), R.attr.colorPrimary));
        }
    }
}
