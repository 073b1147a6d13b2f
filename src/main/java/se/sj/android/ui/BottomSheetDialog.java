/*
 * A full-screen dialog without a title that copies the owner activity's status-bar translucence,
 * navigation bar colour and system UI flags so it blends with the screen beneath it. A theme of 0
 * falls back to the bottom-sheet overlay style. The window is set up in onCreate before
 * super.onCreate, and requireNotNull demands that an owner activity has been set by then.
 */
package se.sj.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import se.sj.android.R;
import se.sj.android.util.Preconditions;

public class BottomSheetDialog extends AppCompatDialog {

    public BottomSheetDialog(Context context, int theme) {
        // getThemeResId has to run before the superclass constructor, which is why it is static.
        super(context, getThemeResId(theme));
        // Window features have to be requested before any content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Match the parent's status bar translucence
        Window parentWindow = Preconditions.requireNotNull(getOwnerActivity()).getWindow();
        Window window = Preconditions.requireNotNull(getWindow());
        // The flag is only ever added to match the parent and is never cleared here.
        if ((parentWindow.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Make the status bar transparent.
        window.setStatusBarColor(Color.TRANSPARENT);

        // Match the navigation bar color
        window.setNavigationBarColor(parentWindow.getNavigationBarColor());

        // Fill the whole parent with the dialog window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Copies the parent's system UI visibility flags, such as fullscreen or light status bar,
        // so the bars look the same while the dialog is open.
        window.getDecorView().setSystemUiVisibility(parentWindow.getDecorView().getSystemUiVisibility());
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens rather than panning it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        super.onCreate(savedInstanceState);
    }

    private static int getThemeResId(int themeId) {
        if (themeId == 0) {
            themeId = R.style.ThemeOverlay_Dialog_BottomSheet;
        }
        return themeId;
    }
}
