/*
 * Feeds the location picker's RecyclerView with sectioned rows laid out by SuperSLiM's
 * LayoutManager. State holds a list of Sections, each an optional header plus items, and remembers
 * which section indices are the earlier-trips and nearby sections; the fragment replaces that
 * state through operations. onBindViewHolder maps each position to its section, writes the
 * section's start into the layout params, then dispatches on item type: the use-current-location
 * placeholder, a plain ApiLocation, or a FilterResult from a text search. Headers use
 * HeaderViewHolder; all other rows use ContentViewHolder, whose recycle hook undoes the one
 * per-row setting that not every bind resets.
 */
package se.sj.android.purchase.locations;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsanor.apputils.ui.recyclerview.ISection;
import com.melsanor.apputils.ui.recyclerview.RecyclableViewHolder;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;
import com.melsanor.apputils.ui.recyclerview.SectionedArrayAdapterState;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.R;
import se.sj.android.api.objects.ApiLocation;
import se.sj.android.purchase.locations.LocationFilterer.FilterResult;
import se.sj.android.ui.HeaderViewHolder;
import se.sj.android.util.LocationManager;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;

public class PickLocationAdapter extends RecyclerViewAdapter<PickLocationAdapter.State, ViewHolder> {

    /**
     * Queried at bind time to decide whether the use-current-location row shows its progress bar.
     */
    private final LocationManager mLocationManager;

    protected PickLocationAdapter(Context context) {
        // Starts with an empty State; the sections are filled in later by operations the fragment
        // applies.
        super(context, new State());
        mLocationManager = LocationManager.getInstance(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Only two view types are handled; any other value fails fast rather than being drawn with
        // the wrong layout.
        switch (viewType) {
            case ContentViewHolder.TYPE:
                holder = new ContentViewHolder(inflater.inflate(R.layout.item_pick_location, parent, false));
                break;
            case 4657409:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.header_pick_location, parent, false));
                break;
            default:
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        // SuperSLiM needs every row's layout params to carry the start position of the section it
        // belongs to, so all rows of one section get the same value.
        int section = state.getSectionForPosition(position);
        LayoutManager.LayoutParams params = LayoutManager.LayoutParams.from(vh.itemView.getLayoutParams());
        params.setFirstPosition(state.sectionHelper.sectionStart[section]);
        if (vh instanceof ContentViewHolder) {
            ContentViewHolder holder = (ContentViewHolder) vh;
            Object item = state.getAdapterItem(position);
            // The item kinds match what SetLocationsOperation puts into sections: the button
            // placeholder, raw locations from suggestions, and FilterResults from a typed query.
            if (item instanceof UseCurrentLocationsButton) {
                bind(holder);
            } else if (item instanceof ApiLocation) {
                bind(holder, (ApiLocation) item, section);
            } else if (item instanceof FilterResult) {
                bind(holder, (FilterResult<ApiLocation>) item);
            } else {
                throw new IllegalArgumentException("Unknown item type " + item);
            }
        } else if (vh instanceof HeaderViewHolder) {
            // For header rows the adapter item is the section's header text.
            String header = (String) state.getAdapterItem(position);
            HeaderViewHolder holder = (HeaderViewHolder) vh;
            holder.title.setText(header);
        } else {
            throw new IllegalArgumentException("Unknown view holder type " + vh);
        }
        // The params are written back after binding so the section start set above takes effect on
        // recycled views too.
        vh.itemView.setLayoutParams(params);
    }

    /**
     * Plain locations come only from suggestion sections; the icon is chosen by comparing the
     * section index with the indices stored in State, with a train icon for any other section such
     * as popular locations.
     */
    public void bind(ContentViewHolder holder, ApiLocation location, int section) {
        int icon;
        if (section == state.recentsSection) {
            icon = R.drawable.ic_history_24dp;
        } else if (section == state.nearbySection) {
            icon = R.drawable.ic_my_location_24dp;
        } else {
            icon = R.drawable.ic_train_24dp;
        }
        // Icon and progress bar visibility are reset here because the same holder may last have
        // shown a search result (icon hidden) or the button (spinner shown).
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(icon);
        holder.progressBar.setVisibility(View.GONE);
        holder.title.setText(location.location.getName());
        holder.distance.setText(PresentationUtils.formatDistanceTo(context, location));
    }

