/*
 * Keeps the ticket list screen current and turns taps on it into actions. A Handler on the main
 * looper ticks every ten seconds to refresh segment states and visible countdown timers. Adapter
 * click listeners route row taps to simple tickets or train details, and menu-button taps to a
 * popup whose items cancel, remove, add to calendar or download a PDF. mSelectedTicket is shared
 * state: the menu button listener sets it and the popup handlers read it. The owner calls start
 * and stop around visibility, calls destroy at the end, and forwards onActivityResult so a
 * cancelled progress dialog aborts the PDF download.
 */
package se.sj.android.ticket;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;

import java.util.ArrayList;

import se.sj.android.R;
import se.sj.android.analytics.Analytics;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.flows.DownloadPdfFlow;
import se.sj.android.api.flows.RemoveTicketFlow;
import se.sj.android.preferences.Preferences;
import se.sj.android.traffic.TrainDetailsActivity;
import se.sj.android.ui.BaseFragment;
import se.sj.android.ui.ProgressDialogFragment;
import se.sj.android.util.IntentUtils;
import se.sj.android.util.UiUtils;

/**
 * Handle updates of the tickets page. Update ticket states, pdf downloads etc.
 */
public class TicketsUpdateHandler implements Handler.Callback, PopupMenu.OnMenuItemClickListener, IRecyclerViewItemClickListener<TicketsAdapterState, RecyclerView.ViewHolder> {
    /**
     * Delay between update ticks in milliseconds: 10 * 1000 = 10000, so ten seconds.
     */
    private static final long TICKET_UPDATE_INTERVAL = 10 * 1000;
    /**
     * Message codes dispatched by handleMessage; the periodic refresh and the delayed PDF progress
     * dialog share one Handler.
     */
    private static final int MSG_UPDATE_TICKETS = 1;
    private static final int MSG_SHOW_PDF_PROGRESS = 2;
    /**
     * Fragment tag used both to avoid showing a second progress dialog and to find the dialog
     * again when dismissing it.
     */
    private static final String TAG_PROGRESS = "tag_progress";
    /**
     * Request code given to the progress dialog as its target-fragment code; onActivityResult
     * matches on it.
     */
    public static final  int REQUEST_CANCEL_PDF  = 0x00471101;

    private final Context           mContext;
    private final BaseFragment      mFragment;
    private final TicketsAdapter    mAdapter;
    private final RecyclerView      mRecyclerView;
    /**
     * Because this object is the callback, delayed messages run handleMessage on the main thread,
     * where the adapter and views can be touched.
     */
    private final Handler           mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Written before the popup is shown and read by every menu action, so actions apply to the
     * ticket whose menu was opened last.
     */
    private       TicketOverview    mSelectedTicket;
    /**
     * Holds the running download; it is set back to null on completion, on cancel from the dialog
     * and in destroy.
     */
    private       DownloadPdfFlow   mPdfFlow;



    public TicketsUpdateHandler(BaseFragment fragment, TicketsAdapter adapter,
                                RecyclerView recyclerView) {
        mFragment = fragment;
        mContext = fragment.getContext();
        mAdapter = adapter;
        mRecyclerView = recyclerView;
    }



    /**
     * Sets up the item click listener and the listeners for the menu and train buttons.
     */
    public void setupClickListeners() {
        // Whole-row taps go to onItemClicked below, while the menu button and train views get
        // their own listeners.
        mAdapter.setItemClickListener(this);

        mAdapter.setClickListener(R.id.menu_button, new IRecyclerViewItemClickListener<TicketsAdapterState, RecyclerView.ViewHolder>() {
            @Override
            public void onItemClicked(TicketsAdapterState adapterState, RecyclerView.ViewHolder holder) {
                // Assumes the row holding a menu button is a TicketOverviewSection and that its
                // holder is a TicketHeaderSectionViewHolder; any other type would throw
                // ClassCastException.
                TicketOverviewSection section = (TicketOverviewSection) adapterState
                        .getAdapterItem(holder.getAdapterPosition());
                // Stored first because the popup's item callback receives only the MenuItem, not
                // the ticket.
                mSelectedTicket = section.ticketOverview;
                TicketsAdapter.TicketHeaderSectionViewHolder sectionViewHolder = (TicketsAdapter.TicketHeaderSectionViewHolder) holder;
                View v = sectionViewHolder.menuButton;
                showMenuForSelectedTicket(v);
            }
        });

        mAdapter.setClickListener(R.id.train, new IRecyclerViewItemClickListener<TicketsAdapterState, RecyclerView.ViewHolder>() {
            @Override
            public void onItemClicked(TicketsAdapterState adapterState, RecyclerView.ViewHolder holder) {
                // The train view belongs to a TicketSegment row; its timetable key selects which
                // train details to open.
                TicketSegment ticketSegment = (TicketSegment) adapterState.getAdapterItem(holder.getAdapterPosition());
                mContext.startActivity(TrainDetailsActivity.createIntent(mContext, ticketSegment.timetable.getKey()));
            }
        });
    }



