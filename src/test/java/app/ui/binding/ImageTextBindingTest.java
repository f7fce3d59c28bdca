package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvevan.grizzly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import search.SearchItem;

/** A saved-phrase row: its binding shows the phrase and passes the remove tap back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageTextBindingTest {

    @Test
    public void showsThePhraseAndPassesTheIconTapToTheScreen() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.search_phrase_item, null);
        ImageTextBinding binding = new ImageTextBinding(null, root);
        List<SearchItem> removed = new ArrayList<>();
        SearchItem phrase = new SearchItem("See you at eight", removed::add);

        assertTrue(binding.setVariable(14, phrase));
        shadowOf(Looper.getMainLooper()).idle();
        root.getChildAt(1).performClick();

        assertEquals("See you at eight", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals(1, removed.size());
        assertSame(phrase, removed.get(0));
    }
}
