/*
 * The tapped view is passed, so one listener can serve several pictures.
 */
package listener;

import com.jsibbold.zoomage.ZoomageView;

/** Hears a single tap on a zoomable picture. */
public interface TouchListener {
    void onClick(ZoomageView view);
}
