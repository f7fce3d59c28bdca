package app.base;

import androidx.databinding.ViewDataBinding;

import app.host.BaseActivity;

/**
 * A screen whose view model drives it through a view interface the activity implements.
 */
public abstract class BaseViewModelActivity<B extends ViewDataBinding, VM> extends BaseActivity<B, VM> {
}
