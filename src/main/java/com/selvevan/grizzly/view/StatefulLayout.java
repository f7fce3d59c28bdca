/*
 * Switches a frame between its own content children and two overlays it creates: a centred
 * progress spinner and a full-size text view. applyState shows exactly one of these three for the
 * current state, and onViewAdded shows or hides content added later to match. A tap on the text
 * view goes to the handler registered for whichever state is current at tap time.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvevan.grizzly.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * Frame around a screen's content that shows either the content or one of the other states of
 * loading it: progress, empty, error, offline or a missing permission. Every state but content
 * and progress is a tappable view whose click goes to that state's handler (retry, ask again).
 */
public class StatefulLayout extends FrameLayout {

    public enum State {
        CONTENT, PROGRESS, EMPTY, ERROR, OFFLINE, PERMISSION
    }

    private final ProgressBar progressView;
    private final TextView stateView;
    /**
     * Only EMPTY, ERROR, OFFLINE and PERMISSION can get entries; in a state with no handler a tap
     * does nothing.
     */
    private final Map<State, View.OnClickListener> clickHandlers = new EnumMap<>(State.class);
    private State state = State.CONTENT;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressBar(context);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        // One listener serves all states by looking up the handler when tapped, so changing state
        // needs no rewiring.
        stateView.setOnClickListener(v -> {
            View.OnClickListener handler = clickHandlers.get(state);
            if (handler != null) {
                handler.onClick(v);
            }
        });
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // At construction the state is CONTENT, so this only hides both overlays; content children
        // added afterwards are handled in onViewAdded.
        applyState();
    }

    public State getState() {
        return state;
    }

    /** A null state (no view model bound yet) shows the content. */
    public void setState(State state) {
        this.state = state == null ? State.CONTENT : state;
        applyState();
    }

    public void setEmptyClickHandler(View.OnClickListener handler) {
        clickHandlers.put(State.EMPTY, handler);
    }

    public void setErrorClickHandler(View.OnClickListener handler) {
        clickHandlers.put(State.ERROR, handler);
    }

    public void setOfflineClickHandler(View.OnClickListener handler) {
        clickHandlers.put(State.OFFLINE, handler);
    }

    public void setPermissionClickHandler(View.OnClickListener handler) {
        clickHandlers.put(State.PERMISSION, handler);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Content views inflated after construction follow the current state too.
        if (stateView != null && child != progressView && child != stateView) {
            child.setVisibility(state == State.CONTENT ? VISIBLE : GONE);
        }
    }

    private void applyState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressView && child != stateView) {
                child.setVisibility(state == State.CONTENT ? VISIBLE : GONE);
            }
        }
        progressView.setVisibility(state == State.PROGRESS ? VISIBLE : GONE);
        stateView.setVisibility(state == State.CONTENT || state == State.PROGRESS ? GONE : VISIBLE);
        // EMPTY has its own message, while ERROR, OFFLINE and PERMISSION share the retry text and
        // differ only in their handlers. The text is set even while the view is hidden.
        stateView.setText(state == State.EMPTY ? R.string.nothing_here_yet : R.string.retry);
    }
}
