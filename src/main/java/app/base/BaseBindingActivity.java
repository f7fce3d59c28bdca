package app.base;

import androidx.databinding.ViewDataBinding;

import app.host.BaseActivity;

/**
 * A screen whose layout is shared by several binding classes; subclasses cast getBinding() to the
 * one they use.
 */
public abstract class BaseBindingActivity<VM> extends BaseActivity<ViewDataBinding, VM> {
}
