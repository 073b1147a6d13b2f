/*
 * Draws one bottom-navigation item straight onto the canvas: an icon, an optional title label and
 * a count badge. bindMenuItem copies the title, icon, enabled state and visibility from a
 * MenuItem, and must run before measuring or drawing because both dereference the icon and title.
 * onMeasure clamps the width to dimension limits that depend on the label mode and selection, and
 * onLayout ellipsizes the title to that width. Selection changes run one animator from 0 to 1,
 * which moves the icon, scales the label and blends its colour. Badge count changes run a second
 * animator that is created on first use and scales and fades the badge.
 */
package com.melsanor.apputils.bottomnavigation

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import androidx.core.view.ViewCompat

import com.melsanor.apputils.appcompat.ui.AccelerationCurve
import com.melsanor.apputils.appcompat.ui.DrawableContainerView
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.appcompat.ui.multiplyAlpha
import com.melsanor.apputils.appcompat.ui.tint
import com.melsanor.apputils.common.ui.GammaEvaluator
import com.melsanor.apputils.common.ui.OvershootInterpolator
import com.melsanor.apputils.common.ui.cancelIfStarted
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.dp2pxOffset
import com.melsanor.apputils.common.ui.endIfStarted
import com.melsanor.apputils.common.util.calculateFraction
import com.melsanor.apputils.common.util.lerp
import com.melsanor.apputils.common.util.onChange

import java.util.Locale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong

@Deprecated(message = "Replaced by Google's BottomNavigationView", level = DeprecationLevel.WARNING)
open class BottomNavMenuItemView(context: Context) : DrawableContainerView(context, null, R.attr.bottomNavigationItemStyle) {
    companion object {
        const val LABEL_ALWAYS = 1
        const val LABEL_NEVER = 2
        const val LABEL_WHEN_SELECTED = 3
    }

    @IntDef(LABEL_ALWAYS, LABEL_NEVER, LABEL_WHEN_SELECTED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class LabelMode

    /**
     * This paint is shared for measuring and drawing the title, and bindMenuItem, onMeasure and
     * drawText each overwrite its textSize, so every reader sets the size it needs before using
     * it.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG) 
    private val badgeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG)
    /**
     * Reused for badge text bounds on each draw instead of allocating a new Rect.
     */
    private val tempRect: Rect = Rect()
    /**
     * Holds selection progress: 0 means unselected and 1 means selected; setSelected may restart
     * it from any value in between.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val maxWidth: Int = resources.getDimensionPixelSize(R.dimen.bottomNavigationBarItemMaxWidth)
    private val maxWidthInactive: Int = resources.getDimensionPixelSize(R.dimen.bottomNavigationBarItemMaxWidthInactive)
    private val minWidth: Int = resources.getDimensionPixelSize(R.dimen.bottomNavigationBarItemMinWidth)
    private val minWidthInactive: Int = resources.getDimensionPixelSize(R.dimen.bottomNavigationBarItemMinWidthInactive)
    private val minWidthInactiveStatic: Int = resources.getDimensionPixelSize(R.dimen.bottomNavigationBarItemMinWidthInactiveStatic)
    private val activeTextSize: Float = resources.getDimension(R.dimen.bottomNavigationBarItemActiveTextSize)
    private val inactiveTextSize: Float = resources.getDimension(R.dimen.bottomNavigationBarItemInactiveTextSize)
    private val textPaddingTop: Float = resources.getDimension(R.dimen.bottomNavigationBarTextPaddingTop)
    /**
     * This is a var because setLabelMode switches it between the animated and static offset
     * dimensions.
     */
    private var activeIconOffset: Float
    private val activeIconOffsetStatic: Float
    private val paddingTopStatic: Float
    private var paddingTop: Float

    @LabelMode
    private var labelMode: Int = LABEL_ALWAYS

    private var title: CharSequence? = null
    private var ellipsizedTitle: CharSequence? = null
    private var icon: Drawable? = null

    @ColorInt
    private var fromTextColor: Int = Color.TRANSPARENT
    @ColorInt
    private var targetTextColor: Int = Color.TRANSPARENT
    private var _badgeBackground: Drawable? = null
    private var _badgeAnimator: ValueAnimator? = null
    /**
     * The animator is created on first access and stored back in _badgeAnimator; its value serves
     * as both the badge's scale and its alpha, and every frame invalidates the view.
     */
    private val badgeAnimator: ValueAnimator
        get() = _badgeAnimator ?: ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 255L
            addUpdateListener { invalidate() }
            _badgeAnimator = this
        }

