/*
 * Shows a list of remarks passed in through the fragment arguments and opens one as an HTML page
 * when it is tapped. newInstance wraps the list into the argument bundle, and onViewCreated
 * unwraps it into a State that feeds RemarksAdapter, with the fragment itself registered as the
 * click listener. On a click, buildWebDocument joins a header resource, the remark's own HTML and
 * a footer resource into one document, which is handed to WebViewActivity.
 */
package se.sj.android.traffic;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsanor.apputils.ui.recyclerview.ArrayAdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import se.sj.android.R;
import se.sj.android.api.objects.Remark;
import se.sj.android.ui.BaseFragment;
import se.sj.android.ui.WebViewActivity;
import se.sj.android.util.IOUtils;
import se.sj.android.util.Parcels;

import timber.log.Timber;

public class RemarksFragment extends BaseFragment implements IRecyclerViewItemClickListener<RemarksFragment.State, RemarksFragment.RemarksAdapter.ViewHolder> {

    /**
     * Key under which the wrapped remark list is stored in the arguments; onViewCreated reads it
     * back with the same key.
     */
    private static final String ARG_REMARKS = "remarks";

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    public static RemarksFragment newInstance(List<Remark> remarks) {
        // Capacity of one, since the remark list is the only argument.
        Bundle args = new Bundle(1);
        args.putParcelable(ARG_REMARKS, Parcels.wrap(remarks));
        RemarksFragment fragment = new RemarksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static class RemarksAdapter extends RecyclerViewAdapter<State, RemarksAdapter.ViewHolder> {
        protected RemarksAdapter(Context context, State state) {
            super(context, state);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.item_2_line, parent, false));
        }

        @Override
        public void onBindViewHolder(RemarksAdapter.ViewHolder holder, int position) {
            // Each row shows the remark header on the first line and its formatted dates, if any,
            // on the second.
            Remark remark = state.getItem(position);
            holder.title.setText(remark.header);

            CharSequence dates = remark.getFormattedDates(context);
            // A remark without dates hides the second line instead of leaving it blank. The else
            // branch must set VISIBLE again because holders are recycled, so a row hidden for one
            // remark would otherwise stay hidden for the next.
            if (dates == null) {
                holder.date.setVisibility(View.GONE);
            } else {
                holder.date.setText(dates);
                holder.date.setVisibility(View.VISIBLE);
            }
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView date;

            public ViewHolder(View itemView) {
                super(itemView);
                title = ButterKnife.findById(itemView, R.id.primary);
                date = ButterKnife.findById(itemView, R.id.secondary);
            }
        }
    }

    public static class State extends ArrayAdapterState<Remark> {
        /**
         * Backing list for the adapter. getData returns this same instance, so the remarks added
         * in onViewCreated are exactly what the adapter shows.
         */
        public final ArrayList<Remark> data = new ArrayList<>();

        @Override
        public ArrayList<Remark> getData() {
            return data;
        }
    }

    /**
     * The remark appends its own markup into the same builder between the two raw resources, so
     * the order of the three appends is the order in the page. The base URL lets relative
     * references in the markup resolve against the app's assets, and zoom is turned off. Throws
     * IOException when a resource cannot be read.
     */
    public static WebViewActivity.Document buildWebDocument(Remark remark, Context context) throws IOException {
        StringBuilder body = new StringBuilder();
        body.append(IOUtils.loadResourceAsString(context, R.raw.html_remarks_header));

        remark.asHtmlDocument(context, body);

        body.append(IOUtils.loadResourceAsString(context, R.raw.html_remarks_footer));

        WebViewActivity.HtmlDocument document = new WebViewActivity.HtmlDocument(remark.header, body.toString(), "file:///android_asset/");
        document.zoomEnabled = false;
        return document;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remarks, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        final State state = new State();
        // A null result leaves the state empty, so the list shows no rows instead of failing.
        List<Remark> remarks = Parcels.unwrap(getArguments().getParcelable(ARG_REMARKS));
        if (remarks != null) {
            state.data.addAll(remarks);
        }
        final RemarksAdapter adapter = new RemarksAdapter(getContext(), state);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClicked(State state, RemarksFragment.RemarksAdapter.ViewHolder holder) {
        // The adapter position of the tapped holder selects the remark from the same state the
        // adapter reads.
        Remark remark = state.getItem(holder.getAdapterPosition());

        WebViewActivity.Document document;
        try {
            document = buildWebDocument(remark, getContext());
            // Set here rather than in buildWebDocument, so other callers of that method keep the
            // value the document starts with.
            document.handleUrls = false;
        } catch (IOException e) {
            Timber.e(e, "Failed to generate HTML document");
            return;
        }

        new WebViewActivity.Builder(this).setDocument(document).start();
    }
}
