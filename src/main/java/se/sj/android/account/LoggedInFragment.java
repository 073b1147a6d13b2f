/*
 * Shows the logged-in customer's account page (name, hero and profile images, loyalty card balance
 * and tier, route subscription count) and lets the user log out or replace either image. To change
 * an image, pickImage offers remove, camera and document options in a bottom sheet; the chosen
 * intent returns through REQUEST_PICK_INTENT and is launched for a result. The returned Uri is
 * kept in the fragment State, may wait for a storage permission request, and is then copied and
 * downscaled into one shared cache file by CreateSaneImageTask while a cancellable progress dialog
 * shows. Profile images then go through a square crop, and hero images are moved into place by
 * CopyAndSetPhotoTask. Because onStop cancels work but keeps the picked image in State, onStart
 * restarts any pending pick.
 */
package se.sj.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsanor.apputils.appcompat.util.PermissionUtils;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutionException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import se.sj.android.FileProvider;
import se.sj.android.R;
import se.sj.android.analytics.Analytics;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.objects.LoyaltyCard;
import se.sj.android.api.objects.RouteSubscription;
import se.sj.android.navigation.MainActivity;
import se.sj.android.traffic.RouteSubscriptionsManager;
import se.sj.android.ui.AlertDialogFragment;
import se.sj.android.ui.CircleTransformation;
import se.sj.android.ui.DeleteUriTask;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.InfoBottomSheetFragment;
import se.sj.android.ui.ProgressDialogFragment;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.AsyncUtils;
import se.sj.android.util.IOUtils;
import se.sj.android.util.Modifier;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;
import se.sj.android.util.UiUtils;

import timber.log.Timber;

/**
 * As an ISubscriptionsObserver it receives onSubscriptionsUpdated only between subscribe in
 * onStart and unsubscribe in onStop.
 */
public class LoggedInFragment extends StatefulBaseFragment<LoggedInFragment.State> implements RouteSubscriptionsManager.ISubscriptionsObserver {
    public static final String TAG_CONFIRM_LOG_OUT = "confirm_log_out";
    public static final String TAG_PROGRESS_FRAGMENT = "progress_fragment";

    /**
     * Requested only when a picked image Uri uses the file scheme; content Uris skip the check.
     */
    private static final String FILE_URI_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * Request codes must stay distinct, because onActivityResult tells the pick, crop, confirm and
     * progress results apart only by these values.
     */
    private static final int REQUEST_CONFIRM_LOG_OUT = 1;
    private static final int REQUEST_PICK_INTENT = 2;
    private static final int REQUEST_PICK_PROFILE_IMAGE = 3;
    private static final int REQUEST_PICK_HERO_IMAGE = 4;
    private static final int REQUEST_PROGRESS = 5;
    private static final int REQUEST_CROP_PROFILE = 6;
    private static final int REQUEST_URI_PERMISSIONS = 7;
    /**
     * One cache file shared by the camera output Uri, CreateSaneImageTask's copy and
     * removeTemporaryFile, so only one image can be in progress at a time.
     */
    private static final String TEMPORARY_FILE_NAME = "tempfile";

    private AccountManager mAccountManager;
    private RouteSubscriptionsManager mRouteSubscriptionsManager;
    /**
     * Non-null only while a loyalty card fetch is running; it stops a second fetch from starting
     * and keeps the loyalty progress bar visible.
     */
    private ParsedCallback<LoyaltyCard> mLoyaltyCardCallback;
    /**
     * Non-null while a picked image is being processed; pickImage ignores taps while it is set,
     * and it is cleared on completion, on cancel and in onStop.
     */
    private CreateSaneImageTask mHandlePickedImageTask;