    /**
     * The icon's vertical translation follows selection progress when a label is shown: with
     * activeIconOffset 10px and progress 0.4, the icon is shifted 4px. With no label the icon
     * stays centred and is not shifted.
     */
    private val currentIconOffset: Float
        get() = when {
            shouldDrawLabel && animator.isRunning -> activeIconOffset * (animator.animatedValue as Float)
            shouldDrawLabel && isSelected -> activeIconOffset
            else -> 0f
        }

    private var badgeText: String? = null
    private val textPaddingHorizontal = resources.dp2px(8f)

    var textColor: ColorStateList by onChange {
        updateTargetTextColor()
        invalidate()
    }

    var isBadgeTextVisible: Boolean by BottomNavMenuItemViewSpecialInlinedObservableClosure(true, true, this)

    /**
     * This is the ratio of the title's width at the inactive text size to its width at the active
     * size; drawText uses it as the starting scale.
     */
    private var inactiveTextScale: Float = 0f

    /**
     * Returns the wider of the icon and the (ellipsized, if available) title, plus horizontal
     * padding. The result depends on whatever textSize textPaint currently has.
     */
    private fun getSize(): Int {
        val dw = icon!!.intrinsicWidth
        val text = ellipsizedTitle ?: title!!
        val tw = textPaint.measureText(text, 0, text.length)
        return max(dw.toFloat(), tw).toInt() + paddingLeft + paddingRight
    }

    /**
     * On first read, nav_badge is loaded and assigned through the setter, so the default drawable
     * is also registered and tinted with badgeColor.
     */
    var badgeBackground: Drawable
        get() = _badgeBackground ?: ContextCompat.getDrawable(context, R.drawable.nav_badge)!!.also { badgeBackground = it }
        set(value) {
            // Reassigning the same drawable returns early, so it is not unregistered and
            // registered again.
            if (value === _badgeBackground) return
            unregisterDrawable(_badgeBackground)
            _badgeBackground = registerDrawable(value.tint(badgeColor))
        }

    @ColorInt
    var badgeColor: Int = 0
        set(value) {
            field = value
            _badgeBackground?.tint(field)
            invalidate()
        }

    @get:ColorInt
    var badgeTextColor: Int
        get() = badgeTextPaint.color
        set(value) {
            badgeTextPaint.color = value
            invalidate()
        }

    var badgeCount: Int = 0
        set(count) {
            val oldCount = field
            field = count
            // The field is stored before the equality check, and an unchanged count neither
            // restarts the animation nor rebuilds the description.
            if (oldCount == count) return
            // A count of zero leaves the previous badgeText in place, so drawBadge can keep
            // drawing the old number while the badge shrinks away.
            if (count != 0) {
                badgeText = "%d".format(count)
                updateBadgeBounds()
            }
            val hide = count == 0
            // The badge animates only after the first layout; before that the animator is ended at
            // once, so the badge appears in its final state.
            if (ViewCompat.isLaidOut(this)) {
                badgeAnimator.cancelIfStarted()
                // Changing from one non-zero count to another, for example 3 to 5, bounces the
                // visible badge from 0.75 up to 1 rather than growing it from nothing.
                if (oldCount != 0 && !hide) {
                    // The badge is already shown, only bounce it
                    badgeAnimator.interpolator = OvershootInterpolator
                    badgeAnimator.setFloatValues(0.75f, 1f)
                } else {
                    badgeAnimator.interpolator = if (hide) AccelerationCurve else OvershootInterpolator
                    // Hiding runs 1 to 0 on an accelerating curve; showing runs 0 to 1 with
                    // overshoot, so the badge briefly scales past full size.
                    badgeAnimator.setFloatValues(if (hide) 1f else 0f, if (hide) 0f else 1f)
                }
                badgeAnimator.start()
            } else {
                badgeAnimator.setFloatValues(if (hide) 1f else 0f, if (hide) 0f else 1f)
                badgeAnimator.end()
            }
            updateContentDescription()
        }

