package com.selvevan.grizzly.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches the app under Robolectric the way the Android host does: the manifest's launcher
 * intent, then every activity the shown screen starts, until one stays.
 */
final class StartRun {

    /** Activities launched so far, first the launcher; the last one not finishing is the screen. */
    final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    /** Resolves the launcher from the manifest and follows the screens it opens. */
    Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        open(intent);
        return follow();
    }

    /** Opens every activity the current screens start (up to 10 hops) and returns the one that stays. */
    Activity follow() {
        for (int hop = 0; hop < 10; hop++) {
            settle(Duration.ofSeconds(3));
            Intent next = null;
            for (ActivityController<? extends Activity> c : launched) {
                Intent started = shadowOf(c.get()).getNextStartedActivity();
                if (started != null) {
                    next = started;
                }
            }
            if (next == null) {
                break;
            }
            open(next);
        }
        return screen();
    }

    /** The last launched activity that isn't finishing (or the last one, if all are). */
    Activity screen() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            Activity a = launched.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return launched.get(launched.size() - 1).get();
    }

    private void open(Intent intent) {
        System.out.println("start: launching " + intent.getComponent().getClassName());
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + intent.getComponent().getClassName(), e);
        }
        launched.add(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * Runs the main looper while the app's server calls come back on it, letting the clock move
     * with real time so delayed steps run too.
     */
    static void settle(Duration time) {
        long end = System.currentTimeMillis() + time.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The view tree under the window, one view a line, with ids by resource name and texts. */
    static String tree(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        print(activity.getWindow().getDecorView(), 1, out);
        return out.toString();
    }

    private static void print(View view, int depth, StringBuilder out) {
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view.getVisibility() == View.GONE) {
            out.append(" (gone)\n");
            return;
        }
        if (view.getVisibility() == View.INVISIBLE) {
            out.append(" (invisible)");
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText() != null && text.getText().length() > 0) {
                out.append(" \"").append(text.getText()).append('"');
            } else if (text.getHint() != null) {
                out.append(" hint \"").append(text.getHint()).append('"');
            }
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
            }
        }
        if (view.getContentDescription() != null) {
            out.append(" desc \"").append(view.getContentDescription()).append('"');
        }
        if (view.hasOnClickListeners()) {
            out.append(" (clickable)");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the window into target/start-<Activity>.png. */
    static File screenshot(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return file;
    }
}
