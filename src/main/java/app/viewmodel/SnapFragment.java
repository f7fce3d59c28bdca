package app.viewmodel;

import app.ui.binding.ProgressImageBinding;
import app.util.AnalyticsTracker;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Shows an image from the "snap_url" argument, then fills the footer progress bar one step every
 * 100 ms and closes the activity when the bar reaches 99.
 */
public class SnapFragment extends BaseFragment<ProgressImageBinding> {

    // --- Fields ---
    private String headerText;
    private int progress = 0;
    private Thread mThread;
    private final ObservableField<String> snapUrl = new ObservableField<>();

    // --- Lifecycle ---

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        // The countdown ends with the screen, so it no longer fills a gone bar or closes a gone
        // activity; with no image shown it never started.
        if (mThread != null) mThread.interrupt();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Arguments are read on every stop, so each stop reloads the image and starts another
        // progress thread.
        if (getArguments() != null) {
            loadArguments(getArguments());
            loadImage();
        }
        AnalyticsTracker.trackVideoMessageViewed();
    }

    // --- Navigation ---

    @Override
    public void handleBack() {
        super.handleBack();
        getActivity().finish();
    }

    // --- Public API ---

    public ObservableField<String> getSnapUrl() {
        return snapUrl;
    }

    // --- Private Helpers ---

    private void loadArguments(Bundle bundle) {
        if (bundle.containsKey("snap_url")) {
            snapUrl.set(bundle.getString("snap_url"));
        }

        if (bundle.containsKey("header_text")) {
            headerText = bundle.getString("header_text");
        }

    }

    private void updateProgress(int progress) {
        getBinding().footerProgressBar.setProgress(progress);
        // Only the exact value 99 closes the activity; the loop passes 99 on its way to 100, so a
        // bar already at 100 never triggers it.
        if (progress == 99) handleBack();
    }

    private void loadImage() {
        Glide.with(getActivity())
                .load(getSnapUrl().get())
                .transition(new DrawableTransitionOptions().crossFade(500))
                .apply(new RequestOptions().placeholder(0).error(0))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The counter starts only once the image is shown, so a failed load leaves
                        // the spinner visible and the bar still.
                        getBinding().progressBar.setVisibility(View.GONE);
                        startProgress();
                        return false;
                    }
                })
                .into(getBinding().image);
    }

    private void startProgress() {
        // Continues from the bar's current value rather than from zero, so a second load resumes
        // where the first stopped.
        progress = getBinding().footerProgressBar.getProgress();

        // The field is written by this background thread; the UI thread receives a copy of each
        // value through runOnUi.
        mThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Stops after reaching 100: at one step per 100 ms a full run from zero takes
                // about ten seconds.
                while (progress < 100 && !Thread.currentThread().isInterrupted()) {
                    progress += 1;

                    // The update is posted with a copy of the counter, so it shows that value even
                    // if the counter has moved ahead by the time it runs.
                    final int value = progress;
                    runOnUiThread(() -> { updateProgress(value); });

                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        Thread.currentThread().isInterrupted();
                        e.printStackTrace();
                        // Any exception from the sleep, interruption included, ends the loop.
                        break;
                    }
                }
            }
        });

        mThread.start();
    }

}