    /**
     * In LABEL_WHEN_SELECTED mode the label is also drawn while any selection animation runs,
     * which lets it fade out during deselection; unknown mode values behave like LABEL_ALWAYS.
     */
    private val shouldDrawLabel: Boolean
        get() = when (labelMode) {
            LABEL_ALWAYS -> true
            LABEL_NEVER -> false
            LABEL_WHEN_SELECTED -> isSelected || animator.isRunning
            else -> true
        }

    init {
        activeIconOffset = resources.getDimension(R.dimen.bottomNavigationBarItemActiveIconOffset)
        activeIconOffsetStatic = resources.getDimension(R.dimen.bottomNavigationBarItemActiveIconOffsetStatic)
        paddingTopStatic = resources.getDimension(R.dimen.bottomNavigationBarItemTopPaddingStatic)
        paddingTop = resources.getDimension(R.dimen.bottomNavigationBarItemTopPadding)

        val attributes: TypedArray =
            context.obtainStyledAttributes(null, R.styleable.BottomNavMenuItemView, R.attr.bottomNavigationItemStyle, R.style.Widget_AppUtils_BottomNavigationBar_Item)
        badgeColor = attributes.getColor(R.styleable.BottomNavMenuItemView_bonBadgeColor, Color.RED)
        badgeTextColor = attributes.getColor(R.styleable.BottomNavMenuItemView_bonBadgeTextColor, Color.WHITE)
        // The current property value (true) is the fallback when the style leaves the attribute
        // unset.
        isBadgeTextVisible = attributes.getBoolean(R.styleable.BottomNavMenuItemView_bonBadgeTextVisible, isBadgeTextVisible)

        val textColorRes = attributes.getResourceId(R.styleable.BottomNavMenuItemView_android_textColor, R.color.color_bottom_nav_text)
        val textColor: ColorStateList = AppCompatResources.getColorStateList(context, textColorRes)
        val fontPath = attributes.getString(R.styleable.BottomNavMenuItemView_bonFontPath)
        attributes.recycle()
        // This assignment goes through the textColor delegate, whose block recomputes
        // targetTextColor and invalidates the view.
        this.textColor = textColor

        textPaint.textAlign = Paint.Align.CENTER
        val typeface: Typeface? = if (fontPath != null) Typeface.createFromAsset(context.assets, fontPath) else null
        typeface?.let { textPaint.typeface = it }
        animator.interpolator = StandardCurve
        animator.addUpdateListener { invalidate() }

        badgeTextPaint.textAlign = Paint.Align.LEFT
        badgeTextPaint.color = badgeTextColor
        badgeTextPaint.textSize = resources.getDimension(R.dimen.bottomNavigationBarItemBadgeTextSize)
        typeface?.let { badgeTextPaint.typeface = it }
    }

    /**
     * Because this initializer runs after the init block, textColor is already set and serves as
     * the default tint.
     */
    var iconTint: ColorStateList = textColor
        set(color) {
            field = color
            icon?.tint(color)
            invalidate()
        }

