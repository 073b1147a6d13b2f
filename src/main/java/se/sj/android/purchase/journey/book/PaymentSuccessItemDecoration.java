/*
 * Draws a success header above the first list item: a circled check icon, a title and an optional
 * subtitle, all placed relative to that item's top so they move, shrink and fade as it scrolls.
 * getItemOffsets builds the text layouts and reserves room above position 0, and onDraw then finds
 * that item among the visible children and passes its top to the draw methods. One ObjectAnimator
 * drives mAnimationProgress through a property whose setter invalidates the RecyclerView, and
 * drawLogo adds the animation term to its scroll-based progress. The paddings and layout heights
 * are shared by the reserved space, the shrink ranges and the text positions, so changing one
 * moves all of them.
 */
package se.sj.android.purchase.journey.book;

import static android.graphics.Paint.ANTI_ALIAS_FLAG;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.ui.AccelerationCurve;
import com.melsanor.apputils.appcompat.ui.StandardCurve;
import com.melsanor.apputils.common.ui.Contexts;
import com.melsanor.apputils.common.util.MathFunctions;

import kotlin.ranges.RangesKt;

import se.sj.android.R;
import se.sj.android.util.SJContexts;
import se.sj.android.util.animation.FloatProperty;

/**
 * Draws a check icon, a title and an optional subtitle above the first item.
 */
