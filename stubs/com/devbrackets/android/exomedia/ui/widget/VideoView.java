// Stands in for the ExoMedia VideoView (not served here): plays one video through the platform's
// own video view. The listener types are the app's copies of the library's listeners.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callbacks.FinishedCallback;
import app.callbacks.PreparedCallback;

public class VideoView extends FrameLayout {
    private final android.widget.VideoView player;

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Playback uses the platform VideoView, not ExoPlayer as in ExoMedia, so only formats the
        // platform player decodes will play.
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPreparedListener(@Nullable PreparedCallback listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared());
    }

    public void setOnCompletionListener(@Nullable FinishedCallback listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onFinished());
    }

    public void setMedia(@Nullable Uri uri) {
        player.setVideoURI(uri);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    /** Plays again from the start. */
    public void restart() {
        player.seekTo(0);
        player.start();
    }
}
