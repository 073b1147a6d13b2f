/*
 * Draws a logo and a cycling title over the space above a RecyclerView's search row, and shrinks
 * and fades them as that row scrolls up. getItemOffsets pushes the first item down to make that
 * space. onDraw finds the search row and uses its top as the scroll position; drawLogo and
 * drawText map it through getProgress to a logo scale, logo alpha and text size. startAnimation
 * ticks every five seconds and animates value between 0 and 1, and setValue swaps the two titles
 * at 0.5 with a fade. The font-size interface lets the helper shrink the titles to fit the width.
 */
package se.sj.android.purchase.splash;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.ui.AccelerationCurve;
import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeViewHelper;
import com.melsanor.apputils.appcompat.ui.StandardCurve;
import com.melsanor.apputils.common.ui.Contexts;
import com.melsanor.apputils.common.util.MathFunctions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.ranges.RangesKt;

import se.sj.android.R;
import se.sj.android.api.ErrorUtils;
import se.sj.android.util.animation.FloatProperty;

class LogoItemDecoration extends RecyclerView.ItemDecoration implements AdjustableFontSizeViewHelper.AdjustableFontSizeView {

    private static final boolean DEBUG = false;

    /**
     * For a 1000 px list with a 150 px search bar, the first item is pushed down by (int) (0.4 *
     * 850) = 340 px.
     */
    private static final float TOP_OFFSET_PERCENT = 0.4f;

    /**
     * The title reaches its end size once the search row's top is this fraction of (list height
     * minus search bar) below the top padding, e.g. 850 / 8 = 106.25 px.
     */
    private static final float TEXT_SCALE_WAY_POINT_END_FRACTION = 1f / 8;

    private static final int START_TEXT_SIZE_SP = 34;
    private static final int END_TEXT_SIZE_SP = 24;
    private static final int SEARCH_BAR_HEIGHT_SP = 56;
    private static final int MIN_LOGO_PADDING_DP = 64;
    private static final int LOGO_TOP_PADDING_DP = 32;
    private static final int TEXT_BOTTOM_PADDING_DP = 24;


    private final RecyclerView mRecyclerView;

    private String mTitle1;
    private String mTitle2;
    private String mDisplayedTitle;

    private final Bitmap mLogo;
    private final float mLogoTopPadding;
    private final float mTextBottomPadding;
    private final float mSearchBarHeight;
    private final float mStatusBarHeight;

    private final ObjectAnimator mAlphaAnimator;

    /**
     * Observable.interval uses this as both the first delay and the period, so the title switches
     * every 5 s, not just once.
     */
    public static final int TITLE_START_DELAY = 5000;
    public static final int TITLE_ANIMATION_DURATION = 1000;

    private Disposable mDisposable;

    // Values set for animation progress values
    private final float mLogoScaleProgressStart;
    private final float mLogoScaleProgressEnd;
    private final float mLogoScaleStart;
    private final float mLogoScaleEnd;
    private final float mLogoAlphaProgressStart;
    private final float mLogoAlphaProgressEnd;

    private float mStartTextSize;
    private float mEndTextSize;

    /**
     * Animated position between the titles: below 0.5 mTitle1 shows, from 0.5 up mTitle2.
     */
    private float value;

    /**
     * Lets the ObjectAnimator read and write value through getValue and setValue.
     */
    private final FloatProperty<LogoItemDecoration> VALUE_PROPERTY = new FloatProperty<>("value", LogoItemDecoration::setValue, LogoItemDecoration::getValue);

    private final RectF mLogoDst = new RectF();

    private final Paint mLogoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    @SuppressWarnings("FieldCanBeLocal")
    private final Paint debugPaint = new Paint();

    private final AdjustableFontSizeViewHelper mAdjustableFontSizeViewHelper = new AdjustableFontSizeViewHelper(this);

    /**
     * Starting at 0 makes the first onDraw with a real width compute the text sizes.
     */
    private int mLastWidth = 0;

    public LogoItemDecoration(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();

        mRecyclerView = recyclerView;

        mDisplayedTitle = mTitle1 = context.getString(R.string.purchase_splashTitle_travel_label);
        mTitle2 = context.getString(R.string.purchase_splashTitle_commute_label);

        mLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_sj_large);
        mLogoTopPadding = Contexts.dp2px(context, LOGO_TOP_PADDING_DP);
        mTextBottomPadding = Contexts.dp2px(context, TEXT_BOTTOM_PADDING_DP);
        mSearchBarHeight = Contexts.sp2px(context, SEARCH_BAR_HEIGHT_SP);
        mStatusBarHeight = getStatusBarHeight(context);

        setupLogoPaint();
        setupTextPaint(context);
        setupLinePaint();
        setupDebugPaint(context);

        mAlphaAnimator = createAnimator(0f, 1f);

        // Twice the minimum logo padding in pixels. The logo starts shrinking when the search row
        // top is one logo height above this offset and is at its smallest at this offset. Both are
        // measured below the list's top padding.
        float minPadding = Contexts.dp2px(context, MIN_LOGO_PADDING_DP) * 2;
        //noinspection PointlessArithmeticExpression
        mLogoScaleProgressStart = minPadding + mLogo.getHeight() * 1f;
        mLogoScaleProgressEnd = minPadding;

