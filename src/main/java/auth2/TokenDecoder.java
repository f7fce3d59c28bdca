/*
 * Decodes a token string as URL-safe base64, parses the bytes as UTF-8 JSON into a map, and
 * reports every failure as IOException.
 */
package auth2;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Reads the payload of a "gauth|" token: URL-safe base64 of a JSON object.
 */
class TokenDecoder {

    @SuppressWarnings("unchecked")
    static Map<String, Object> decode(String token) throws IOException {
        try {
            byte[] json = Base64.decode(token, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            // Gson gives a map whose numbers are Doubles; JSON that is not an object fails here
            // with JsonParseException.
            Map<String, Object> map = new Gson().fromJson(new String(json, StandardCharsets.UTF_8), Map.class);
            // Empty input parses to null.
            if (map == null) {
                throw new IOException("Empty gauth payload");
            }
            return map;
        } catch (IllegalArgumentException | JsonParseException e) {
            throw new IOException("Malformed gauth payload", e);
        }
    }
}