public class PaymentSuccessItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Space above the icon, also counted in the reserved offset and in both shrink ranges.
     */
    private final static float TOP_PADDING_DP = 48f;

    // Distance in dp between icon and text.
    private final static int TEXT_BOTTOM_PADDING_DP = 40;

    // Size of icon circle.
    private final static int ICON_SIZE_DP = 48;

    // Padding between circle and logo image.
    private final static int INNER_ICON_PADDING_DP = 10;

    // Used to derive the smallest scale of the icon.
    private final static int MIN_ICON_PADDING = 32;

    // How small the title and subtitle shrink to.
    private final static float MIN_TEXT_SCALE = 0.75f;

    /**
     * Milliseconds for one run of the icon animation, after START_DELAY milliseconds of waiting.
     */
    private final static long ANIMATION_DURATION = 1000;
    private final static long START_DELAY = 200;

    private final RecyclerView mRecyclerView;
    private final TextPaint mTitleTextPaint;
    private final TextPaint mSubtitleTextPaint;
    private final Paint mIconBackgroundPaint;
    private final Drawable mIcon;
    private final String mTitle;
    private final String mSubtitle;

    private final RectF mLogoDst = new RectF();
    private final Paint mLogoPaint = new Paint(ANTI_ALIAS_FLAG);
    private final Paint mLinePaint;

    /** distance between text and icon */
    private final float mTextBottomPadding;
    private final float mIconSize;
    private final float mIconPadding;
    private final float mHorizontalMargin;
    private final float mTopPadding;

    /**
     * The icon scale runs from mLogoScaleStart at rest down to mLogoScaleEnd when fully scrolled
     * or not yet animated.
     */
    private final float mLogoScaleStart;
    private final float mLogoScaleEnd;

    /**
     * Drives mAnimationProgress through ANIMATION_PROGRESS_PROPERTY; animate reconfigures and
     * restarts it.
     */
    private ObjectAnimator mAnimator;

    /**
     * The currently visible title text. This decoration doesn't know about the underlying data it
     * represents, so it only supports one title text at a time.
     */
    private StaticLayout mTitleLayout;

    /**
     * The subtitle text, or null when there is no subtitle.
     */
    private StaticLayout mSubtitleLayout;
    /**
     * Starts at 0, so before animate runs drawLogo adds a full extra step of progress and draws
     * the icon at its shrunk, faded end state.
     */
    private float mAnimationProgress = 0f;

    /**
     * Lets ObjectAnimator read and write the private progress field through method references, so
     * the setter's invalidate runs on every animation frame.
     */
    private static final FloatProperty<PaymentSuccessItemDecoration> ANIMATION_PROGRESS_PROPERTY =
            new FloatProperty<>("ANIMATION_PROGRESS_PROPERTY",
            PaymentSuccessItemDecoration::setAnimationProgress, PaymentSuccessItemDecoration::getAnimationProgress);

    private int iconColor;
    private int textColor;

    public PaymentSuccessItemDecoration(
            Context context,
            @StringRes int titleRes,
            @StringRes int subtitleRes,
            RecyclerView recyclerView
    ) {
        this.iconColor = SJContexts.getColorPrimary(context);
        this.textColor = SJContexts.getColorOnSurface(context);
        this.mRecyclerView = recyclerView;
        this.mTitle = context.getString(titleRes);
        // A subtitle resource of 0 means there is no subtitle; mSubtitle stays null and no
        // subtitle layout is ever built.
        this.mSubtitle = subtitleRes == 0 ? null : context.getString(subtitleRes);
        this.mIcon = context.getDrawable(R.drawable.ic_check_14dp);
        // The tint is applied only when a drawable was found.
        if (mIcon != null) {
            mIcon.setTint(SJContexts.getColorOnPrimary(context));
        }
        this.mTitleTextPaint = new TextPaint(ANTI_ALIAS_FLAG);
        this.mSubtitleTextPaint = new TextPaint(ANTI_ALIAS_FLAG);
        this.mIconBackgroundPaint = new Paint(ANTI_ALIAS_FLAG);
        this.mLinePaint = new Paint();
        // Sizes are given in dp and converted to pixels once here, so the layout follows screen
        // density.
        this.mTextBottomPadding = Contexts.dp2px(context, (float) TEXT_BOTTOM_PADDING_DP);
        this.mIconSize = Contexts.dp2px(context, (float) ICON_SIZE_DP);
        this.mIconPadding = Contexts.dp2px(context, (float) INNER_ICON_PADDING_DP);
        Resources res = context.getResources();
        this.mHorizontalMargin = res.getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        this.mTopPadding = Contexts.dp2px(context, TOP_PADDING_DP);
        setupIconPaint(context);
        setupTitleTextPaint(context);
        setupSubtitleTextPaint(context);
        setupLinePaint();

        mLogoScaleStart = 1f;
        // With a 48 dp icon and MIN_ICON_PADDING of 32, this is (48 - 32) / 48 = 16 / 48, about
        // 0.33 of full size.
        mLogoScaleEnd = (ICON_SIZE_DP-MIN_ICON_PADDING) / (float)ICON_SIZE_DP;

        // The initial 1 to 0 range is replaced on every call to animate, which sets a single
        // target value.
        mAnimator = ObjectAnimator.ofFloat(this, ANIMATION_PROGRESS_PROPERTY, 1f, 0f);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(StandardCurve.INSTANCE);
        mAnimator.setStartDelay(START_DELAY);
    }

    /**
     * Every change repaints the RecyclerView so onDraw picks up the new progress.
     */
    private void setAnimationProgress(Float animationProgress) {
        mAnimationProgress = animationProgress;
        mRecyclerView.invalidate();
    }

    private Float getAnimationProgress() {
        return mAnimationProgress;
    }

    /**
     * end finishes any run in progress before the values are replaced. Given a single value,
     * ObjectAnimator reads its start value through the getter and animates from the current
     * progress to 1, after the start delay.
     */
    public void animate() {
        mAnimator.end();
        mAnimator.setFloatValues(1f);
        mAnimator.start();
    }

    private void setupIconPaint(Context context) {
        this.mLogoPaint.setColor(Color.WHITE);
        this.mLogoPaint.setFilterBitmap(true);
        this.mIconBackgroundPaint.setColor(iconColor);
        this.mTitleTextPaint.setStyle(Paint.Style.FILL);
    }

    private void setupTitleTextPaint(Context context) {
        this.mTitleTextPaint.setColor(textColor);
        this.mTitleTextPaint.setTextSize(Contexts.sp2px(context, 24f));
        this.mTitleTextPaint.setStyle(Paint.Style.FILL);
        this.mTitleTextPaint.setTypeface(SJContexts.getThemeBoldFont(context));
    }

    private void setupSubtitleTextPaint(Context context) {
        this.mSubtitleTextPaint.setColor(textColor);
        this.mSubtitleTextPaint.setTextSize(Contexts.sp2px(context, 20f));
        this.mSubtitleTextPaint.setStyle(Paint.Style.FILL);
        this.mSubtitleTextPaint.setTypeface(SJContexts.getThemeRegularFont(context));
    }

    private void setupLinePaint() {
        this.mLinePaint.setColor(Color.WHITE);
    }

    /**
     * Draws nothing until getItemOffsets has laid out position 0, since that is where the text
     * layouts are built.
     */
    @Override
    public void onDraw(
            @NonNull Canvas canvas,
            RecyclerView parent,
            @NonNull RecyclerView.State state
    ) {
        // Both layouts are assigned together and the title is built whenever the subtitle is, so
        // passing this check means mTitleLayout is non-null, which drawLogo and the text helpers
        // rely on.
        if (mTitleLayout == null && mSubtitleLayout == null) {
            return;
        }

        // v is declared outside the loop so the matching child is still available after the break.
        View v = null;
        boolean show = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            v = parent.getChildAt(i);
            if (v.getVisibility() != View.VISIBLE) {
                continue;
            }

            RecyclerView.ViewHolder holder = parent.getChildViewHolder(v);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
            // Children being animated out are skipped so the header does not follow a view that is
            // leaving.
            if (lp.isItemRemoved()) {
                continue;
            }

            int type = holder.getItemViewType();
            // A holder waiting for an adapter update reports NO_POSITION (-1), so it cannot match
            // here.
            int position = holder.getAdapterPosition();
            // Only a child at adapter position 0 with view type 1 or 6 gets the header; the loop
            // stops at the first match, so v holds that child.
            if (position == 0 && (type == 1 || type == 6)) {
                show = true;
                break;
            }
        }

        if (!show) {
            return;
        }

        // Adding translationY keeps the header attached to the item while item animations move it
        // without a new layout.
        float vTop = v.getTop() + v.getTranslationY();
        drawLogo(canvas, vTop);
        drawTitleText(canvas, vTop, parent);
        if (mSubtitleLayout != null) {
            drawSubtitleText(canvas, vTop, parent);
        }
    }

    /**
     * Scales the icon between mLogoScaleStart and mLogoScaleEnd, fades it with the same progress,
     * centres it horizontally, and places it vertically halfway between the canvas top and the
     * title's top.
     */
    public void drawLogo(
            Canvas canvas,
            float topOfNextView
    ) {
        // The icon shrinks and fades as the next view moves up, and while the animation runs.
        final float logoHeightAnimationProgress = (mTextBottomPadding + mTitleLayout.getHeight() +
                (mSubtitleLayout == null ? 0 : mSubtitleLayout.getHeight()) + mIconSize*0.2f + mTopPadding);
        // min is the item top at which shrinking begins and max is lower by 0.8 of the icon size,
        // so progress rises from 0 to 1 as the item scrolls up. With a 48 dp icon the icon shrinks
        // and fades over 38.4 dp of scrolling.
        float animationProgress = getProgress(topOfNextView,
                mTextBottomPadding + mTitleLayout.getHeight() +
                        (mSubtitleLayout == null ? 0 : mSubtitleLayout.getHeight()) + mIconSize + mTopPadding, logoHeightAnimationProgress, AccelerationCurve.INSTANCE);
        // Adds the animation term: at mAnimationProgress 0 it adds 1, so with the item at rest the
        // scale becomes about 0.33 and alpha 0; at 1 it adds nothing.
        animationProgress += 1f-mAnimationProgress;
        if (animationProgress < 0) {
            animationProgress = 0f;
        }
        final float scale = MathFunctions.lerp(mLogoScaleStart, mLogoScaleEnd, animationProgress);
        final float alpha = MathFunctions.lerp(1f, 0f, animationProgress);
        final float w = mIconSize * scale;
        final float h = mIconSize * scale;
        final float x = canvas.getWidth()/2 - w/2;
        // The title top is halved, so the icon centre sits midway between the canvas top and the
        // title's top.
        final float y = getTitleTextTop(topOfNextView, getTextScale(topOfNextView))/2 - h/2;

        mLogoPaint.setAlpha((int)(alpha*255));
        mLogoDst.set(x, y, x+w, y+h);
        mIconBackgroundPaint.setAlpha((int)(alpha*255));
        // The circle radius shrinks with the scale, while the icon inset below uses the fixed
        // mIconPadding.
        canvas.drawCircle(mLogoDst.centerX(), mLogoDst.centerY(), mIconSize/2f*scale, mIconBackgroundPaint);

        mIcon.setBounds(
                (int)(mLogoDst.left + mIconPadding),
                (int)(mLogoDst.top + mIconPadding),
                (int)(mLogoDst.right - mIconPadding),
                (int)(mLogoDst.bottom - mIconPadding)
        );
        canvas.save();
        mIcon.setAlpha((int)(alpha*255));
        mIcon.draw(canvas);
        canvas.restore();
    }

    /**
     * Draws the title on top of the header.
     *
     * @param canvas the canvas to draw on.
     * @param topOfNextItem topmost y-coordinate of the first item.
     * @param parent the parent view, i.e. the {@link RecyclerView} itself.
     */
    public void drawTitleText(
            Canvas canvas,
            float topOfNextItem,
            RecyclerView parent
    ) {
        if (mTitleLayout == null) {
            // No layout has been calculated for this text, e.g. because the view is off-screen.
            return;
        }

        // The title and the subtitle use the same scale, so they always shrink together.
        final float textScale = getTextScale(topOfNextItem);

        canvas.save();
        canvas.translate(mHorizontalMargin, getTitleTextTop(topOfNextItem, textScale));
        // The pivot is the layout's horizontal centre, because the layout is the parent width
        // minus both margins, and half the title height, so the title shrinks toward its own
        // middle.
        canvas.scale(textScale, textScale, parent.getWidth()/2f - mHorizontalMargin, mTitleLayout.getHeight()/2f);

        mTitleLayout.draw(canvas);

        canvas.restore();
    }

    /**
     * Draws the subtitle on top of the header.
     *
     * @param canvas the canvas to draw on.
     * @param topOfNextItem topmost y-coordinate of the first item.
     * @param parent the parent view, i.e. the {@link RecyclerView} itself.
     */
    public void drawSubtitleText(
            Canvas canvas,
            float topOfNextItem,
            RecyclerView parent
    ) {
        if (mSubtitleLayout == null) {
            // No layout has been calculated for this text, e.g. because the view is off-screen.
            return;
        }

        final float textScale = getTextScale(topOfNextItem);

        canvas.save();
        canvas.translate(mHorizontalMargin, getSubtitleTextTop(topOfNextItem, textScale));
        // The vertical pivot uses half of the title and subtitle heights added together, measured
        // from the subtitle's own top.
        canvas.scale(textScale, textScale, parent.getWidth()/2f - mHorizontalMargin, (mSubtitleLayout.getHeight()+mTitleLayout.getHeight())/2f);

        mSubtitleLayout.draw(canvas);

        canvas.restore();
    }

    /**
     * Calculates the scale for title and subtitle texts depending on the position of the next item.
     */
    private float getTextScale(float yPosition) {
        // The start equals the top offset that getItemOffsets reserves, so the text keeps full
        // size while the item sits at its reserved offset and begins to shrink as it moves up.
        final float textShrinkStart = mTopPadding + (mIconPadding + mIconSize + mTitleLayout.getHeight() +
                (mSubtitleLayout == null ? 0 : mSubtitleLayout.getHeight())) + mTextBottomPadding;
        // The end is where the text, shrunk to MIN_TEXT_SCALE, would just fit under mTopPadding.
        // Between the two points the scale goes from 1 to 0.75 along the standard curve.
        final float textShrinkEnd = mTopPadding + (mTitleLayout.getHeight() + (mSubtitleLayout == null ?
                0 : mSubtitleLayout.getHeight())) * MIN_TEXT_SCALE;

        return MathFunctions.lerp(1f, MIN_TEXT_SCALE, getProgress(yPosition, textShrinkStart, textShrinkEnd, StandardCurve.INSTANCE));
    }

    private float getTitleTextTop(float topOfNextItem, float textScale) {
        // The gap above the item is one text padding without a subtitle and two with one, leaving
        // one padding for the subtitle and one between title and subtitle.
        float adjustedScale = mTextBottomPadding * (mSubtitleLayout == null ? 1 : 2);
        // Example at scale 1 with item top 500, padding 100, title 60 and subtitle 50: 500 - 200 -
        // 110 = 190, so the title spans 190 to 250 and the subtitle, at 350, starts 100 below it.
        return topOfNextItem - adjustedScale - textScale*(mTitleLayout.getHeight() + (mSubtitleLayout == null ? 0 : mSubtitleLayout.getHeight()));
    }

    private float getSubtitleTextTop(float topOfNextItem, float textScale) {
        // Places the subtitle one padding above the item, with its scaled height; using the
        // example above, 500 - 100 - 50 = 350.
        return topOfNextItem - mTextBottomPadding - textScale*(mSubtitleLayout == null ? 0 : mSubtitleLayout.getHeight());
    }

    /**
     * Maps currentPosition to 0 to 1 between min and max, clamps it, then applies the curve. When
     * max is below min, progress rises as the position falls: min 200, max 100 and position 150
     * give 0.5 before the curve.
     */
    public float getProgress(float currentPosition, float min, float max, Interpolator interpolator) {
        return interpolator.getInterpolation(RangesKt.coerceIn((currentPosition - min) / (max - min), 0f, 1f));
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            RecyclerView parent,
            @NonNull RecyclerView.State state
    ) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item other than position 0 gets no offset, including any offset set by the
        // superclass.
        outRect.setEmpty();
        // The text layouts are rebuilt whenever position 0 is measured, so they follow changes in
        // the parent width; onDraw relies on them being set here.
        if (parent.getChildAdapterPosition(view) == 0) {
            // This view is the first item in the RecyclerView, e.g. the header.
            // Lay out the text and icon above the topmost item.
            mTitleLayout = new StaticLayout(mTitle, mTitleTextPaint,
                    (int) (parent.getWidth() - mHorizontalMargin * 2),
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false
            );
            // The text is centred within the parent width less both horizontal margins.
            mSubtitleLayout = (mSubtitle == null ? null : new StaticLayout(mSubtitle, mSubtitleTextPaint,
                    (int) (parent.getWidth() - mHorizontalMargin * 2),
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false
            ));

            // Create a top padding of this decoration on top of the view.
            outRect.top = (int) (mTopPadding + mIconSize + mIconPadding + mTitleLayout.getHeight() + (mSubtitleLayout == null ? 0 : mSubtitleLayout.getHeight()) + mTextBottomPadding);
        }
    }
}
