// Stands in for the Places SDK's AutocompleteActivity (not served here). There is no places
// service here: the typed query is looked up with the platform geocoder, and when that finds
// nothing (or there is no geocoder) the screen returns RESULT_ERROR with a status message.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.IOException;
import java.util.List;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The places_mode extra is not read, so FULLSCREEN and OVERLAY look the same.
        EditText query = new EditText(this);
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        setContentView(query);
    }

    private void search(String text) {
        Intent data = new Intent();
        List<Address> found = null;
        if (Geocoder.isPresent()) {
            try {
                // Only the first geocoder match is taken, where the SDK's widget lists predictions
                // to pick from.
                found = new Geocoder(this).getFromLocationName(text, 1);
            } catch (IOException e) {
                data.putExtra(Autocomplete.EXTRA_STATUS, e.getMessage());
            }
        }
        if (found == null || found.isEmpty()) {
            if (!data.hasExtra(Autocomplete.EXTRA_STATUS))
                data.putExtra(Autocomplete.EXTRA_STATUS, "No place found for \"" + text + "\"");
            setResult(RESULT_ERROR, data);
        } else {
            Address address = found.get(0);
            String name = address.getFeatureName() != null ? address.getFeatureName() : text;
            data.putExtra(Autocomplete.EXTRA_NAME, name)
                    .putExtra(Autocomplete.EXTRA_LAT, address.getLatitude())
                    .putExtra(Autocomplete.EXTRA_LNG, address.getLongitude());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
