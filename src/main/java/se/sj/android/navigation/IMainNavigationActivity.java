/*
 * Contract for the main navigation activity: tab views, engineering mode, colors and background;
 * BottomNavigationLayoutBehavior casts its context to it.
 */
package se.sj.android.navigation;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;

public interface IMainNavigationActivity {
    View getTabView(int tabIndex);

    void startEngineeringMode();

    void updateColors(@ColorInt int fgColor, @ColorInt int bgColor, boolean animate);

    void setBackground(Drawable drawable);
}