    @BindView(R.id.nameView) TextView nameView;
    @BindView(R.id.heroImageView) ImageView mHeroImageView;
    @BindView(R.id.profilePictureImageView) ImageView mProfilePictureImageView;
    @BindView(R.id.showRegisterLoyaltyPoints) View mShowRegisterLoyaltyPoints;
    @BindView(R.id.subscriptionsCount) TextView mSubscriptionsCount;
    @BindView(R.id.loyaltyCard) View mLoyaltyCard;
    @BindView(R.id.loyaltyCardBalance) TextView mLoyaltyCardBalance;
    @BindView(R.id.loyaltyCardTier) TextView mLoyaltyCardTier;
    @BindView(R.id.loyaltyCardProgress) ProgressBar mLoyaltyCardProgress;
    @BindView(R.id.registerLoyaltyPointsContainer) RelativeLayout mRegisterLoyaltyPointsContainer;
    @BindView(R.id.registerLoyaltyPointsInfoButton) ImageButton mRegisterLoyaltyPointsInfoButton;
    @BindView(R.id.discounts) View mDiscounts;

    public LoggedInFragment() {
    }

    public static LoggedInFragment newInstance() {
        return new LoggedInFragment();
    }

    @Override
    public State createNewState() {
        return new State();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAccountManager = AccountManager.getInstance(getContext());
        mRouteSubscriptionsManager = RouteSubscriptionsManager.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logged_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UiUtils.tintImageView(mRegisterLoyaltyPointsInfoButton, ThemeUtils.getColor(mRegisterLoyaltyPointsInfoButton.getContext(), android.R.attr.textColorSecondary));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Dismisses any progress dialog left from an earlier instance; if a pick is still pending,
        // onStart shows a fresh one when it restarts processing.
        hideProgressDialog();
    }

    @Override
    protected void onAccountStatusChanged(AccountManager accountManager) {
        super.onAccountStatusChanged(accountManager);
        // Refreshes the header and loyalty card each time the account status changes.
        setupHeader();

        refreshLoyaltyCard();
    }

