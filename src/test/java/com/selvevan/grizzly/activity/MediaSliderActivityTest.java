/*
 * Puts four snaps into a chat through the realtime helpers of RealtimeUsers, then views them as
 * the other user. The sender connects, sends the snaps on a MessageThread and releases it. The
 * session then switches to the viewer, ConversationManager is torn down, ChatActivity opens with
 * the sender as partner, the session is flipped to premium while the chat is open, and the third
 * snap is tapped. The slider built from the recorded start intent must read 3 of 4.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.messaging.MessageThread;
import app.messaging.RealtimeUsers;
import app.realtime.ConversationManager;
import app.util.Finger;
import app.util.SessionManager;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The slider opened from a chat's snaps counts them as the user sees them. */
@RunWith(RobolectricTestRunner.class)
public class MediaSliderActivityTest extends RealtimeUsers {

    @Test
    public void userTurnedPremiumCountsEachSnapOnce() throws Exception {
        JsonObject sender = signUp("snapper@example.org");
        JsonObject viewer = signUp("premium-viewer@example.org");
        long senderId = sender.get("id").getAsLong();
        long viewerId = viewer.get("id").getAsLong();
        // The sender's app sends four snaps.
        connectAs(sender);
        MessageThread thread = openThread(viewerId);
        for (int i = 0; i < 4; i++) {
            SnapMessageEntity snap = new SnapMessageEntity();
            // Snap ids run from 1 to 4, while the URL indexes run from 0 to 3.
            snap.setSnapId(i + 1);
            snap.setSnapUrl("https://snaps.example.org/" + i + ".jpg");
            snap.setType(MessageEntity.MessageType.SNAP);
            snap.setSenderId(senderId);
            snap.setPrivate(Boolean.FALSE);
            thread.sendMessage(snap, viewerId, false);
        }
        // Waits until the sender's thread holds all four messages before the thread is released.
        settle(() -> thread.getMessageList().size() == 4);
        thread.release();

        useSession(viewer);
        // The realtime conversation state held for the sender is torn down after the session is
        // the viewer's and before the chat screen is built.
        ConversationManager.destroy();
        EncounterUserEntity partner = new EncounterUserEntity();
        partner.setId(senderId);
        partner.setDisplayName("snapper");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createIntent(RuntimeEnvironment.getApplication(), partner)).setup().get();
        RecyclerView list = chat.getBinding().firstList;
        // The day's header, then the four snaps.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // The viewer buys premium with the chat open, as the premium screen's paid flow stores it.
        SessionManager.getInstance().getSession().setPremium(true);

        // The third snap's picture, scrolled to.
        list.scrollToPosition(3);
        // findViewByPosition returns null until the scrolled row is laid out, so the test waits
        // for it.
        settle(() -> list.getLayoutManager().findViewByPosition(3) != null);
        // In adapter order the header is position 0 and the snaps are 1 to 4, so position 3 is the
        // third snap. Its first child is the picture that gets tapped.
        Finger.tap(((ViewGroup) list.getLayoutManager().findViewByPosition(3)).getChildAt(0));
        Intent toSlider = shadowOf(chat).getNextStartedActivity();
        MediaSliderActivity slider = Robolectric.buildActivity(MediaSliderActivity.class, toSlider).setup().get();

        // Title "3" and subtitle " of 4" show the slider counting the four snaps once each, even
        // after the premium switch.
        assertEquals("3", slider.getBinding().mTitle.getText().toString());
        assertEquals(" of 4", slider.getBinding().mSubtitle.getText().toString());
    }
}
