/*
 * Displays the cancellation reference from a PaymentResult once a ticket has been cancelled.
 * newInstance wraps the result into the arguments, onCreate unwraps it, and onViewCreated fills
 * the views, which must already be bound by then. Long-pressing the reference copies it to the
 * clipboard, and the button opens MainActivity.
 */
package se.sj.android.ticket;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.melsanor.apputils.appcompat.ui.ContextsCompat;

import se.sj.android.R;
import se.sj.android.api.objects.PaymentResult;
import se.sj.android.app.main.MainActivity;
import se.sj.android.ui.BaseFragment;
import se.sj.android.util.Parcels;
import se.sj.android.util.UiUtils;

/**
 * Fragment shown after a ticket has been cancelled, displaying the cancellation reference.
 */
public class CancelTicketSuccessFragment extends BaseFragment {

    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.cancel_ticket_reference)
    TextView mCancelTicketReference;
    @BindView(R.id.success_icon)
    ImageView mSuccessIcon;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Set in onCreate, so it is available before onViewCreated and the long-click handler read it.
     */
    private PaymentResult mPaymentResult;

    private static final String ARG_PAYMENT_RESULT = "payment_result";

    public static CancelTicketSuccessFragment newInstance(PaymentResult paymentResult) {
        Bundle bundle = new Bundle(1);
        CancelTicketSuccessFragment fragment = new CancelTicketSuccessFragment();
        bundle.putParcelable(ARG_PAYMENT_RESULT, Parcels.wrap(paymentResult));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPaymentResult = Parcels.unwrap(getArguments().getParcelable(ARG_PAYMENT_RESULT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cancel_ticket_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().commonInitToolbar(mToolbar);

        // Tints the success icon with the theme's colorPrimaryDark, resolved from the icon's own
        // context.
        mSuccessIcon.setColorFilter(ContextsCompat.getThemeColor(mSuccessIcon.getContext(), R.attr.colorPrimaryDark));
        mCancelTicketReference.setText(mPaymentResult.getCancelReference());
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.createIntent(getContext()));
            }
        });
    }

    /**
     * Attached to the reference view by CancelTicketSuccessFragment_ViewBinding; returning true
     * marks the long press as consumed.
     */
    @OnLongClick(R.id.cancel_ticket_reference)
    boolean copyTicketReference() {
        CharSequence label = getText(R.string.cancel_ticket_reference);
        CharSequence value = mPaymentResult.getCancelReference();
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the reference as plain text labelled with the cancel_ticket_reference string,
        // then confirms it with a short centered toast.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, value));
        UiUtils.showCenteredToast(getContext(), R.string.text_copied, Toast.LENGTH_SHORT);
        return true;
    }
}