    /**
     * Starts a fetch only if none is running and the account manager reports one is needed, then
     * updates the views at once so the progress bar shows while loading.
     */
    private void refreshLoyaltyCard() {
        if (mLoyaltyCardCallback == null && mAccountManager.needsLoyaltyCardFetch()) {
            mLoyaltyCardCallback = new ParsedCallback<>(new ParsedCallback<LoyaltyCard>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // Cleared before updateLoyaltyCardViews so that, with no card data, the
                    // progress bar becomes invisible instead of spinning.
                    mLoyaltyCardCallback = null;
                    updateLoyaltyCardViews();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    Timber.e(t, "Failed to fetch loyalty card");
                }
            });
            mAccountManager.fetchLoyaltyCard(mLoyaltyCardCallback);
        }
        updateLoyaltyCardViews();
    }

    private void updateLoyaltyCardViews() {
        // Guarded because the callback can complete after the view is destroyed, when the bound
        // views are no longer usable.
        if (getView() != null) {
            mLoyaltyCard.setVisibility(mAccountManager.hasLoyaltyCard() ? View.VISIBLE : View.GONE);
            mRegisterLoyaltyPointsContainer.setVisibility(mAccountManager.hasLoyaltyCard() ? View.VISIBLE : View.GONE);
            LoyaltyCard loyaltyCard = mAccountManager.getLoyaltyCard();
            if (loyaltyCard == null) {
                mLoyaltyCardBalance.setText(null);
                mLoyaltyCardTier.setText(R.string.fragment_title_loyaltycard_unknown);
                // With no card data the tier reads as unknown, and the spinner stays visible only
                // while mLoyaltyCardCallback marks a pending fetch.
                mLoyaltyCardProgress.setVisibility(mLoyaltyCardCallback == null ? View.INVISIBLE : View.VISIBLE);
            } else {
                mLoyaltyCardProgress.setVisibility(View.INVISIBLE);
                mLoyaltyCardBalance.setText(getContext().getString(R.string.label_loyaltycard_points, PresentationUtils.formatCount(loyaltyCard.balance)));
                mLoyaltyCardTier.setText(PresentationUtils.formatLoyaltyCardTier(getContext(), loyaltyCard));
            }
        }
    }

    /**
     * Does nothing when no customer is logged in. Each image either loads its Uri through Picasso,
     * with the current drawable as placeholder so a reload does not flash blank, or falls back to
     * a default.
     */
    private void setupHeader() {
        LoggedInCustomer customer = mAccountManager.getLoggedInCustomer();
        if (customer != null) {
            Picasso picasso = Picasso.with(getContext());

            nameView.setText(PresentationUtils.formatName(getContext(), customer));
            if (customer.getBackgroundPhotoUri() == null) {
                // Cancels any pending load so a late Picasso result cannot overwrite the default
                // image set next.
                picasso.cancelRequest(mHeroImageView);
                mHeroImageView.setImageDrawable(UiUtils.getLargeImage(getContext(), R.drawable.heroimage_profile, 2.0F));
            } else {
                picasso.load(customer.getBackgroundPhotoUri())
                        .placeholder(mHeroImageView.getDrawable())
                        .fit()
                        .centerCrop()
                        .into(mHeroImageView);
            }
            if (customer.getPhotoUri() == null) {
                picasso.cancelRequest(mProfilePictureImageView);
                mProfilePictureImageView.setImageResource(R.drawable.ic_profile_placeholder_104dp);
            } else {
                picasso.load(customer.getPhotoUri())
                        .placeholder(mProfilePictureImageView.getDrawable())
                        .fit()
                        .centerCrop()
                        .transform(new CircleTransformation())
                        .into(mProfilePictureImageView);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CONFIRM_LOG_OUT:
                if (resultCode == Activity.RESULT_OK) {
                    logOut();
                }
                break;
            case REQUEST_PICK_INTENT:
                if (resultCode == Activity.RESULT_OK) {
                    // The intent picker sheet returns the image type and the chosen intent as
                    // extras of the result.
                    ImageType type = data.getParcelableExtra("se.sj.android.intent.extra.TAG");
                    Intent intent = data.getParcelableExtra("se.sj.android.intent.extra.INTENT");
                    launchPickedIntent(type, intent);
                }
                break;
            case REQUEST_PICK_HERO_IMAGE:
            case REQUEST_PICK_PROFILE_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // The image type comes from the request code, so REQUEST_PICK_PROFILE_IMAGE
                    // gives PROFILE and REQUEST_PICK_HERO_IMAGE gives HERO.
                    state.pickedImageType = requestCode == REQUEST_PICK_PROFILE_IMAGE ? ImageType.PROFILE : ImageType.HERO;
                    // A camera capture may return no data Uri; state.uri is then null and
                    // CreateSaneImageTask uses the temporary file the camera wrote.
                    state.uri = getUriFromIntent(data);
                    state.askForPermission = true;
                    // When the fragment is not started, the saved pick is processed later by
                    // onStart.
                    if (isStarted()) onImageSelected();
                    if (state.pickedImageType == ImageType.PROFILE) {
                        Analytics.getInstance(getContext()).logEvent("min sida - ändra profilbild", "klick", "");
                    }
                    else {
                        Analytics.getInstance(getContext()).logEvent("min sida - ändra bakgrundsbild", "klick", "");
                    }
                } else {
                    // A cancelled pick deletes anything the camera may already have written to the
                    // temporary file.
                    removeTemporaryFile(getContext());
                }
                break;
            case REQUEST_PROGRESS:
                // Cancelling the progress dialog cancels the image task and forgets the pick, so
                // onStart will not restart it.
                if (resultCode == Activity.RESULT_CANCELED) {
                    ApiUtils.cancel(mHandlePickedImageTask);
                    mHandlePickedImageTask = null;

                    state.clearPickedImage();
                }
                break;
            case REQUEST_CROP_PROFILE:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop already wrote the result to the profile image Uri, so only the
                    // customer needs to be told the photo changed.
                    AccountManager.getInstance(getContext()).modifyLoggedInCustomer(new Modifier<LoggedInCustomer>() {
                        @Override
                        public boolean modify(LoggedInCustomer customer) {
                            ImageType.PROFILE.notifyPhotoUpdated(customer);
                            return true;
                        }
                    });
                }
                // Runs whether or not the crop succeeded, since the cropped output no longer needs
                // the temporary source.
                removeTemporaryFile(getContext());
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_URI_PERMISSIONS:
                // Cleared so handleImageUriPermissions does not ask a second time for the same
                // pick.
                state.askForPermission = false;
                if (!PermissionUtils.hasPermission(getContext(), FILE_URI_PERMISSION)) {
                    // A denial is handled like a failed image: onSaneImageCreated with nulls
                    // clears the pick, shows an error toast and deletes the temporary file.
                    onSaneImageCreated(null, null);
                } else {
                    if (isStarted() && state.pickedImageType != null) onImageSelected();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        mAccountManager.refreshDetailsIfNeeded(null);
        mRouteSubscriptionsManager.subscribe(this);

        // Resumes a pick that arrived while stopped or whose task was cancelled by onStop.
        if (state.pickedImageType != null) onImageSelected();
    }


    private void onImageSelected() {
        // Processing waits when a permission request has just been issued;
        // onRequestPermissionsResult continues it.
        if (handleImageUriPermissions(state.uri)) {
            storePickedImage();
        }
    }

    /**
     * The task is created before the dialog is shown; the dialog targets this fragment with
     * REQUEST_PROGRESS, so dismissing it reaches onActivityResult and cancels the task.
     */
    private void storePickedImage() {
        mHandlePickedImageTask = new CreateSaneImageTask(this, state.pickedImageType);
        mHandlePickedImageTask.executeOnExecutor(AsyncUtils.SERIAL_EXECUTOR, state.uri);
        new ProgressDialogFragment.Builder(getContext())
                .setCancelable(true)
                .setMessage(R.string.message_loading_image)
                .setTargetFragment(this, REQUEST_PROGRESS)
                .build()
                .showAllowingStateLoss(getFragmentManager(), TAG_PROGRESS_FRAGMENT);
    }

    private Uri getUriFromIntent(Intent data) {
        return data != null && data.getData() != null ? data.getData() : null;
    }

    /**
     * Returns false only when it has just requested the permission. It returns true for null or
     * non-file Uris, when the permission is held, and when it can no longer be asked for, so
     * processing then goes ahead without it.
     */
    private boolean handleImageUriPermissions(Uri uri) {
        if (uri != null && state.askForPermission && TextUtils.equals("file", uri.getScheme())) {
            try {
                if (!PermissionUtils.hasPermission(getContext(), FILE_URI_PERMISSION)) {
                    if (PermissionUtils.canAskForPermission(getActivity(), FILE_URI_PERMISSION)) {
                        requestPermissions(new String[]{FILE_URI_PERMISSION}, REQUEST_URI_PERMISSIONS);
                        return false;
                    }
                }
            } finally {
                // The finally clears the flag on every path through the check, so each pick asks
                // at most once; clearPickedImage sets it back to true.
                state.askForPermission = false;
            }
        }

        return true;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels the loyalty fetch, subscriptions and image task, but keeps state.pickedImageType
        // so onStart can restart the image work.
        ApiUtils.cancel(mLoyaltyCardCallback);
        mLoyaltyCardCallback = null;
        mRouteSubscriptionsManager.unsubscribe(this);

        ApiUtils.cancel(mHandlePickedImageTask);
        mHandlePickedImageTask = null;

        hideProgressDialog();
    }

    /**
     * The dialog reports its result to onActivityResult as REQUEST_CONFIRM_LOG_OUT, and only
     * RESULT_OK logs out.
     */
    @OnClick void confirmLogOut() {
        new AlertDialogFragment.Builder(getContext())
                .setTitle(R.string.dialog_confirm_log_out_title)
                .setMessage(R.string.dialog_confirm_log_out_message)
                .setPositiveButton(R.string.action_log_out)
                .setTargetFragment(this, REQUEST_CONFIRM_LOG_OUT)
                .build()
                .showAllowingStateLoss(getFragmentManager(), TAG_CONFIRM_LOG_OUT);
    }

    private void logOut() {
        mAccountManager.logOut(ApiUtils.getNoopCallback());
    }

    /**
     * Always clears the pick and the progress dialog first. With no customer id the temporary file
     * is discarded; with a file, a profile image is cropped square straight into the profile Uri
     * and a hero image is moved by CopyAndSetPhotoTask; otherwise an error toast is shown.
     */
    private void onSaneImageCreated(CreateSaneImageTask task, File source) {
        state.clearPickedImage();
        mHandlePickedImageTask = null;

        hideProgressDialog();
        String customerId = mAccountManager.getCustomerId();
        if (customerId == null) {
            removeTemporaryFile(getContext());
        } else if (source != null && task != null) {
            if (task.imageType == ImageType.PROFILE) {
                Crop.of(Uri.fromFile(source), ImageType.PROFILE.getUri(customerId))
                        .asSquare()
                        .start(getContext(), this, REQUEST_CROP_PROFILE);
            } else {
                new CopyAndSetPhotoTask(getContext(), task.imageType).executeOnExecutor(AsyncUtils.SERIAL_EXECUTOR, source);
            }
        } else {
            UiUtils.showCenteredToast(getContext(), R.string.error_pickimagefailed_toast, Toast.LENGTH_LONG);
            removeTemporaryFile(getContext());
        }
    }

    private void hideProgressDialog() {
        // getFragmentManager is null while the fragment is detached, so there is then no dialog to
        // look up.
        if (getFragmentManager() != null) {
            ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag(TAG_PROGRESS_FRAGMENT);
            if (progressDialogFragment != null) {
                progressDialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    @OnClick void showLoyaltyCard() {
        startActivity(LoyaltyCardActivity.createIntent(getContext()));
    }

    @OnClick void setShowRegisterLoyaltyPoints() {
        new RegisterLoyaltyPointsActivity.Builder(this)
                .start();

    }

    @OnClick void setShowRegisterLoyaltyPointsInfo() {
        InfoBottomSheetFragment.newInstance(getText(R.string.info_registerloyaltypoints_info_title), getText(R.string.info_registerloyaltypoints_info))
                .showAllowingStateLoss(getFragmentManager(), "fragment_registerloyaltypoints_info");
    }

    @OnClick void showDiscounts() {
        startActivity(DiscountsActivity.createIntent(getContext()));
    }

    @OnClick void showCustomerDetails() {
        startActivity(CustomerProfileActivity.createIntent(getContext()));
    }

    @OnClick(R.id.subscriptions) void showSubscriptions() {
        startActivity(RouteSubscriptionsActivity.createIntent(getContext()));
    }

    @OnClick(R.id.profilePictureImageView) void changeProfilePicture() {
        pickImage(ImageType.PROFILE);
    }

    @OnClick(R.id.heroImageView) void changeHeroImage() {
        pickImage(ImageType.HERO);
    }

    /**
     * Ignored while an image task is running or when no customer is logged in. The list holds at
     * most three entries: remove (only when an image exists), camera and document picker.
     */
    private void pickImage(ImageType imageType) {
        if (mHandlePickedImageTask == null) {
            LoggedInCustomer customer = mAccountManager.getLoggedInCustomer();
            if (customer == null) return;

            ArrayList<LabeledIntent> intents = new ArrayList<>(3);

            Context context = getContext();

            Uri uri = imageType.getUri(customer);
            if (uri != null) {
                // This intent is never launched; launchPickedIntent sees ACTION_DELETE and deletes
                // the image instead, so the activity intent only carries the data Uri.
                LabeledIntent remove = makeIntent(R.string.action_remove_account_image, MainActivity.createIntent(getContext())
                        .setData(uri)
                        .setAction(Intent.ACTION_DELETE));
                intents.add(remove);
            }

            Uri temporaryUri = getTemporaryFileUri();

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, temporaryUri);
            // The camera writes through a FileProvider Uri, so each app that can handle the
            // capture intent is granted write access to it before the choice is shown.
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(cameraIntent, 0)) {
                context.grantUriPermission(info.activityInfo.packageName, temporaryUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intents.add(makeIntent(R.string.action_use_camera, cameraIntent));

            Intent openDocument = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            intents.add(makeIntent(R.string.action_use_documents, openDocument));

            IntentPickerBottomSheetFragment sheetFragment = IntentPickerBottomSheetFragment.newInstance(intents, imageType);
            sheetFragment.setTargetFragment(this, REQUEST_PICK_INTENT);
            sheetFragment.showAllowingStateLoss(getFragmentManager(), "intent_picker");
        }
    }

    private static Uri getTemporaryFileUri() {
        return FileProvider.getCacheUri(TEMPORARY_FILE_NAME);
    }

    private LabeledIntent makeIntent(int textRes, Intent intent) {
        // The label resource belongs to this app's package, so the sheet resolves textRes from it;
        // 0 means no icon resource is given.
        return new LabeledIntent(intent, getContext().getPackageName(), textRes, 0);
    }


    /**
     * Does nothing when no customer is logged in. A delete entry removes the photo from the
     * customer record and deletes its file asynchronously; any other entry is copied and launched
     * with the request code for the image type.
     */
    private void launchPickedIntent(final ImageType type, Intent intent) {
        AccountManager accountManager = AccountManager.getInstance(getContext());

        final LoggedInCustomer customer = accountManager.getLoggedInCustomer();
        if (customer == null) return;

        if (Intent.ACTION_DELETE.equals(intent.getAction())) {
            accountManager.modifyLoggedInCustomer(new Modifier<LoggedInCustomer>() {
                @Override
                public boolean modify(LoggedInCustomer value) {
                    type.removePhoto(value);
                    // The file is looked up by the customer id, the same value used to build the
                    // Uri the image was stored under.
                    new DeleteUriTask(getContext()).executeOnExecutor(AsyncUtils.SERIAL_EXECUTOR, type.getUri(value.customer.id));
                    return true;
                }
            });
        } else {
            Intent actionIntent = new Intent(intent);
            startActivityForResult(actionIntent, getRequestCode(type));
        }
    }

    /**
     * Maps PROFILE and HERO to their request codes; any other ImageType throws
     * IllegalArgumentException.
     */
    private int getRequestCode(ImageType imageType) {
        switch (imageType) {
            case PROFILE:
                return REQUEST_PICK_PROFILE_IMAGE;
            case HERO:
                return REQUEST_PICK_HERO_IMAGE;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void onSubscriptionsUpdated(Collection<RouteSubscription> subscriptions) {
        // No subscriptions shows an empty label instead of a zero count.
        if (subscriptions.isEmpty()) {
            mSubscriptionsCount.setText(null);
        } else {
            mSubscriptionsCount.setText(PresentationUtils.formatCount(subscriptions.size()));
        }
    }

    /**
     * Holds an in-progress pick across stop and start: the image type, the source Uri and whether
     * the storage permission may still be asked for.
     */
    public static class State extends FragmentState {
        public ImageType pickedImageType;
        public Uri uri;
        /**
         * Defaults to false, but every successful pick in onActivityResult sets it to true before
         * processing.
         */
        public boolean askForPermission;

        public void clearPickedImage() {
            pickedImageType = null;
            uri = null;
            askForPermission = true;
        }
    }

    /**
     * Static so the tasks can call it with an application context; the delete runs on the same
     * executor as the image tasks.
     */
    static void removeTemporaryFile(Context context) {
        Uri uri = FileProvider.getCacheUri(TEMPORARY_FILE_NAME);
        new DeleteUriTask(context).executeOnExecutor(AsyncUtils.SERIAL_EXECUTOR, uri);
    }

    /**
     * Moves the downscaled temporary file into the hero or other non-profile image location, then
     * notifies the customer record on the main thread.
     */
    private static class CopyAndSetPhotoTask extends AsyncTask<File, Void, Boolean> {
        private final Context mContext;
        private final ImageType mImageType;

        private CopyAndSetPhotoTask(Context context, ImageType imageType) {
            // Keeps only the application context, so the task does not hold on to the activity
            // while it runs.
            mContext = context.getApplicationContext();
            mImageType = imageType;
        }

        @Override
        protected Boolean doInBackground(File... params) {
            // With no logged-in customer there is no destination path, so the move is abandoned
            // and reported as failure.
            String customerId = AccountManager.getInstance(mContext).getCustomerId();
            if (customerId == null) return false;

            File source = params[0];

            // Move the file to the photo location
            File destination;
            try {
                destination = FileProvider.getFileFromUri(mContext, mImageType.getUri(customerId));
            } catch (FileNotFoundException e) {
                Timber.e(e, "File not found");
                return false;
            }

            // An existing image is deleted first, so the rename replaces it; if the delete fails
            // the move is abandoned.
            if (destination.exists() && !destination.delete()) {
                Timber.e("Failed to delete file %s", destination);
                return false;
            }

            if (!source.renameTo(destination)) {
                Timber.e("Failed to rename file %s", destination);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            // The customer record is updated only after a successful move; the temporary file is
            // removed in every case.
            if (success) {
                // Notify that the photo has been updated
                AccountManager.getInstance(mContext).modifyLoggedInCustomer(new Modifier<LoggedInCustomer>() {
                    @Override
                    public boolean modify(LoggedInCustomer customer) {
                        mImageType.notifyPhotoUpdated(customer);
                        return true;
                    }
                });
            }
            removeTemporaryFile(mContext);
        }
    }

    /**
     * Copies the picked Uri into the temporary cache file and rewrites it as a JPEG scaled to fit
     * the screen. It holds the fragment weakly so a running task does not keep it alive; if the
     * fragment has been collected the result is dropped.
     */
    private static class CreateSaneImageTask extends AsyncTask<Uri, Void, File> {
        private final Context mContext;
        private final WeakReference<LoggedInFragment> mFragment;
        public final ImageType imageType;

        public CreateSaneImageTask(LoggedInFragment fragment, ImageType imageType) {
            mContext = fragment.getContext().getApplicationContext();
            mFragment = new WeakReference<>(fragment);
            this.imageType = imageType;
        }

        @Override
        protected File doInBackground(Uri... params) {
            Uri source = params[0];
            File file;
            try {
                // Any exception from creating directories, copying or decoding leaves file null,
                // which onSaneImageCreated treats as a failed pick.
                FileProvider.ensureDirectories(mContext);
                file = new File(mContext.getCacheDir(), TEMPORARY_FILE_NAME);
                // A null source means the camera already wrote into the temporary file, so only
                // the downscale step runs.
                if (source != null) {
                    copyFile(source, new FileOutputStream(file, false));
                }
                createSaneSizedBitmap(file);
            } catch (Exception e) {
                file = null;
            }
            return file;
        }

        private void copyFile(Uri source, OutputStream out) throws IOException {
            InputStream inputStream = mContext.getContentResolver().openInputStream(source);
            // openInputStream can return null, which is reported as FileNotFoundException so the
            // whole task fails.
            if (inputStream == null) throw new FileNotFoundException(source.toString());
            BufferedSource inputSource = null;
            BufferedSink outputSink = null;
            try {
                inputSource = Okio.buffer(Okio.source(inputStream));
                outputSink = Okio.buffer(Okio.sink(out));
                // Closing the sink in the finally also closes the FileOutputStream it wraps.
                outputSink.writeAll(inputSource);
            } finally {
                IOUtils.closeSilently(inputSource);
                IOUtils.closeSilently(outputSink);
            }
        }

        private void createSaneSizedBitmap(File file) throws ExecutionException, InterruptedException, IOException {
            // A cancelled task skips the decode; AsyncTask then calls onCancelled instead of
            // onPostExecute, so the fragment never sees this file.
            if (isCancelled()) return;

            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();

            BufferedOutputStream out = null;
            try {
                // The longer screen side bounds both dimensions; on a 1080x1920 screen the image
                // is fit inside 1920x1920 keeping its aspect ratio.
                int maxDimenPixels = Math.max(metrics.widthPixels, metrics.heightPixels);
                // Picasso's get runs synchronously, which works here because doInBackground is off
                // the main thread. The memory cache is neither read nor written because the same
                // file path is reused for every pick.
                Bitmap bitmap = Picasso.with(mContext)
                        .load(file)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .centerInside()
                        .resize(maxDimenPixels, maxDimenPixels)
                        .get();
                // Overwrites the temporary file it just read with the scaled JPEG at quality 90.
                out = new BufferedOutputStream(new FileOutputStream(file, false));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                IOUtils.closeSilently(out);
            }
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // Only reports back if the fragment is still reachable; onSaneImageCreated then
            // decides between cropping, moving and showing an error.
            LoggedInFragment fragment = mFragment.get();
            if (fragment != null) {
                fragment.onSaneImageCreated(this, file);
            }
        }
    }
}
