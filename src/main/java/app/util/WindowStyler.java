package app.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Static helpers that set status and navigation bar flags on a Window.
 */
public class WindowStyler {

    /**
     * Makes the status bar transparent and lets the app content extend under it.
     */
    public static void setTransparentStatusBar(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // With NO_LIMITS the content can also extend past the navigation bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Makes the status bar transparent and lays the app content out edge to edge
     * above a black navigation bar.
     */
    public static void setEdgeToEdgeLayout(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Clears the translucent and no-limits flags that setTransparentStatusBar may have set, so
        // the two methods can be used one after the other.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.setNavigationBarColor(Color.BLACK);
        // API 30 and up use setDecorFitsSystemWindows; older versions use the deprecated system UI
        // layout flags to get the same layout.
        if (Build.VERSION.SDK_INT >= 30)
            window.setDecorFitsSystemWindows(false);
        else
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
