/*
 * Base for dialog fragments that forwards each lifecycle callback to a FragmentHelper, themes the
 * dialog's context from the arguments, parses shared title and button arguments, and ties Rx
 * disposables to the started state. The final onCreateDialog(Bundle) passes a themed inflater to
 * the abstract overload and installs a show listener that calls onShow. Subclasses therefore build
 * their dialog in that overload and adjust its views after it appears. Results go back through
 * notifyTargetFragment. The nested AlertBuilder writes the argument keys that onCreate later
 * reads.
 */
package se.sj.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melsanor.apputils.appcompat.ui.BackPressedListenerFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener, BackPressedListenerFragment {

    public static final String ARG_TAG = "tag";

    protected static final String ARG_TITLE = "title";
    protected static final String ARG_BUTTON_POSITIVE = "button_positive";
    protected static final String ARG_BUTTON_NEGATIVE = "button_negative";
    protected static final String ARG_SHOWS_CANCEL_BUTTON = "shows_cancel_button";
    protected static final String ARG_THEME = "theme";

    public static final int RESULT_FIRST_USER = Activity.RESULT_FIRST_USER;
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;
    public static final int RESULT_OK = Activity.RESULT_OK;
    /**
     * An app-specific result code, kept separate from the three Activity result constants above.
     */
    public static final int RESULT_ERROR = 0x4711;

    protected final FragmentHelper fragmentHelper = new FragmentHelper(this);
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected CharSequence titleText;
    protected CharSequence positiveButtonText;
    protected CharSequence negativeButtonText;
    protected boolean showsCancelButton;

    /**
     * True between onStart and onStop. addDisposable uses it to decide whether to keep a
     * subscription or dispose of it.
     */
    protected boolean isStarted;

    private Context mThemedContext;

    public BaseDialogFragment() {
        setTargetFragment(null, Integer.MIN_VALUE);
    }

    public void registerLifecycleListener(FragmentLifecycleListener listener) {
        fragmentHelper.registerLifecycleListener(listener);
    }

    public void unregisterLifecycleListener(FragmentLifecycleListener listener) {
        fragmentHelper.unregisterLifecycleListener(listener);
    }

    /**
     * Adds the fragment without a back-stack entry and tolerates committing after state has been
     * saved, so the dialog can be dropped if state is later restored.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitNow();
    }

    public void showNowAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss();
    }

    public final boolean isStarted() {
        return isStarted;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        fragmentHelper.onInflate(context, attrs, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A theme argument overrides getTheme(), and a result of 0 means the raw context is used.
        // Unlike onCreate, this line does not check getArguments() for null.
        int theme = getArguments().getInt(BaseDialogFragment.ARG_THEME, this.getTheme());
        if (theme == 0) {
            mThemedContext = context;
        } else {
            mThemedContext = new ContextThemeWrapper(context, theme);
        }
        fragmentHelper.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentHelper.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            titleText = arguments.getCharSequence(ARG_TITLE);
            // The buttons fall back to the platform OK and Cancel strings when no text was
            // supplied.
            positiveButtonText = arguments.getCharSequence(ARG_BUTTON_POSITIVE, getText(android.R.string.ok));
            negativeButtonText = arguments.getCharSequence(ARG_BUTTON_NEGATIVE, getText(android.R.string.cancel));
            showsCancelButton = arguments.getBoolean(ARG_SHOWS_CANCEL_BUTTON, true);
            // Hiding the cancel button is done by clearing negativeButtonText, which subclasses
            // pass on as the negative button's label.
            if (!showsCancelButton) {
                negativeButtonText = null;
            }
        }
    }

    /**
     * Final, so every subclass gets the themed inflater and the onShow hook. The show listener is
     * attached to whatever dialog the subclass returns.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = onCreateDialog(LayoutInflater.from(getThemedContext()), null, savedInstanceState);
        // The listener ignores its argument and calls onShow with the captured dialog.
        dialog.setOnShowListener(di -> onShow(dialog));
        return dialog;
    }

    /**
     * When called from onCreateDialog(Bundle), container is always null and the inflater is built
     * from the themed context.
     */
    protected abstract Dialog onCreateDialog(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Called from the show listener, after the dialog's views exist. The default implementation
     * does nothing.
     */
    protected void onShow(Dialog dialog) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentHelper.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentHelper.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        fragmentHelper.onStart();
    }

    /**
     * Null is ignored. A disposable handed in while the fragment is not started is disposed at
     * once, so work begun before onStart or after onStop is cancelled. Otherwise it lives until
     * onStop clears the container.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }

        if (isStarted) {
            mCompositeDisposable.add(disposable);
        } else {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentHelper.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        // clear() disposes everything added so far but leaves the container usable, so the next
        // onStart can collect new subscriptions.
        mCompositeDisposable.clear();
        fragmentHelper.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentHelper.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragmentHelper.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentHelper.onDetach();
        // Dropped here so the fragment holds no reference to the detached context.
        mThemedContext = null;
    }

    protected Context getThemedContext() {
        return mThemedContext;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * An empty default. Subclasses that register this fragment as a button listener override it.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    protected void notifyTargetFragment(int resultCode) {
        notifyTargetFragment(resultCode, null);
    }

    protected void notifyTargetFragment(int resultCode, Intent data) {
        fragmentHelper.notifyTargetFragment(resultCode, data);
    }

    public static abstract class AlertBuilder<B extends AlertBuilder<B, F>, F extends BaseDialogFragment>
            extends DialogFragmentBuilder<B, F> {
        public AlertBuilder(Context context) {
            super(context);
        }

        /**
         * Each setter writes into the builder's arguments bundle and returns this cast to the
         * concrete builder type B, so chained calls keep the subclass's own methods available.
         */
        public B setNegativeButton(int resId) {
            return setNegativeButton(context.getText(resId));
        }

        public B setNegativeButton(CharSequence text) {
            arguments.putCharSequence(ARG_BUTTON_NEGATIVE, text);
            return (B) this;
        }

        public B setPositiveButton(int resId) {
            return setPositiveButton(context.getText(resId));
        }

        public B setPositiveButton(CharSequence text) {
            arguments.putCharSequence(ARG_BUTTON_POSITIVE, text);
            return (B) this;
        }

        public B setShowsNegativeButton(boolean shows) {
            arguments.putBoolean(ARG_SHOWS_CANCEL_BUTTON, shows);
            return (B) this;
        }

        public B setTitle(int resId) {
            return setTitle(context.getText(resId));
        }

        /**
         * Null or empty text removes the title instead of storing an empty one, and
         * AlertDialogFragment.Builder.verify relies on this.
         */
        public B setTitle(CharSequence text) {
            if (TextUtils.isEmpty(text)) {
                arguments.remove(ARG_TITLE);
            } else {
                arguments.putCharSequence(ARG_TITLE, text);
            }
            return (B) this;
        }

        public B setTag(Parcelable tag) {
            arguments.putParcelable(BaseDialogFragment.ARG_TAG, tag);
            return (B) this;
        }
    }
}
