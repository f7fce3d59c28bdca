/*
 * Copies two values from the "titanium" SharedPreferences file into AppPreferences, guarded by the
 * retry count. migrate() reads both strings, wipes the app's data directory except "libs", and
 * stores them as refresh and push tokens when both are non-empty. It then writes a count above 40
 * so later calls skip the branch.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class LegacyMigrator {
    private Context context;
    private SharedPreferences preferences;
    private AppPreferences appPrefs;

    public LegacyMigrator(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("titanium", Context.MODE_PRIVATE);
        appPrefs = new AppPreferences();
    }

    private void clearAppCache() {
        File cacheFolder = context.getCacheDir();
        String[] fileArray;
        // Walks the parent of the cache directory rather than the cache directory itself, deleting
        // every entry except the one named libs.
        File dir = new File(cacheFolder.getParent());
        if (dir.exists()) {
            fileArray = dir.list();
            for (String s : fileArray) {
                if (!s.equals("libs")) {
                    deleteRecursive(new File(dir, s));
                }
            }
        }
    }

    /**
     * Recurses into directories but deletes only files; the result is true only when every file
     * deletion succeeded.
     */
    private boolean deleteRecursive(File directory) {
        boolean deletionSuccessful = true;
        if (directory != null) {
            if (directory.isDirectory()) {
                String[] children = directory.list();
                for (int i = 0; i < children.length; i++) {
                    if (deleteRecursive(new File(directory, children[i])) && deletionSuccessful) {
                        deletionSuccessful = true;
                    } else {
                        deletionSuccessful = false;
                    }
                }
            } else {
                deletionSuccessful = directory.delete();
            }
        }
        return deletionSuccessful;
    }

    public void migrate() {
        // An unset count reads as Integer.MIN_VALUE, so the first run enters this branch; any
        // stored value above 40, such as the one written below, skips it.
        if (appPrefs.getRetryCount() <= 40) {
            String publicKey = preferences.getString("userField", null);
            String privateKey = preferences.getString("pwdField", null);
            // Both strings are read before the wipe, so they are kept in memory through it.
            clearAppCache();
            if (publicKey != null && !publicKey.isEmpty())
                if (privateKey != null && !privateKey.isEmpty()) {
                    appPrefs.setRefreshToken(publicKey);
                    appPrefs.setPushToken(privateKey);
                }
        }
        appPrefs.setRetryCount(4270101);
    }
}
