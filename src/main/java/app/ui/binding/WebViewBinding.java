/*
 * Abstract binding for a web page screen holding a toolbar binding, a progress bar and a web view,
 * plus a WebPageFragment view model.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.viewmodel.WebPageFragment;

public abstract class WebViewBinding extends androidx.databinding.ViewDataBinding {
  /**
   * A nested binding for an included toolbar layout, not a plain view.
   */
  @NonNull
  public final ToolbarBinding3 appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  protected WebPageFragment viewModel;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding3 appBar, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
