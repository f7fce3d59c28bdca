package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvevan.grizzly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util.Finger;
import search.SearchItem;

/** A saved-phrase row: its binding shows the phrase and passes the remove tap back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageTextBindingTest {

    @Test
    public void showsThePhraseAndPassesTheIconTapToTheScreen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup root = (ViewGroup) LayoutInflater.from(screen).inflate(R.layout.search_phrase_item, null);
        screen.setContentView(root);
        ImageTextBinding binding = new ImageTextBinding(null, root);
        List<SearchItem> removed = new ArrayList<>();
        SearchItem phrase = new SearchItem("See you at eight", removed::add);

        assertTrue(binding.setVariable(14, phrase));
        Finger.tap(root.getChildAt(1));

        assertEquals("See you at eight", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals(1, removed.size());
        assertSame(phrase, removed.get(0));
    }
}
