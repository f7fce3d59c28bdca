package app.role;

import androidx.databinding.ViewDataBinding;

import app.base.BaseViewModel;

/**
 * Sign-up step: the member's role. The screen's rows are plain views of its layout; the view
 * model holds nothing of its own yet.
 */
public class InputRoleViewModel extends BaseViewModel<ViewDataBinding> {
}
