/*
 * Holds typed references to the views of the pay-discount screen. inflate builds the
 * fragment_pay_discount tree, and bind resolves twenty-six required children by id, wrapping one
 * of them in its own nested binding, before storing them all with the CoordinatorLayout root.
 * Lookups run in a fixed order and stop at the first absent view, so one bad id aborts the whole
 * binding with a NullPointerException naming that id. A view with the right id but the wrong class
 * fails with ClassCastException when assigned to its typed local, so each id must keep the widget
 * type declared here.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import se.sj.android.R;
import se.sj.android.ui.ViewStub;
import se.sj.android.ui.input.SJTextInputLayout;

public final class FragmentPayDiscountBinding implements ViewBinding {
    /**
     * The same object bind received, narrowed to CoordinatorLayout; getRoot returns it unchanged.
     */
    private final CoordinatorLayout rootView;

    public final MaterialButton actionRetry;

    public final AppBarLayout appBar;

    public final TextView bookingFee;

    public final ConstraintLayout constraintLayout;

    public final TextView consumerCategory;

    /**
     * Typed as plain View, so any widget carrying this id passes the lookup; only its presence is
     * checked, as with contactDividerTop.
     */
    public final View contactDividerBottom;

    public final View contactDividerTop;

    /**
     * Holds the binding object built from the view found under data_protection_policy, not that
     * view itself.
     */
    public final ItemDataProtectionPolicyInformationInlineLinkBinding dataProtectionPolicy;

    /**
     * Typed as the ViewStub class from se.sj.android.ui, not android.view.ViewStub, so the view
     * under discount_overview_container must be of that class.
     */
    public final ViewStub discountOverviewContainer;

    /**
     * Looked up on its own from rootView, separately from inputEmail; each must exist under
     * rootView for bind to succeed.
     */
    public final SJTextInputLayout email;

    public final TextView errorText;

    public final LinearLayout extrasList;

    public final ImageView image;

    public final TextInputEditText inputEmail;

    public final TextInputEditText inputPhone;

    public final SwitchMaterial loyaltySwitch;

    public final AdjustableFontSizeTextView name;

    public final GridLayout paymentButtons;

    public final SJTextInputLayout phone;

    public final ProgressBar progressBar;

    public final TextView selectDateHeader;

    public final MaterialButton termsButton;

    public final SwitchMaterial termsSwitch;

    public final Toolbar toolbar;

    public final TextView totalPrice;

    public final TextView travellerHeader;

    /**
     * Only bind calls this, and only after every lookup succeeded, so no argument is null. Several
     * parameters share a type (TextView, SJTextInputLayout, MaterialButton, SwitchMaterial, View),
     * so swapping two same-typed arguments in bind's call would still compile.
     */
    private FragmentPayDiscountBinding(CoordinatorLayout rootView, MaterialButton actionRetry,
            AppBarLayout appBar, TextView bookingFee, ConstraintLayout constraintLayout,
            TextView consumerCategory, View contactDividerBottom, View contactDividerTop,
            ItemDataProtectionPolicyInformationInlineLinkBinding dataProtectionPolicy,
            ViewStub discountOverviewContainer, SJTextInputLayout email, TextView errorText,
            LinearLayout extrasList, ImageView image, TextInputEditText inputEmail,
            TextInputEditText inputPhone, SwitchMaterial loyaltySwitch,
            AdjustableFontSizeTextView name, GridLayout paymentButtons, SJTextInputLayout phone,
            ProgressBar progressBar, TextView selectDateHeader, MaterialButton termsButton,
            SwitchMaterial termsSwitch, Toolbar toolbar, TextView totalPrice,
            TextView travellerHeader) {
        this.rootView = rootView;
        this.actionRetry = actionRetry;
        this.appBar = appBar;
        this.bookingFee = bookingFee;
        this.constraintLayout = constraintLayout;
        this.consumerCategory = consumerCategory;
        this.contactDividerBottom = contactDividerBottom;
        this.contactDividerTop = contactDividerTop;
        this.dataProtectionPolicy = dataProtectionPolicy;
        this.discountOverviewContainer = discountOverviewContainer;
        this.email = email;
        this.errorText = errorText;
        this.extrasList = extrasList;
        this.image = image;
        this.inputEmail = inputEmail;
        this.inputPhone = inputPhone;
        this.loyaltySwitch = loyaltySwitch;
        this.name = name;
        this.paymentButtons = paymentButtons;
        this.phone = phone;
        this.progressBar = progressBar;
        this.selectDateHeader = selectDateHeader;
        this.termsButton = termsButton;
        this.termsSwitch = termsSwitch;
        this.toolbar = toolbar;
        this.totalPrice = totalPrice;
        this.travellerHeader = travellerHeader;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, no parent layout params are generated for the inflated root and nothing is
     * attached.
     */
    public static FragmentPayDiscountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPayDiscountBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. The parent only lends layout params, and the addView
        // below does any attaching, which throws on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pay_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPayDiscountBinding bind(View rootView) {
        // On the first missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            // Setting id before each lookup is what lets the shared error path name the failing
            // view. A lookup added without updating id would report the previous id instead.
            id = R.id.action_retry;
            MaterialButton actionRetry = ViewBindings.findChildViewById(rootView, id);
            if (actionRetry == null) {
                break missingId;
            }

            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.booking_fee;
            TextView bookingFee = ViewBindings.findChildViewById(rootView, id);
            if (bookingFee == null) {
                break missingId;
            }

            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.consumer_category;
            TextView consumerCategory = ViewBindings.findChildViewById(rootView, id);
            if (consumerCategory == null) {
                break missingId;
            }

            id = R.id.contact_divider_bottom;
            View contactDividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (contactDividerBottom == null) {
                break missingId;
            }

            id = R.id.contact_divider_top;
            View contactDividerTop = ViewBindings.findChildViewById(rootView, id);
            if (contactDividerTop == null) {
                break missingId;
            }

            id = R.id.data_protection_policy;
            // Kept as a plain View because it is handed to the nested binding's bind rather than
            // stored directly.
            View dataProtectionPolicy = ViewBindings.findChildViewById(rootView, id);
            if (dataProtectionPolicy == null) {
                break missingId;
            }
            // Any exception thrown by this nested bind propagates straight out of this method,
            // bypassing the missing-id report at the end. Because it runs here, it is reached
            // before the lookups that follow it.
            ItemDataProtectionPolicyInformationInlineLinkBinding binding_dataProtectionPolicy = ItemDataProtectionPolicyInformationInlineLinkBinding.bind(dataProtectionPolicy);

            id = R.id.discount_overview_container;
            ViewStub discountOverviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (discountOverviewContainer == null) {
                break missingId;
            }

            id = R.id.email;
            SJTextInputLayout email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.extras_list;
            LinearLayout extrasList = ViewBindings.findChildViewById(rootView, id);
            if (extrasList == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.input_email;
            TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputEmail == null) {
                break missingId;
            }

            id = R.id.input_phone;
            TextInputEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
            if (inputPhone == null) {
                break missingId;
            }

            id = R.id.loyalty_switch;
            SwitchMaterial loyaltySwitch = ViewBindings.findChildViewById(rootView, id);
            if (loyaltySwitch == null) {
                break missingId;
            }

            id = R.id.name;
            AdjustableFontSizeTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.payment_buttons;
            GridLayout paymentButtons = ViewBindings.findChildViewById(rootView, id);
            if (paymentButtons == null) {
                break missingId;
            }

            // The id named phone resolves to the SJTextInputLayout, while the edit field is the
            // separate input_phone lookup above.
            id = R.id.phone;
            SJTextInputLayout phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.select_date_header;
            TextView selectDateHeader = ViewBindings.findChildViewById(rootView, id);
            if (selectDateHeader == null) {
                break missingId;
            }

            id = R.id.terms_button;
            MaterialButton termsButton = ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }

            id = R.id.terms_switch;
            SwitchMaterial termsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (termsSwitch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Toolbar here is the androidx.appcompat class, so a view of another Toolbar class
            // with this id fails the cast on assignment.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.total_price;
            TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice == null) {
                break missingId;
            }

            id = R.id.traveller_header;
            TextView travellerHeader = ViewBindings.findChildViewById(rootView, id);
            if (travellerHeader == null) {
                break missingId;
            }

            // The nested binding, not the raw view, fills the dataProtectionPolicy slot. The root
            // cast throws ClassCastException if the layout's top view is not a CoordinatorLayout.
            return new FragmentPayDiscountBinding((CoordinatorLayout) rootView, actionRetry, appBar,
                    bookingFee, constraintLayout, consumerCategory, contactDividerBottom,
                    contactDividerTop, binding_dataProtectionPolicy, discountOverviewContainer,
                    email, errorText, extrasList, image, inputEmail, inputPhone, loyaltySwitch,
                    name, paymentButtons, phone, progressBar, selectDateHeader, termsButton,
                    termsSwitch, toolbar, totalPrice, travellerHeader);
        }
        // Only the first failing id is named. For example, if both app_bar and toolbar were
        // absent, the message would name app_bar, because it is checked second while toolbar is
        // checked twenty-fourth.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
