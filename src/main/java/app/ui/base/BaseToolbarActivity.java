/*
 * Adds to BaseActivity one overridable check, whether a given conversation is on screen, which
 * answers false unless a subclass overrides it.
 */
package app.ui.base;

import androidx.databinding.ViewDataBinding;

import app.host.BaseActivity;

import com.selvevan.grizzly.entity.messaging.ConversationEntity;

/**
 * A screen with its own toolbar that may have a conversation open; subclasses say whether a
 * conversation is on screen, so news of it is not shown again.
 */
public abstract class BaseToolbarActivity<B extends ViewDataBinding, VM> extends BaseActivity<B, VM> {

    /**
     * By default no conversation counts as visible.
     */
    protected boolean isConversationVisible(ConversationEntity conversation) {
        return false;
    }
}
