/*
 * Lets the user choose which travellers on a ticket to cancel for. The fragment unwraps a
 * TicketOverview from its arguments, and AdapterState turns its unique consumer ids into a flat
 * list of spacer, divider, user and button entries that Adapter maps to view types. Tapping a user
 * row toggles its check mark and the id in AdapterState's selected set, and the button stays
 * disabled while that set is empty. Pressing the button copies the selection into the
 * TicketOverview and opens CancelTicketActivity with it. Only the selected ids are parcelled
 * through State; the item list is rebuilt from the arguments in onCreate.
 */
package se.sj.android.ticket;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener;
import com.melsanor.apputils.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import se.sj.android.R;
import se.sj.android.purchase.ButtonViewHolder;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.RecyclerViewAdapter;
import se.sj.android.ui.SpaceViewHolder;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;

/**
 * Fragment containing the consumers for whom the user can select which to cancel.
 */
public class CancelTicketSelectUsersFragment extends StatefulBaseFragment<CancelTicketSelectUsersFragment.State> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Unwrapped from the arguments in onCreate; it also receives the selection before it is handed
     * to CancelTicketActivity.
     */
    private TicketOverview mTicketOverview;

    private static final String ARG_TICKET_OVERVIEW = "ticket_overview";

    /**
     * Wraps the overview with Parcels so it can travel in the argument Bundle; onCreate reverses
     * this with Parcels.unwrap under the same key.
     */
    public static CancelTicketSelectUsersFragment newInstance(TicketOverview ticketOverview) {
        Bundle bundle = new Bundle(1);
        CancelTicketSelectUsersFragment fragment = new CancelTicketSelectUsersFragment();
        bundle.putParcelable(ARG_TICKET_OVERVIEW, Parcels.wrap(ticketOverview));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public State createNewState() {
        return new State();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTicketOverview = Parcels.unwrap(getArguments().getParcelable(ARG_TICKET_OVERVIEW));

        // Rebuilds the row list each time the fragment is created; setTicketOverview does not
        // touch selectedUserIds, so any selection held in State is kept.
        state.adapterState.setTicketOverview(mTicketOverview);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cancel_ticket_select_users, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().commonInitToolbar(mToolbar);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The adapter works on state.adapterState itself, so selection changes made in the click
        // handlers below show up in later binds.
        final Adapter adapter = new Adapter(mRecyclerView.getContext(), state.adapterState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setClickListener(R.id.checkable_user, new RecyclerViewItemClickListener<RecyclerView.ViewHolder>() {
            @Override
            public void onItemClicked(RecyclerView.ViewHolder viewHolder) {
                AdapterState data = adapter.getState();
                UserItem item = (UserItem) data.getAdapterItem(viewHolder.getAdapterPosition());
                Adapter.UserItemViewHolder vh = (Adapter.UserItemViewHolder) viewHolder;
                // The view is flipped first, and its new checked state then decides whether the id
                // is added or removed, which keeps the view and the set in step.
                vh.checkableUsername.setChecked(!vh.checkableUsername.isChecked());

                // Captured before the set changes so the button row is rebound only when canSubmit
                // flips: selecting the first user turns it from false to true and unselecting the
                // last turns it back, while selecting a second user leaves it true and causes no
                // rebind.
                boolean canSubmit = data.canSubmit();

                if (vh.checkableUsername.isChecked()) {
                    data.selectedUserIds.add(item.consumer.id);
                } else {
                    data.selectedUserIds.remove(item.consumer.id);
                }

                if (data.canSubmit() != canSubmit) {
                    data.reloadButton();
                }
            }
        });

        adapter.setClickListener(R.id.button, new RecyclerViewItemClickListener<RecyclerView.ViewHolder>() {
            @Override
            public void onItemClicked(RecyclerView.ViewHolder viewHolder) {
                AdapterState data = adapter.getState();
                // Hands the current selection set to the overview, so the chosen ids travel with
                // it to CancelTicketActivity.
                mTicketOverview.setSelectedUserIds(data.selectedUserIds);
                startActivity(CancelTicketActivity.createIntent(getContext(), mTicketOverview));
            }
        });
    }

    /**
     * Maps AdapterState entries to five view types and binds data only into user and button rows.
     */
    public static class Adapter extends RecyclerViewAdapter<AdapterState, RecyclerView.ViewHolder> {

        private static final int VIEW_TYPE_SPACE = 1;
        private static final int VIEW_TYPE_TICKET_SEGMENT_DIVIDER = 2;
        private static final int VIEW_TYPE_TICKET_SEGMENT_DIVIDER_FULL = 3;
        private static final int VIEW_TYPE_USER = 4;
        private static final int VIEW_TYPE_BUTTON = 5;

        public Adapter(Context context, AdapterState state) {
            super(context, state);
        }

        @Override
        public int getItemViewType(int position) {
            // Sentinel entries are matched by identity against the AdapterState constants and user
            // rows by type; any other object in items throws.
            Object item = getState().items.get(position);
            int result;
            if (item == AdapterState.ITEM_SPACE) {
                result = VIEW_TYPE_SPACE;
            } else if (item == AdapterState.ITEM_SEGMENT_DIVIDER) {
                result = VIEW_TYPE_TICKET_SEGMENT_DIVIDER;
            } else if (item == AdapterState.ITEM_SEGMENT_DIVIDER_FULL) {
                result = VIEW_TYPE_TICKET_SEGMENT_DIVIDER_FULL;
            } else if (item instanceof UserItem) {
                result = VIEW_TYPE_USER;
            } else if (item == AdapterState.ITEM_BUTTON) {
                result = VIEW_TYPE_BUTTON;
            } else {
                throw new IllegalArgumentException("Unknown item type: " + item);
            }
            return result;
        }

        @Override
        public RecyclerView.ViewHolder createNewViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case VIEW_TYPE_SPACE:
                    holder = new SpaceViewHolder(getContext());
                    break;
                case VIEW_TYPE_TICKET_SEGMENT_DIVIDER:
                    holder = new ViewHolder(getInflater().inflate(R.layout.item_cancel_ticket_select_user_segment_divider, parent, false));
                    break;
                case VIEW_TYPE_TICKET_SEGMENT_DIVIDER_FULL:
                    holder = new ViewHolder(getInflater().inflate(R.layout.item_ticket_segment_divider_full, parent, false));
                    break;
                case VIEW_TYPE_USER:
                    holder = new UserItemViewHolder(getInflater().inflate(R.layout.item_cancel_ticket_select_user, parent, false));
                    break;
                case VIEW_TYPE_BUTTON:
                    holder = new ButtonViewHolder(getInflater().inflate(R.layout.item_button_primary, parent, false));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown view type " + viewType);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Spacer and divider rows carry no data, so they fall through without binding.
            Object item = getState().items.get(position);
            if (item instanceof UserItem) {
                bindUserItem((UserItemViewHolder) viewHolder, (UserItem) item);
            } else if (item == AdapterState.ITEM_BUTTON) {
                bindButton((ButtonViewHolder) viewHolder);
            }
        }

        private void bindUserItem(UserItemViewHolder viewHolder, UserItem item) {
            viewHolder.checkableUsername.setText(PresentationUtils.formatName(viewHolder.itemView.getContext(), item.consumer.personName));
            // The check mark is taken from the selection set rather than the view, so a recycled
            // row shows the right state for its consumer.
            viewHolder.checkableUsername.setChecked(getState().selectedUserIds.contains(item.consumer.id));
        }

        private void bindButton(ButtonViewHolder viewHolder) {
            // Enabled only while at least one user is selected; reloadButton causes this bind to
            // run again when that changes.
            viewHolder.button.setEnabled(getState().canSubmit());
            viewHolder.button.setText(R.string.cancel_ticket_select_users_button_title);
        }

        public class UserItemViewHolder extends RecyclerView.ViewHolder {

            public final CheckedTextView checkableUsername;

            public UserItemViewHolder(View itemView) {
                super(itemView);
                checkableUsername = ButterKnife.findById(itemView, R.id.checkable_user);
            }
        }

    }

    /**
     * Holds the flat row list shown by Adapter together with the ids of the selected consumers.
     */
    public static class AdapterState extends com.melsanor.apputils.recyclerview.AdapterState implements Parcelable {

        /**
         * Mixes the sentinel constants below with UserItem objects; filled only by
         * setTicketOverview.
         */
        public final ArrayList<Object> items = new ArrayList<>();
        /**
         * A set backed by an ArrayMap, so adding the same id twice keeps one copy; this set is the
         * only thing written to a Parcel.
         */
        public final Set<String> selectedUserIds = Collections.newSetFromMap(new ArrayMap<String, Boolean>());

        /**
         * These sentinels are compared by reference in getItemViewType and onBindViewHolder, so
         * items must hold these exact objects.
         */
        public static final Object ITEM_SPACE = "space";
        public static final Object ITEM_SEGMENT_DIVIDER_FULL = "segment_divider_full";
        public static final Object ITEM_SEGMENT_DIVIDER = "segment_divider";
        public static final Object ITEM_BUTTON = "button";

        public void setTicketOverview(TicketOverview ticketOverview) {
            items.clear();
            // For n consumers (n at least one) the list holds n users, n minus one dividers and
            // five fixed entries, so 2n plus 4; with three consumers that is 10.
            items.ensureCapacity(ticketOverview.uniqueConsumerIds.size() * 2 + 5 - 1);

            items.add(ITEM_SPACE);
            items.add(ITEM_SEGMENT_DIVIDER_FULL);

            int index = 0;
            for (String consumerId : ticketOverview.uniqueConsumerIds) {
                items.add(new UserItem(ticketOverview.getConsumerWithId(consumerId)));
                // A divider goes between users but not after the last: with ids a, b and c the
                // middle reads user a, divider, user b, divider, user c.
                if (index < ticketOverview.uniqueConsumerIds.size() - 1) {
                    items.add(ITEM_SEGMENT_DIVIDER);
                }
                index++;
            }

            items.add(ITEM_SEGMENT_DIVIDER_FULL);
            items.add(ITEM_SPACE);
            items.add(ITEM_BUTTON);
        }

        public AdapterState() {
        }

        /**
         * Restores only the selection; items stay empty until setTicketOverview runs again.
         */
        protected AdapterState(Parcel in) {
            selectedUserIds.addAll(in.createStringArrayList());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(new ArrayList<>(selectedUserIds));
        }

        @Override
        public int getAdapterCount() {
            return items.size();
        }

        public Object getAdapterItem(int position) {
            return items.get(position);
        }

        public void reloadButton() {
            // Finds the button row, which setTicketOverview always places last, and marks that
            // single item changed so bindButton refreshes its enabled state.
            notifyItemRangeChanged(items.indexOf(ITEM_BUTTON), 1);
        }

        /**
         * False for an empty selection, which keeps the submit button disabled.
         */
        public boolean canSubmit() {
            return !selectedUserIds.isEmpty();
        }

        public static final Creator<AdapterState> CREATOR = new Creator<AdapterState>() {
            @Override
            public AdapterState createFromParcel(Parcel in) {
                return new AdapterState(in);
            }

            @Override
            public AdapterState[] newArray(int size) {
                return new AdapterState[size];
            }
        };
    }

    /**
     * Fragment state saved and restored by parcelling its AdapterState.
     */
    public static class State extends FragmentState implements Parcelable {

        public final AdapterState adapterState;

        public State() {
            adapterState = new AdapterState();
        }

        protected State(Parcel in) {
            // Reads back the AdapterState written by writeToParcel, passing its class loader so
            // the nested Parcelable can be created.
            adapterState = in.readParcelable(AdapterState.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(adapterState, 0);
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel in) {
                return new State(in);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }
}
