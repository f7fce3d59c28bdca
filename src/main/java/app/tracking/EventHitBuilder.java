/*
 * Collects an event's fields in a map under "&ec", "&ea" and "&el" through chained setters; build
 * returns a copy with "&t" set to "event".
 */
package app.tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters of one analytics event hit: its category, action and label.
 */
public class EventHitBuilder {

    private final Map<String, String> params = new HashMap<>();

    public EventHitBuilder setCategory(String category) {
        // A second call replaces the earlier value; a null is stored as null.
        params.put("&ec", category);
        return this;
    }

    public EventHitBuilder setAction(String action) {
        params.put("&ea", action);
        return this;
    }

    public EventHitBuilder setLabel(String label) {
        params.put("&el", label);
        return this;
    }

    public Map<String, String> build() {
        // A fresh map each time, so later setter calls leave hits already built unchanged.
        // Example: setCategory("chat").setAction("send") builds {"&ec": "chat", "&ea": "send",
        // "&t": "event"}.
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&t", "event");
        return hit;
    }
}
