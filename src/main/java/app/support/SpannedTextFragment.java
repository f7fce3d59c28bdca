/*
 * Shows a confirmation message in a scrolling text view with part of it in the app's primary
 * colour. The message is one string resource formatted with another. The coloured range starts at
 * index 6 and is as long as the inserted string, so it is correct only while the formatted message
 * places that string at index 6.
 */
package app.support;

import app.config.ActivityBindingConfig;
import app.ui.binding.ScrollContentBinding;
import app.viewmodel.PlaceholderFragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selvevan.grizzly.R;

public class SpannedTextFragment extends BaseFragment<ScrollContentBinding, PlaceholderFragment> {

    public static SpannedTextFragment newInstance() {
        Bundle args = new Bundle();
        SpannedTextFragment fragment = new SpannedTextFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void setupSpannedText() {
        final String txt = getString(R.string.support_delete_account_confirmation,
                                     getString(R.string.support_delete_account_color_text));
        // For example, a 10-character inserted string gives end 16, so characters 6 through 15 are
        // coloured; an end beyond the message length would make setSpan throw.
        final int end = getString(R.string.support_delete_account_color_text).length() + 6;

        Spannable WordtoSpan = new SpannableString(txt);
        // Exclusive bounds mean that text inserted later at either edge of the range would not
        // take the colour.
        WordtoSpan.setSpan(new ForegroundColorSpan(
                                   ContextCompat.getColor(requireContext(), R.color.primary)),
                           6, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((ScrollContentBinding) this.getBinding()).contentText.setText(WordtoSpan);
    }

    @Override
    public ActivityBindingConfig<PlaceholderFragment> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.fragment_content, PlaceholderFragment.class, 34);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupSpannedText();
    }
}