    /**
     * The item must have a non-null title, and an item without an icon throws
     * IllegalArgumentException; any previously bound icon is unregistered first.
     */
    fun bindMenuItem(item: MenuItem) {
        icon?.let(::unregisterDrawable)
        val oldTitle: CharSequence? = title
        val newTitle = item.title!!
        title = newTitle
        icon = registerDrawable(item.icon?.tint(iconTint) ?: throw IllegalArgumentException("The item must have an icon"))
        // Only a changed title recomputes the scale and resets the badge. For example, if the
        // title is 40px wide at the inactive size and 50px at the active size, inactiveTextScale
        // becomes 0.8.
        if (title != oldTitle) {
            // Scale of the inactive title relative to the active text size
            textPaint.textSize = inactiveTextSize
            val width = textPaint.measureText(newTitle, 0, newTitle.length)
            textPaint.textSize = activeTextSize
            inactiveTextScale = width / textPaint.measureText(newTitle, 0, newTitle.length)

            badgeCount = 0
            updateContentDescription()
        }
        // Before the first layout the width is not known yet, so onLayout ellipsizes the title
        // instead.
        if (isLaidOut) {
            ellipsizedTitle = ellipsize(width)
        }

        isEnabled = item.isEnabled
        visibility = if (item.isVisible) View.VISIBLE else View.GONE
        invalidate()

        // Snapping the start colour to the current target means a later selection animation starts
        // from the colour shown now.
        fromTextColor = targetTextColor
    }

    /**
     * Reserves textPaddingHorizontal (8dp) of the width and cuts the title at the end with an
     * ellipsis when it does not fit.
     */
    private fun ellipsize(availableWidth: Int): CharSequence? =
            TextUtils.ellipsize(title, textPaint, (availableWidth - textPaddingHorizontal).toFloat(), TextUtils.TruncateAt.END)

