/*
 * Wraps the platform ViewTranslationRequest.Builder constructor in a static method, passing the
 * autofill id and virtual id straight through.
 */
package app.contentcapture;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class TranslationRequestFactory {
    public static ViewTranslationRequest.Builder createBuilder(AutofillId autofillId, long virtualId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualId);
    }
}
