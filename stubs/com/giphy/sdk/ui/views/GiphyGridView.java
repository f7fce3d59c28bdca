// Stands in for the GIF SDK's GiphyGridView (not served here): the grid view the GIF search layout
// holds. The SDK's own GIF service cannot be reached here, so the grid stays empty; the app's GIF
// picker loads its GIFs through its own REST calls.
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GiphyGridView extends FrameLayout {
    public GiphyGridView(@NonNull Context context) {
        super(context);
    }

    public GiphyGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
