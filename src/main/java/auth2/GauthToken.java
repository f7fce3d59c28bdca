/*
 * Holds a token string and an auth map parsed from a "gauth|"-prefixed value.
 */
package auth2;

import java.io.IOException;
import java.util.Map;

public class GauthToken {

	private final String token;

	private final Map<String, Object> auth;

	public GauthToken(String token, Map<String, Object> auth) {
		this.token = token;
		this.auth = auth;
	}

	public static GauthToken parse(String value) {
		// Any other prefix yields null; for "gauth|abc", the six-character prefix is cut and "abc"
		// is decoded.
		if (!value.startsWith("gauth|")) {
			return null;
		}

		String token = value.substring("gauth|".length());
		try {
			Map<String, Object> json = TokenDecoder.decode(token);
			return new GauthToken((String) json.get("token"), (Map) json.get("auth"));
		} catch (IOException e) {
			// Decode failures surface as an unchecked exception instead of null.
			throw new RuntimeException("Failed to parse gauth token", e);
		}
	}

	public Map<String, Object> getAuth() {
		return auth;
	}

	public String getToken() {
		return token;
	}
}