        mLogoScaleStart = 4f / 5; // 148/185 (end height/start height)
        mLogoScaleEnd = 4f / 15; // 148/555 (end height/start height)

        // Fading starts only a third of a logo height above minPadding, so the logo fades during
        // the last third of the shrink range and is fully transparent where the shrink ends.
        mLogoAlphaProgressStart = minPadding + mLogo.getHeight() * 1 / 3f;
        mLogoAlphaProgressEnd = minPadding;
    }

    private int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, and the height then
        // falls back to 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private void setupLogoPaint() {
        mLogoPaint.setColor(Color.WHITE);
        mLogoPaint.setFilterBitmap(true);
    }

    private void setupTextPaint(Context context) {
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.sj_sans_bold));
    }

    private void setupLinePaint() {
        mLinePaint.setColor(Color.WHITE);
    }

    private void setupDebugPaint(Context context) {
    }

    /**
     * Animates VALUE_PROPERTY over TITLE_ANIMATION_DURATION; switchText later replaces the 0 to 1
     * values with a single target.
     */
    private ObjectAnimator createAnimator(float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, VALUE_PROPERTY, values);

        animator.setDuration(TITLE_ANIMATION_DURATION);
        animator.addUpdateListener(a -> setValue((float) a.getAnimatedValue()));

        return animator;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Text sizes depend only on width, so they are refit just when the width changes.
        if (parent.getWidth() != mLastWidth) {
            mLastWidth = parent.getWidth();
            updateTextSize();
        }

        View topChild = null;
        boolean foundHeaderHolder = false;
        // Picks the first visible, non-removed child of the search view type. Without one, for
        // example when it has scrolled out, nothing is drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!params.isItemRemoved() && childViewHolder.getItemViewType() == SplashAdapter.VIEW_TYPE_SEARCH) {
                foundHeaderHolder = true;
                topChild = child;
                break;
            }
        }

        if (!foundHeaderHolder) {
            return;
        }

        // Adding the translation makes the drawing follow the row during item animations as well
        // as during scrolling.
        float translationY = topChild.getTop() + topChild.getTranslationY();

        drawLogo(c, translationY, parent);
        drawText(c, translationY, parent);
    }

    private void updateTextSize() {
        int pad = getContext().getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        // A 1080 px list with 48 px margins leaves 984 px for the title.
        int desiredWidth = mLastWidth - 2 * pad;
        // Taking the smaller fit of both titles keeps the size steady when the title switches.
        mStartTextSize = Math.min(
                mAdjustableFontSizeViewHelper.adjustTextSize(mTitle1, desiredWidth),
                mAdjustableFontSizeViewHelper.adjustTextSize(mTitle2, desiredWidth));
        // The end size is capped at the start size, so the text only ever shrinks while scrolling.
        mEndTextSize = Math.min(
                mStartTextSize,
                Contexts.sp2px(getContext(), END_TEXT_SIZE_SP));
        // The paint keeps the start size; drawText scales the canvas instead of resizing the
        // paint.
        mTextPaint.setTextSize(mStartTextSize);
    }

    public void drawLogo(Canvas c, float translationY, RecyclerView parent) {
        // Progress is 0 while the row top is at or below paddingTop + mLogoScaleProgressStart and
        // 1 once it rises to paddingTop + mLogoScaleProgressEnd.
        float heightProgress = getProgress(translationY, parent.getPaddingTop() + mLogoScaleProgressStart, parent.getPaddingTop() + mLogoScaleProgressEnd, AccelerationCurve.INSTANCE);
        float scale = MathFunctions.lerp(mLogoScaleStart, mLogoScaleEnd, heightProgress);

        float alphaProgress = getProgress(translationY, parent.getPaddingTop() + mLogoAlphaProgressStart, parent.getPaddingTop() + mLogoAlphaProgressEnd, AccelerationCurve.INSTANCE);
        float alpha = MathFunctions.lerp(1f, 0f, alphaProgress);

        float width = mLogo.getWidth() * scale;
        float height = mLogo.getHeight() * scale;
        // Midpoint between the status bar height and the top of the title box at its start size.
        float middleOfTextAndTopOfSearchBar = ((translationY - mStartTextSize - mTextBottomPadding + mStatusBarHeight) / 2);
        // centerHorizontalFirst is the left edge that centres the logo horizontally;
        // centerHorizontalSecond is its top edge, putting the logo's centre mLogoTopPadding below
        // that midpoint.
        float centerHorizontalFirst = c.getWidth() / 2f - width / 2f;
        float centerHorizontalSecond = middleOfTextAndTopOfSearchBar + mLogoTopPadding - height / 2f;

        mLogoPaint.setAlpha((int) (alpha * 255));
        mLogoDst.set(
                centerHorizontalFirst,
                centerHorizontalSecond,
                centerHorizontalFirst + width,
                centerHorizontalSecond + height);
        // A null source rect draws the whole bitmap, scaled into mLogoDst.
        c.drawBitmap(mLogo, null, mLogoDst, mLogoPaint);
    }

    public void drawText(Canvas c, float translationY, RecyclerView parent) {
        // Reuses the logo's scale start as the text's start point, and ends at the way point set
        // by TEXT_SCALE_WAY_POINT_END_FRACTION.
        float progressStart = parent.getPaddingTop() + (parent.getHeight() - mSearchBarHeight) * TEXT_SCALE_WAY_POINT_END_FRACTION;
        float progress = getProgress(translationY, parent.getPaddingTop() + mLogoScaleProgressStart, progressStart, StandardCurve.INSTANCE);

        float textSize = MathFunctions.lerp(mStartTextSize, mEndTextSize, progress);
        // Because the paint stays at mStartTextSize, the ratio is 1 unscrolled; if the start size
        // fitted at 34 sp, it falls to 24/34, about 0.71, when fully shrunk.
        float ratio = textSize / mTextPaint.getTextSize();
        int pivotX = parent.getWidth() / 2;
        // Scaling around this point shrinks the text toward the search row rather than toward the
        // canvas origin.
        int pivotY = (int) (translationY - mTextBottomPadding);

        // save and restore keep the scale from touching later drawing on the canvas.
        c.save();
        c.scale(ratio, ratio, pivotX, pivotY);
        float textX = parent.getWidth() / 2f;
        // The baseline moves from mTextBottomPadding above the row top at progress 0 to half that
        // at progress 1; with 72 px padding it goes from 72 to 36 px above.
        float textY = translationY - mTextBottomPadding / 2 * (1 - progress) - mTextBottomPadding / 2;
        c.drawText(mDisplayedTitle, textX, textY, mTextPaint);
        c.restore();
    }


    public float getProgress(float value, float progressStart, float progressEnd, Interpolator curve) {
        // Linear position between the two bounds: value 700 with start 1000 and end 400 gives (700
        // - 1000) / (400 - 1000) = 0.5, which is then clamped to 0..1 and shaped by the curve.
        float progress = (value - progressStart) / (progressEnd - progressStart);
        progress = RangesKt.coerceIn(progress, 0f, 1f);
        return curve.getInterpolation(progress);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets zero offset except adapter position 0.
        outRect.setEmpty();
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = (int) (TOP_OFFSET_PERCENT * (parent.getHeight() - mSearchBarHeight));
        }
    }

    private void setValue(float value) {
        this.value = value;

        float alphaProgress;
        // The title swaps at 0.5; each half turns value into an alpha fraction against its own
        // end, 0 or 1.
        if (value < 0.5) {
            mDisplayedTitle = mTitle1;
            alphaProgress = MathFunctions.calculateFraction(0.5f, 0f, value);
        } else {
            mDisplayedTitle = mTitle2;
            alphaProgress = MathFunctions.calculateFraction(0.5f, 1f, value);
        }
        mTextPaint.setAlpha(MathFunctions.lerp(0, 255, alphaProgress));
        // The decoration only paints during the list's draw, so the list must be invalidated for
        // the new alpha or title to show.
        mRecyclerView.invalidate();
    }

    public void startAnimation() {
        // Ticks run on the main thread and errors go to ErrorUtils; each call replaces
        // mDisposable.
        mDisposable = Observable.interval(TITLE_START_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(i -> switchText(), ErrorUtils::onRxError);
    }

    private void switchText() {
        float value;
        // Aims at the end opposite the current value, so a switch that arrives mid-animation
        // reverses from where it is.
        if (LogoItemDecoration.this.value < 0.5) {
            value = 1f;
        } else {
            value = 0f;
        }
        // With a single value, the animator reads its start from VALUE_PROPERTY when it starts.
        mAlphaAnimator.setFloatValues(value);
        mAlphaAnimator.start();
    }

    public void stopAnimation() {
        // end() jumps straight to the target value so a settled title shows. mDisposable is set
        // only by startAnimation, so that must have been called first.
        mAlphaAnimator.end();
        mDisposable.dispose();
    }

    @Override
    public void setMinTextSize(int unit, float minTextSize) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setMinTextSize(float minTextSize) {
        // not implemented
    }

    @Override
    public float getMinTextSize() {
        // A 9 dp lower bound for the font-size helper when fitting titles.
        return Contexts.dp2px(getContext(), 9);
    }

    @Override
    public Context getContext() {
        return mRecyclerView.getContext();
    }

    @Override
    public float getTextSize() {
        // The 34 sp size the helper starts from before shrinking a title to fit.
        return Contexts.sp2px(getContext(), START_TEXT_SIZE_SP);
    }

    @Override
    public int getCompoundPaddingLeft() {
        // No compound padding, so the whole desiredWidth is available to the text.
        return 0;
    }

    @Override
    public int getCompoundPaddingRight() {
        return 0;
    }

    @Override
    public Paint getPaint() {
        // The helper is given the same paint that drawText uses.
        return mTextPaint;
    }

    public float getValue() {
        return value;
    }
}
