/*
 * Abstract binding holding a search input, a GiphyGridView grid and a search icon as non-null
 * public fields, plus a protected ChatGifDialog used as its view model. Subclasses pass the three
 * views through the constructor, which stores them as given, and must implement setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.giphy.sdk.ui.views.GiphyGridView;

import app.support.ChatGifDialog;

public abstract class GifSearchBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final GiphyGridView gifGrid;
    @NonNull
    public final AppCompatImageView searchIcon;

    protected ChatGifDialog viewModel;

    protected GifSearchBinding(Object index, View componentTag, int fieldCount, AppCompatEditText searchInput, GiphyGridView gifGrid, AppCompatImageView searchIcon) {
        super(index, componentTag, fieldCount);
        this.searchInput = searchInput;
        this.gifGrid = gifGrid;
        this.searchIcon = searchIcon;
    }

    public abstract void setViewModel(ChatGifDialog viewModel);
}