    /**
     * The spinner tracks whether the location manager is requesting updates, so rebinding visible
     * rows after a permission grant or a location change refreshes it.
     */
    public void bind(ContentViewHolder holder) {
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(R.drawable.ic_my_location_24dp);
        if (mLocationManager.isRequestingUpdates()) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
        holder.title.setText(R.string.use_current_location);
        // Cleared so a recycled holder does not keep a previous row's distance.
        holder.distance.setText(null);
    }

    /**
     * Search results show no icon; the title gets highlighting from the FilterResult, while the
     * content description is set to the plain name so accessibility reads the name, not the styled
     * text.
     */
    public void bind(ContentViewHolder holder, FilterResult<ApiLocation> item) {
        holder.progressBar.setVisibility(View.GONE);
        holder.icon.setVisibility(View.GONE);
        holder.title.setText(item.createHighlightedString(1));
        holder.title.setContentDescription(item.location.getName());
        holder.distance.setText(PresentationUtils.formatDistanceTo(context, item.location));
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder implements RecyclableViewHolder {

        static final int TYPE = -1069084414;

        public final ProgressBar progressBar;
        public final ImageView icon;
        public final TextView title;
        public final TextView distance;

        public ContentViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) ButterKnife.findById(itemView, R.id.progress);
            icon = (ImageView) ButterKnife.findById(itemView, R.id.icon);
            title = (TextView) ButterKnife.findById(itemView, R.id.title);
            distance = (TextView) ButterKnife.findById(itemView, R.id.distance);
            ThemeUtils.tintImageView(icon, R.attr.colorPrimary);
        }

        /**
         * Only search-result rows set a content description, so it is cleared here to keep it from
         * carrying over to a location or button row that reuses this holder.
         */
        @Override
        public void onRecycled() {
            title.setContentDescription(null);
        }
    }

    /**
     * Marker item with no data; its class alone identifies the use-current-location row for
     * binding, clicks and reloadVisibleItemsOfType.
     */
    public static class UseCurrentLocationsButton {}

    /**
     * The copy constructor duplicates the sections list itself but shares the Section objects it
     * contains.
     */
    public static class State extends SectionedArrayAdapterState<Section, CharSequence, Object> {
        public ArrayList<Section> sections = new ArrayList<>();
        /**
         * Index of the earlier-trips section, or -1 when there is none; SetLocationsOperation and
         * RemoveNearbySection keep it in step with the sections list.
         */
        public int recentsSection = -1;
        public int nearbySection = -1;
        /**
         * Query text the current sections were built from; empty while suggestions are shown,
         * which is how the fragment tells a search view from a suggestions view.
         */
        public String filter = "";

        public State() {
            super();
        }

        public State(State state) {
            super(state);
            sections = new ArrayList<>(state.sections);
            recentsSection = state.recentsSection;
            nearbySection = state.nearbySection;
            filter = state.filter;
        }

        @Override
        public List<Section> getSections() {
            return sections;
        }
    }

    /**
     * One block of rows; a null header means the section has no header row.
     */
    public static class Section implements ISection<CharSequence, Object> {
        public CharSequence header;
        public List<Object> items;

        public Section(CharSequence header, List<Object> items) {
            this.header = header;
            this.items = items;
        }

        public Section(List<Object> items) {
            this.header = null;
            this.items = items;
        }

        @Override
        public CharSequence getHeader() {
            return header;
        }

        @Override
        public List<Object> getItems() {
            return items;
        }
    }
}
