/*
 * Supplies an identifier string per process: the Google Play advertising id when it can be read,
 * otherwise a random UUID. The first request reads it on a background thread with AsyncTask and
 * delivers it on the main thread. The value is cached in the singleton, so later requests call
 * back at once.
 */
package app.util;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.selvevan.grizzly.GrizzlyApplication;

import java.io.IOException;
import java.util.UUID;

public class TokenManager {
    private static TokenManager instance;

    private String cachedId = null;

    public static TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    /**
     * While no value is cached, every call starts its own fetch, and each completion overwrites
     * the cached id.
     */
    public void requestToken(IdCallback callback) {
        if (cachedId != null) {
            callback.onIdLoaded(cachedId);
        } else {
            fetchId(callback);
        }
    }

    private void fetchId(IdCallback callback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Every failure to reach Play services is logged and leaves the info null.
                AdvertisingIdClient.Info advertisingIdInfo = null;
                try {
                    advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(GrizzlyApplication.getAppContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    Logger.error("error: " + e.toString());
                } catch (GooglePlayServicesRepairableException e) {
                    Logger.error("error: " + e.toString());
                } catch (IOException e) {
                    Logger.error("error: " + e.toString());
                } catch (Exception e) {
                    Logger.error("error: " + e.toString());
                }

                String advId = null;
                try {
                    // A null info makes this throw, and the throw is caught, so the fallback below
                    // covers both failure paths.
                    advId = advertisingIdInfo.getId();
                } catch (NullPointerException e) {
                    Logger.error("error: " + e.toString());
                } catch (Exception e) {
                    Logger.error("error: " + e.toString());
                }

                if (advId == null) {
                    // The random fallback is kept only in memory, so a new process may produce a
                    // different one.
                    advId = UUID.randomUUID().toString();
                }

                return advId;
            }

            @Override
            protected void onPostExecute(String id) {
                // onPostExecute runs on the main thread, so the cache is written and the callback
                // is called there.
                cachedId = id;
                callback.onIdLoaded(id);
            }
        }.execute();
    }

    public interface IdCallback {
        void onIdLoaded(String id);
    }
}