    /**
     * Ends both running animations so selection and badge jump straight to their final state.
     */
    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        animator.endIfStarted()
        _badgeAnimator?.endIfStarted()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateTargetTextColor()
    }

    private fun updateTargetTextColor() {
        targetTextColor = textColor.getColorForState(drawableState, textColor.defaultColor)
    }

    /**
     * Setting the same selection again returns early, so no animation is restarted.
     */
    override fun setSelected(selected: Boolean) {
        if (isSelected == selected) return
        // Store the color on transition start to avoid changes during transition
        fromTextColor = textPaint.color
        super.setSelected(selected)
        // A new layout is needed because in LABEL_WHEN_SELECTED mode the measured width depends on
        // isSelected.
        requestLayout()
        // Reversing mid-animation resumes from the current progress. Duration scales with the
        // remaining distance, so reversing at 0.3 toward 0 takes 60ms instead of 200ms.
        val startValue: Float = when {
            animator.isRunning -> animator.animatedValue as Float
            isSelected -> 0f
            else -> 1f
        }
        val endValue: Float = if (isSelected) 1f else 0f
        animator.cancelIfStarted()
        animator.duration = (200 * abs(startValue - endValue)).roundToLong()
        animator.setFloatValues(startValue, endValue)

        // Before the first layout the animator is ended, so progress jumps to endValue.
        if (isLaidOut) animator.start()
        else animator.end()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        ellipsizedTitle = ellipsize(right - left)
    }

    override fun onDraw(canvas: Canvas) {
        val icon = icon!!
        // Draw the icon horizontally centered
        val top: Int
        val bottom: Int
        // With a label, the icon sits at paddingTop; without one, it is vertically centred in the
        // view.
        if (shouldDrawLabel) {
            top = paddingTop.toInt()
            bottom = paddingTop.toInt() + icon.intrinsicHeight
        } else {
            top = (height - icon.intrinsicHeight) / 2
            bottom = top + icon.intrinsicHeight
        }
        icon.setBounds((width - icon.intrinsicWidth) / 2, top, (width + icon.intrinsicWidth) / 2, bottom)
        // The badge is positioned from the icon's bounds, so it is recomputed after the icon
        // bounds are set on each draw.
        updateBadgeBounds()
        // The icon and badge are translated together, so the badge stays attached to the icon as
        // it moves.
        canvas.withTranslation(y = currentIconOffset) {
            icon.draw(canvas)
            badgeText?.takeIf(String::isNotEmpty)?.run {
                drawBadge(canvas)
            }
        }

        if (shouldDrawLabel) drawText(canvas)
    }

    private fun drawText(canvas: Canvas) {
        val baseX = width / 2
        val baseY = bottom + textPaddingTop - paddingBottom
        val ellipsizedTitle = ellipsizedTitle!!
        when {
            animator.isRunning -> {
                textPaint.textSize = activeTextSize
                // During animation the label is drawn at the active size and scaled from
                // inactiveTextScale up to 1 around its baseline point. In LABEL_WHEN_SELECTED mode
                // only the second half of the progress range changes the value, clamped to 0..1.
                val scale: Float = lerp(inactiveTextScale, 1f, when (labelMode) {
                    LABEL_WHEN_SELECTED -> calculateFraction(0.5f, 1f, animator.animatedValue as Float).coerceIn(0f, 1f)
                    else -> animator.animatedValue as Float
                })
                val textFraction: Float = when (labelMode) {
                    LABEL_WHEN_SELECTED -> calculateFraction(0.5f, 1f, animator.animatedFraction).coerceIn(0f, 1f)
                    else -> animator.animatedFraction
                }
                // The text colour is blended from the colour captured at transition start to the
                // current target, then passed through the label-mode alpha rule.
                textPaint.color = GammaEvaluator(textFraction, fromTextColor, targetTextColor).toInt().calculateTextColor()
                canvas.withScale(scale, scale, baseX.toFloat(), baseY) {
                    canvas.drawText(ellipsizedTitle, 0, ellipsizedTitle.length, baseX.toFloat(), baseY, textPaint)
                }
            }
            else -> {
                // When no animation is running, the size switches outright between active and
                // inactive, with no scaling.
                textPaint.color = targetTextColor.calculateTextColor()
                textPaint.textSize = if (isSelected) activeTextSize else inactiveTextSize
                canvas.drawText(ellipsizedTitle, 0, ellipsizedTitle.length, baseX.toFloat(), baseY, textPaint)
            }
        }
    }

    /**
     * LABEL_NEVER makes the text transparent. LABEL_WHEN_SELECTED multiplies alpha by the second
     * half of selection progress, so the label fades in late and is invisible when unselected at
     * rest. Other modes keep the colour unchanged.
     */
    private fun Int.calculateTextColor(): Int =
            when (labelMode) {
                LABEL_NEVER -> Color.TRANSPARENT
                LABEL_WHEN_SELECTED -> multiplyAlpha(if (animator.isRunning) {
                    calculateFraction(0.5f, 1f, animator.animatedValue as Float).coerceIn(0f, 1f)
                } else if (isSelected) 1f else 0f)
                else -> this
            }


    /**
     * Scales the badge about its centre by the badge animator value, and also uses that value as
     * alpha. With overshoot the scale can exceed 1 while alpha is clamped to 255. If the count was
     * never changed, there is no animator and the value is 0.
     */
    protected fun drawBadge(canvas: Canvas) {
        val animatedAlpha: Float = _badgeAnimator?.animatedValue as Float? ?: 0f
        val pivotX: Float = badgeBackground.bounds.exactCenterX()
        val pivotY: Float = badgeBackground.bounds.exactCenterY()
        canvas.withScale(animatedAlpha, animatedAlpha, pivotX, pivotY) {
            badgeBackground.alpha = (animatedAlpha.coerceIn(0f, 1f) * 255).roundToInt()
            badgeTextPaint.alpha = (animatedAlpha.coerceIn(0f, 1f) * 255).roundToInt()
            val bounds: Rect = badgeBackground.bounds
            badgeBackground.draw(canvas)
            val badgeText: String? = badgeText
            if (isBadgeTextVisible && badgeText != null) {
                badgeTextPaint.getTextBounds(badgeText, 0, badgeText.length, tempRect)
                // Centres the number inside the badge from its measured glyph bounds, offsetting
                // by the bounds' left and bottom edges because glyphs are not drawn from origin
                // zero.
                canvas.drawText(badgeText, bounds.exactCenterX() - (tempRect.width() / 2f) - tempRect.left,
                        bounds.exactCenterY() + (tempRect.height() / 2f) - tempRect.bottom, badgeTextPaint)
            }
        }
    }

    /**
     * Height always comes from the bottomNavigationBarHeight dimension, and heightMeasureSpec is
     * ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        // An UNSPECIFIED width falls back to the content size measured at the active text size;
        // any other mode starts from the offered width.
        val width2 = if (mode == MeasureSpec.UNSPECIFIED) {
            // Calculate size of the icon + text
            textPaint.textSize = activeTextSize
            getSize()
        } else {
            width
        }
        // LABEL_WHEN_SELECTED clamps to the selected or inactive min/max pair, so selected items
        // can grow wider; other modes clamp between minWidthInactiveStatic and maxWidth.
        val finalWidth = when (labelMode) {
            LABEL_WHEN_SELECTED -> {
                val maxWidth = if (isSelected) maxWidth else maxWidthInactive
                val minWidth = if (isSelected) minWidth else minWidthInactive
                width2.coerceIn(minWidth, maxWidth)
            }
            else -> width2.coerceIn(minWidthInactiveStatic, maxWidth)
        }
        val height = context.resources.getDimensionPixelSize(R.dimen.bottomNavigationBarHeight)
        setMeasuredDimension(finalWidth, height)
    }

    private fun updateContentDescription() {
        // With a title of "Mail" and a count of 3, the description becomes "Mail (3)"; a count of
        // zero leaves just the title.
        contentDescription = if (badgeCount == 0) title else {
            String.format(Locale.getDefault(), "%s (%d)", title, badgeCount)
        }
    }

    /**
     * Places the badge horizontally centred on the icon's right edge and raised 4dp above its top.
     * The width is the larger of the drawable's intrinsic height and the text width plus 4dp on
     * each side: for an intrinsic height of 16 and text 20px wide plus 8, the badge spans 14px
     * either side of the icon's right edge. The height is always the intrinsic height.
     */
    private fun updateBadgeBounds() {
        val badgeText = badgeText
        if (badgeText.isNullOrEmpty()) return
        val badgeHeightOffset = context.resources.dp2pxOffset(4f)
        val minPadding = context.resources.dp2px(4f)
        val intrinsicHeight = badgeBackground.intrinsicHeight
        val minWidth = if (isBadgeTextVisible) (badgeTextPaint.measureText(badgeText, 0, badgeText.length) + 2 * minPadding).toInt() else 0
        val size = max(intrinsicHeight, minWidth)
        var bounds = icon!!.bounds
        val right = bounds.right
        bounds = icon!!.bounds
        badgeBackground.setBounds(right - size / 2, bounds.top - badgeHeightOffset, icon!!.bounds.right + size / 2,
                icon!!.bounds.top + badgeBackground.intrinsicHeight - badgeHeightOffset)
    }

    /**
     * LABEL_WHEN_SELECTED uses the animated top padding and icon offset dimensions; all other
     * modes use the static values read in init.
     */
    fun setLabelMode(@LabelMode labelMode: Int) {
        this.labelMode = labelMode
        paddingTop = if (labelMode == LABEL_WHEN_SELECTED) resources.getDimension(R.dimen.bottomNavigationBarItemTopPadding) else paddingTopStatic
        activeIconOffset = if (labelMode == LABEL_WHEN_SELECTED) resources.getDimension(R.dimen.bottomNavigationBarItemActiveIconOffset) else activeIconOffsetStatic
    }
}