    @Override
    public void onItemClicked(TicketsAdapterState adapterState, RecyclerView.ViewHolder holder) {
        // Only TicketSegment rows react to a row tap; every other row type is ignored.
        Object item = adapterState.getAdapterItem(holder.getAdapterPosition());
        if (item instanceof TicketSegment) {
            TicketSegment segment = (TicketSegment) item;
            ArrayList<SimpleTicket> simpleTickets = segment.simpleOrderTickets;
            // With a null or empty list nothing happens, and the preference flag is not set
            // either.
            if (simpleTickets != null && simpleTickets.size() > 0) {
                Preferences.getInstance(mContext).setHasClickedOnTicketSegment(true);
                showSimpleTickets(mContext, simpleTickets);
            }
        }


    }



    private void showMenuForSelectedTicket(View anchor) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.ticket, popup.getMenu());
        // Show PDF, remove and cancel are shown or hidden per ticket on every popup, so stale
        // visibility from an earlier ticket cannot carry over.
        popup.getMenu().findItem(R.id.action_show_pdf).setVisible(mSelectedTicket.canShowPdf());
        popup.getMenu().findItem(R.id.action_remove).setVisible(mSelectedTicket.canRemove(mContext));
        popup.getMenu().findItem(R.id.action_cancel).setVisible(mSelectedTicket.canCancel());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }



    private void showSimpleTickets(Context context, ArrayList<SimpleTicket> simpleTickets) {
        Analytics.getInstance(context).logEvent("biljetter - visa e-biljett", "klick", "");
        context.startActivity(SimpleTicketsActivity.createIntent(context, simpleTickets));
    }



    @Override
    public boolean handleMessage(Message msg) {
        // Unknown message codes return false so the Handler can fall back to its own handling.
        boolean handled = true;

        switch (msg.what) {
            case MSG_UPDATE_TICKETS:
                update();
                break;
            case MSG_SHOW_PDF_PROGRESS:
                showProgress();
                break;
            default:
                handled = false;
        }

        return handled;
    }



    private void update() {
        // Dropping any queued tick first keeps a single loop alive even when update runs from
        // start while a tick is already pending.
        mHandler.removeMessages(MSG_UPDATE_TICKETS);
        updateTicketStates();
        updateTimers();
        // Rescheduling itself makes this an endless loop that only stop or destroy ends by
        // removing the message.
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TICKETS, TICKET_UPDATE_INTERVAL);
    }



    private void updateTicketStates() {
        // State changes run as an adapter operation (UpdateTicketStates) so the adapter state
        // performs and notifies them.
        mAdapter.addOperation(new UpdateTicketStates());
    }



    /**
     * Update any visible "counting" timer.
     */
    private void updateTimers() {
        // Only currently attached children are touched; timers on rows outside the screen are not
        // updated here.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(child);
            if (viewHolder instanceof TicketsAdapter.TicketSegmentSwollenViewHolder) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION means the holder has no valid adapter position yet or any more, so
                // it is skipped to avoid a bad lookup.
                if (position != RecyclerView.NO_POSITION) {
                    TicketSegment ticketSegment = (TicketSegment) mAdapter.getState().getAdapterItem(position);
                    ((TicketsAdapter.TicketSegmentSwollenViewHolder) viewHolder).updateTime(ticketSegment);
                }
            }
        }
    }



    public void start() {
        // Subscribes visible rows, then runs one update at once, which also schedules the first
        // ten-second tick.
        updateTicketTrafficInfoSubscriptions(true);
        update();
    }



    public void stop() {
        // Stops the refresh loop and unsubscribes, but leaves a running PDF download alone; only
        // destroy cancels it.
        mHandler.removeMessages(MSG_UPDATE_TICKETS);
        updateTicketTrafficInfoSubscriptions(false);
    }



    public void destroy() {
        // Cancels any download still in flight before the reference is dropped.
        ApiUtils.cancel(mPdfFlow);
        mPdfFlow = null;

        mHandler.removeMessages(MSG_UPDATE_TICKETS);
    }



    /**
     * Subscribe/unsubscribe to traffic info updates for all ticket segments.
     *
     * @param subscribe True to subscribe. False to unsubscribe
     */
    public void updateTicketTrafficInfoSubscriptions(boolean subscribe) {
        TrafficManager trafficManager = TrafficManager.getInstance(mContext);

        // Only attached children are subscribed or unsubscribed, so the set covered matches the
        // rows visible at call time.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(child);
            if (viewHolder instanceof TrafficManager.TimetableSubscriber) {
                TrafficManager.TimetableSubscriber timetableSubscriber = (TrafficManager.TimetableSubscriber) viewHolder;
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Assumes each TimetableSubscriber holder sits at a TicketSegment position.
                    TicketSegment ticketSegment = (TicketSegment) mAdapter.getState().getAdapterItem(position);
                    if (subscribe) {
                        trafficManager.subscribe(ticketSegment.segment, timetableSubscriber);
                    } else {
                        trafficManager.unsubscribe(ticketSegment.segment, timetableSubscriber);
                    }
                }
            }
        }
    }



    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_cancel:
                Analytics.getInstance(mContext).logEvent("biljetter - avboka", "klick", "");
                // When several distinct consumers share the ticket, the user first picks who to
                // cancel for; with one or none the cancel screen opens directly.
                if (mSelectedTicket.uniqueConsumerIds.size() > 1) {
                    mContext.startActivity(CancelTicketSelectUsersActivity.createIntent(mContext, mSelectedTicket));
                } else {
                    mContext.startActivity(CancelTicketActivity.createIntent(mContext, mSelectedTicket));
                }
                break;
            case R.id.action_show_pdf:
                showPdfTicket();
                break;
            case R.id.action_add_to_calendar:
                addToCalendar();
                break;
            case R.id.action_remove:
                // Started with a no-op callback, so this handler does nothing with the removal
                // result.
                new RemoveTicketFlow(mContext).start(
                        mSelectedTicket.order.order.id,
                        ApiUtils.getNoopCallback());
                break;
            default:
                handled = false;
        }

        return handled;
    }



    private void addToCalendar() {
        // The event title is a formatted string built from the ticket's route.
        String title = mContext.getString(R.string.calendar_title, mSelectedTicket.getRoute());
        String location = mSelectedTicket.getStartLocation();
        long beginTimeMillis = mSelectedTicket.getDepartureTimeMillis();
        long endTimeMillis = mSelectedTicket.getArrivialTimeMillis();

        // The extra keys are the standard calendar insert keys for title, location, all-day flag
        // and start and end times in epoch milliseconds.
        Intent intent = IntentUtils.createInsertIntoCalendarIntent()
                .putExtra("title", title)
                .putExtra("eventLocation", location)
                .putExtra("allDay", false)
                .putExtra("beginTime", beginTimeMillis)
                .putExtra("endTime", endTimeMillis);

        // If no app can take the insert intent, a short centered toast is shown instead.
        if (!IntentUtils.tryOpen(mContext, intent)) {
            UiUtils.showCenteredToast(mContext, R.string.toast_no_calendar, Toast.LENGTH_SHORT);
        }
    }



    private void showPdfTicket() {
        // The dialog is posted 250 ms ahead, so a download that finishes sooner never shows it,
        // because hideProgress in onComplete removes the pending message.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_PDF_PROGRESS, 250);
        mPdfFlow = new DownloadPdfFlow(mContext);
        mPdfFlow.start(mSelectedTicket.order, new ParsedCallback<Uri>() {
            @Override
            public void onComplete() {
                super.onComplete();
                hideProgress();
                // Cleared so that a later cancel or destroy does not act on a finished flow.
                mPdfFlow = null;
            }



            @Override
            public void onSuccess(Uri body) {
                super.onSuccess(body);
                try {
                    mFragment.startActivity(IntentUtils.createViewPdfIntent(body));
                } catch (ActivityNotFoundException noPdfViewerException) {
                    ErrorUtils.logException(noPdfViewerException);
                    UiUtils.showCenteredToast(mFragment.getContext(), R.string.toast_no_pdf_reader,
                                              Toast.LENGTH_LONG);
                }
            }



            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors are shown by the owning fragment; the dialog is still hidden by
                // onComplete.
                mFragment.showError(e);
            }
        });
    }



    private void showProgress() {
        // Removing the message here stops a duplicate queued show from firing again.
        mHandler.removeMessages(MSG_SHOW_PDF_PROGRESS);
        // The FragmentManager can be null when the fragment is not attached; then no dialog is
        // shown.
        FragmentManager fm = mFragment.getFragmentManager();
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag(TAG_PROGRESS);
            // An existing dialog with the tag is left as is, so only one is ever added by this
            // method.
            if (fragment == null) {
                // Cancelable, with mFragment as target and REQUEST_CANCEL_PDF as the code that
                // onActivityResult checks.
                new ProgressDialogFragment.Builder(mContext)
                        .setMessage(R.string.progress_downloadpdfticket)
                        .setCancelable(true)
                        .setTargetFragment(mFragment, REQUEST_CANCEL_PDF)
                        .build()
                        .showAllowingStateLoss(fm, TAG_PROGRESS);
            }
        }
    }


    private void hideProgress() {
        // Cancelling the pending show first matters when the download finishes within 250 ms: the
        // dialog never appears.
        mHandler.removeMessages(MSG_SHOW_PDF_PROGRESS);
        FragmentManager fm = mFragment.getFragmentManager();
        if (fm != null) {
            ProgressDialogFragment fragment = (ProgressDialogFragment) fm.findFragmentByTag(TAG_PROGRESS);
            if (fragment != null) {
                // Dismissing with state loss allowed lets the callback close the dialog even after
                // the fragment state has been saved.
                fragment.dismissAllowingStateLoss();
            }
        }
    }



    /**
     * Returns true for REQUEST_CANCEL_PDF whatever the result, and false for other codes so the
     * caller can handle them.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;

        switch (requestCode) {
            case REQUEST_CANCEL_PDF:
                // Only a cancelled result aborts the download; any other result leaves it running.
                if (resultCode == Activity.RESULT_CANCELED) {
                    hideProgress();
                    ApiUtils.cancel(mPdfFlow);
                    mPdfFlow = null;
                }
                handled = true;
                break;
        }

        return handled;
    }



    public class UpdateTicketStates extends AdapterState.Operation<TicketsAdapterState> {
        @Override
        public boolean apply(TicketsAdapterState adapterState) {
             /*
              Check all ticket segments in the adapter and update their state if needed.
              If a state change is detected, notify the view about that segment and the
              closest preceding divider.
             */
            for (int i = 0; i < adapterState.items.size(); i++) {
                // Items are read by index; index i is used for notifying the changed row.
                Object adapterItem = adapterState.getAdapterItem(i);
                if (adapterItem instanceof TicketSegment) {
                    TicketSegment ticketSegment = (TicketSegment) adapterItem;
                    // updateState returns whether the segment's state actually changed, so
                    // unchanged rows cause no redraw.
                    boolean changed = ticketSegment.updateState();

                    if (changed) {
                        adapterState.notifyItemRangeChanged(i, 1);

                        // The closest divider at or above the segment is re-rendered as well
                        for (int r = i; r >= 0; r--) {
                            // Starting at i and walking up to index 0, the first TicketDivider
                            // found is redrawn; if none exists above, only the segment is
                            // notified.
                            Object item = adapterState.getAdapterItem(r);
                            if (item instanceof TicketDivider) {
                                adapterState.notifyItemRangeChanged(r, 1);
                                break;
                            }
                        }
                    }
                }
            }

            return false;
        }
    }
}
