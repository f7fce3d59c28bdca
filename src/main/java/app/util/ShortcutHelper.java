/*
 * Keeps the launcher's dynamic shortcuts in step with a list of matched users, with one chat
 * shortcut per user whose id is "chat_" plus the user id. updateShortcuts2 takes the first four
 * users, reuses an existing shortcut when its label and thumbnail URL are unchanged, builds the
 * rest with buildShortcut, publishes the list and disables ids that dropped out. After publishing,
 * loadShortcutIcon fetches each thumbnail with Glide and swaps out the placeholder icon through
 * updateShortcuts. reportChatShortcutUsed reports use of the matching chat shortcut.
 */
package app.util;

import app.transform.ImageTransform;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.enums.MainNavigationEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShortcutHelper {
    /**
     * The last intent passed to setIntents is the one shown, so launching opens the profile with
     * the main activity's favorites screen beneath it on the back stack.
     */
    private static ShortcutInfo buildShortcut(Context context, EncounterUserEntity entity, int rank) {
        Intent chatActivityIntent = UserProfileActivity.createIdIntent(context, entity.getId());
        chatActivityIntent.setAction(Intent.ACTION_VIEW);
        Intent mainActivityIntent = MainActivity.createIntentWithStateString(context, MainNavigationEnum.FAVORITES);
        mainActivityIntent.setAction(Intent.ACTION_VIEW);
        PersistableBundle bundle = new PersistableBundle();
        // The photo URL is kept in the extras so later updates can compare it and know which image
        // to load.
        if (entity.getProfilePhotoUrl() != null)
            bundle.putString("thumbnail_url", entity.getProfilePhotoUrl());
        String sLabel = entity.getDisplayName();
        // Shortcut labels must be non-empty, so a null or empty display name becomes "-".
        if (sLabel == null || sLabel.isEmpty())
            sLabel = "-";
        return new ShortcutInfo.Builder(context, "chat_" + entity.getId())
                .setShortLabel(sLabel)
                .setLongLabel(sLabel)
                .setIcon(Icon.createWithResource(context, R.drawable.avatar_place_holder))
                .setIntents(new Intent[]{mainActivityIntent, chatActivityIntent})
                .setExtras(bundle)
                .setRank(rank)
                .build();
    }

    private static void loadShortcutIcon(Context context, ShortcutInfo shortcut, String thumbnailUrl) {
        // Runs asynchronously; a published ShortcutInfo cannot be changed in place, so the bitmap
        // is applied by rebuilding the shortcut with the same id, labels, intents, extras and
        // rank.
        Glide.with(context)
                .asBitmap()
                .load(thumbnailUrl)
                .apply(new RequestOptions().transform(new ImageTransform(context)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (bitmap != null) {
                            context.getSystemService(ShortcutManager.class)
                                    .updateShortcuts(Arrays.asList(
                                            new ShortcutInfo.Builder(context, shortcut.getId())
                                                    .setShortLabel(shortcut.getShortLabel())
                                                    .setLongLabel(shortcut.getLongLabel())
                                                    .setIcon(Icon.createWithBitmap(bitmap))
                                                    .setIntents(shortcut.getIntents())
                                                    .setExtras(shortcut.getExtras())
                                                    .setRank(shortcut.getRank())
                                                    .build()
                                    ));
                        }
                    }
                });
    }


    public static void reportChatShortcutUsed(Context context, long userId) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        List<ShortcutInfo> dynamicShortcuts = shortcutManager.getDynamicShortcuts();
        for (int i = 0; i < dynamicShortcuts.size(); i++) {
            ShortcutInfo cur = dynamicShortcuts.get(i);
            // Linear search over the dynamic shortcuts; if no id matches, nothing is reported.
            if (cur.getId().equals("chat_" + userId)) {
                shortcutManager.reportShortcutUsed(cur.getId());
                break;
            }
        }
    }

    public static void updateShortcuts2(Context context, List<EncounterUserEntity> matchedUserList) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // An empty list while shortcuts are published removes and disables all of them, which also
        // greys out pinned copies; an empty list with nothing published does nothing.
        if (matchedUserList.isEmpty() && !shortcutManager.getDynamicShortcuts().isEmpty()) {
            List<String> idList = new ArrayList<>();
            for (ShortcutInfo shortcutInfo : shortcutManager.getDynamicShortcuts())
                idList.add(shortcutInfo.getId());
            shortcutManager.removeAllDynamicShortcuts();
            shortcutManager.disableShortcuts(idList);
        } else if (!matchedUserList.isEmpty()) {
            // At most four users are kept; for example, six matches keep indexes 0 to 3, and those
            // indexes become the ranks.
            int last = Math.min(matchedUserList.size(), 4);
            List<EncounterUserEntity> topUserList = matchedUserList.subList(0, last);
            List<ShortcutInfo> shortcutInfoList = shortcutManager.getDynamicShortcuts();
            List<ShortcutInfo> newList = new ArrayList<>();
            for (int i = 0; i < topUserList.size(); i++) {
                ShortcutInfo cached = null;
                for (int j = 0; j < shortcutInfoList.size(); j++) {
                    if (("chat_" + topUserList.get(i).getId()).equals(shortcutInfoList.get(j).getId())) {
                        cached = shortcutInfoList.get(j);
                        break;
                    }
                }
                if (cached != null) {
                    boolean labelChanged = !cached.getShortLabel().equals(topUserList.get(i).getDisplayName());
                    // Rebuilt unless the cached thumbnail matches the current photo; then only a label change counts
                    boolean shouldUpdate = true;
                    PersistableBundle extras = cached.getExtras();
                    if (extras != null && extras.containsKey("thumbnail_url")) {
                        String currentThumbnailUrl = extras.getString("thumbnail_url");
                        if (topUserList.get(i).getProfilePhotoUrl() != null
                                && currentThumbnailUrl.equals(topUserList.get(i).getProfilePhotoUrl()))
                            shouldUpdate = labelChanged;
                    }
                    if (shouldUpdate) newList.add(buildShortcut(context, topUserList.get(i), i));
                    else newList.add(cached);
                } else {
                    newList.add(buildShortcut(context, topUserList.get(i), i));
                }
            }
            // Replaces the whole dynamic set, so any shortcut not in newList leaves the dynamic
            // list here.
            shortcutManager.setDynamicShortcuts(newList);
            // Icons are requested only after publishing, so each asynchronous update finds its
            // shortcut; reused shortcuts have their icon loaded again too.
            for (ShortcutInfo newShortcut : newList) {
                PersistableBundle extras = newShortcut.getExtras();
                if (extras != null && extras.containsKey("thumbnail_url")) {
                    loadShortcutIcon(context, newShortcut, extras.getString("thumbnail_url"));
                }
            }
            List<String> outdatedList = new ArrayList<>();
            // Ids that were published before but are missing from newList are disabled, so pinned
            // shortcuts for users outside the top four show as disabled.
            for (int i = 0; i < shortcutInfoList.size(); i++) {
                boolean isFound = false;
                for (int j = 0; j < newList.size(); j++) {
                    if (newList.get(j).getId().equals(shortcutInfoList.get(i).getId())) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) outdatedList.add(shortcutInfoList.get(i).getId());
            }
            shortcutManager.disableShortcuts(outdatedList);
        }
    }
}
