package app.realtime;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.VisitorService;
import app.util.Logger;
import app.util.SessionManager;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.entity.encounter.EncounterListEntity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Counts the visitors the user has not seen yet: those in the first page of the visitors list
 * whose ids are not among the ones stored at the last reset. Opening the visitors tab resets it.
 */
public class NewVisitorsCounter {

    public interface CountListener {
        void onCountChanged(int totalCount);
    }

    private static final int PAGE_SIZE = 75;
    private static final String PREFS = "new_visitors";
    private static final String KEY_SEEN = "seen_ids";

    private static NewVisitorsCounter instance;

    private final SharedPreferences prefs;
    private final Set<String> lastVisitors = new HashSet<>();
    private int count = 0;
    private CountListener listener;

    private NewVisitorsCounter() {
        prefs = GrizzlyApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        refresh();
    }

    public static synchronized NewVisitorsCounter getInstance() {
        if (instance == null) {
            instance = new NewVisitorsCounter();
        }
        return instance;
    }

    public synchronized int getCount() {
        return count;
    }

    /**
     * A new listener also triggers a fresh count, so the badge follows visits made meanwhile.
     */
    public void setListener(CountListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
        if (listener != null) {
            refresh();
        }
    }

    /**
     * Marks every visitor of the last count as seen.
     */
    public void resetCount() {
        synchronized (this) {
            Set<String> seen = new HashSet<>(prefs.getStringSet(KEY_SEEN, new HashSet<>()));
            seen.addAll(lastVisitors);
            prefs.edit().putStringSet(KEY_SEEN, seen).apply();
            if (count == 0) {
                return;
            }
            count = 0;
        }
        notifyListener();
    }

    private void refresh() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            return;
        }
        VisitorService.getService().getVisitors(PAGE_SIZE, 0).enqueue(new Callback<EncounterListEntity>() {
            @Override
            public void onResponse(Call<EncounterListEntity> call, Response<EncounterListEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    onVisitors(response.body().getEncounterList());
                }
            }

            @Override
            public void onFailure(Call<EncounterListEntity> call, Throwable t) {
                Logger.error("visitors count: " + t);
            }
        });
    }

    private void onVisitors(List<EncounterUserEntity> visitors) {
        synchronized (this) {
            Set<String> seen = prefs.getStringSet(KEY_SEEN, new HashSet<>());
            lastVisitors.clear();
            int unseen = 0;
            if (visitors != null) {
                for (EncounterUserEntity visitor : visitors) {
                    String id = String.valueOf(visitor.getId());
                    lastVisitors.add(id);
                    if (!seen.contains(id)) {
                        unseen++;
                    }
                }
            }
            count = unseen;
        }
        notifyListener();
    }

    private void notifyListener() {
        CountListener current;
        int total;
        synchronized (this) {
            current = listener;
            total = count;
        }
        if (current != null) {
            current.onCountChanged(total);
        }
    }
}
