/*
 * Builds a TypingIndicator on the watcher's side listening to the typist, then switches the
 * session to the typist and uses a second indicator to turn typing on and then off. The watcher's
 * listener must have seen exactly true and then false, in that order.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One user's typing flag reaches the other user's TypingIndicator, and its end too. */
@RunWith(RobolectricTestRunner.class)
public class TypingIndicatorTest extends RealtimeUsers {

    @Test
    public void typingShowsOnTheOtherSideUntilItStops() throws Exception {
        JsonObject watcher = signUp("watcher@example.org");
        JsonObject typist = signUp("typist@example.org");

        connectAs(watcher);
        List<Boolean> seen = new ArrayList<>();
        TypingIndicator watching = new TypingIndicator(typist.get("id").getAsLong());
        // Keeping every value instead of the last one catches a repeated or missing state.
        watching.setListener(seen::add);

        useSession(typist);
        TypingIndicator typing = new TypingIndicator(watcher.get("id").getAsLong());
        assertTrue(typing.updateTyping(true));
        // Waiting by count makes sure the false update is sent only after the true one has been
        // seen.
        settle(() -> seen.size() == 1);
        typing.updateTyping(false);
        settle(() -> seen.size() == 2);
        assertEquals(List.of(true, false), seen);
        typing.dispose();
        watching.dispose();
    }
}
