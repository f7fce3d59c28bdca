/*
 * Edits the user's saved search phrases and saves the whole list. onCreate loads the profile's
 * phrases into an observable list of SearchItem rows, or eight default string resources when there
 * are none. Typed text joins the list through addPendingPhrase, and rows leave through
 * removePhrase. onSaveClicked sends every row's text to ProfileApi, and success returns the user
 * to the previous screen.
 */
package app.viewmodel;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.api.ProfileApi;
import app.realtime.ProfileManager;
import app.ui.binding.RecyclerBinding2;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.DialogHelper;
import app.util.NetworkUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.request.SavedPhrasesSEntity;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;

import retrofit2.Call;
import retrofit2.Response;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import app.listener.SavedPhrasesListener;

import search.SearchItem;

public class SavedPhrasesFragment extends BaseFragment<RecyclerBinding2> implements SearchItem.Listener {

    /**
     * Text in the input field that has not been added as a row yet.
     */
    private final ObservableField<String> newPhrase = new ObservableField<>();
    private final ObservableList<SearchItem> phrases = new ObservableArrayList<>();
    private final ItemView itemBinding = ItemView.of(14, R.layout.search_phrase_item);

    public void onSaveClicked() {
        savePhrases();
    }

    @Override
    public void onUserVisibilityChanged(boolean visible) {
        super.onUserVisibilityChanged(visible);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (ProfileManager.getInstance().getProfile() == null) {
            // With no profile the activity is closed, but onCreate goes on and the empty list then
            // gets the defaults.
            getActivity().finish();
        } else {
            for (String phrase : ProfileManager.getInstance().getProfile().getSavedPhrases()) {
                phrases.add(new SearchItem(phrase, this));
            }
        }
        // Also covers a profile whose saved list is empty.
        if (phrases.isEmpty()) {
            phrases.add(new SearchItem(getString(2132018524), this));
            phrases.add(new SearchItem(getString(2132018525), this));
            phrases.add(new SearchItem(getString(2132018526), this));
            phrases.add(new SearchItem(getString(2132018527), this));
            phrases.add(new SearchItem(getString(2132018528), this));
            phrases.add(new SearchItem(getString(2132018529), this));
            phrases.add(new SearchItem(getString(2132018530), this));
            phrases.add(new SearchItem(getString(2132018531), this));
        }
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        if (requestTracker != null) {
            requestTracker.cancelAll();
        }
    }

    public void addPendingPhrase() {
        String text = newPhrase.get();
        // Null or empty text is ignored; any other text, even a single space, becomes a new row.
        if (text != null && !text.isEmpty()) {
            phrases.add(new SearchItem(text, this));
            // The field is cleared and the activity is told through SavedPhrasesListener, which it
            // must implement.
            newPhrase.set("");
            requireListener().onPhrasesChanged();
        }
    }

    @Override
    public void removePhrase(SearchItem item) {
        // The item must be in the list: indexOf finds it by equals and returns -1 otherwise, and
        // remove(-1) throws IndexOutOfBoundsException.
        phrases.remove(phrases.indexOf(item));
    }

    public ItemView getItemBinding() {
        return itemBinding;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        return manager;
    }

    public ObservableField<String> getNewPhrase() {
        return newPhrase;
    }

    public ObservableList<SearchItem> getPhrases() {
        return phrases;
    }

    private SavedPhrasesListener requireListener() {
        // The host activity must implement SavedPhrasesListener; a failed cast is rethrown with
        // both class names.
        try {
            return (SavedPhrasesListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString() + " must implement " + SavedPhrasesListener.class.toString());
        }
    }

    private void savePhrases() {
        // Text still in the input field is added first so it is saved too; this happens even when
        // offline.
        addPendingPhrase();
        if (NetworkUtils.isConnected(getActivity())) {
            // A save already running under "update_saved_phrases" makes this call do nothing.
            if (!requestTracker.isRunning("update_saved_phrases")) {
                showProgress(2132017789);
                List<String> data = new ArrayList<>();
                // Texts are sent in list order, including any defaults that were never removed.
                for (SearchItem item : phrases) {
                    data.add(item.getText());
                }
                SavedPhrasesSEntity database = new SavedPhrasesSEntity(data);
                final retrofit2.Call<Void> call = ProfileApi.getInstance().updateSavedPhrases(database);
                requestTracker.enqueue(call, new SavedPhrasesCallback(requestTracker), "update_saved_phrases");
            }
        } else {
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    private class SavedPhrasesCallback extends ApiCallback<Void> {

        public SavedPhrasesCallback(@NonNull ApiRequestQueue requestTracker) {
            super(requestTracker);
        }

        @Override
        public void onError(Call<Void> call, ApiError error) {
            runOnUiThread(() -> handleApiError(error));
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            runOnUiThread(this::handleNetworkError);
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            runOnUiThread(this::finishSaving);
        }

        private void handleApiError(ApiError error) {
            // Errors only dismiss progress and show the error; the rows stay as edited so the user
            // can save again.
            dismissProgress();
            ErrorHandler.handleError(getActivity(), error);
        }

        private void handleNetworkError() {
            dismissProgress();
            ErrorHandler.handleGenericError(getActivity());
        }

        private void finishSaving() {
            AnalyticsTracker.trackSavedPhrasesUpdated();
            dismissProgress();
            // On success the keyboard is hidden and the back action leaves this screen.
            ActivityUtils.hideKeyboard(getActivity());
            getActivity().onBackPressed();
        }
    }
}
