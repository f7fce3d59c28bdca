// Stands in for the store side of Google Play Billing (not served here): the subscription catalog
// the store answers product details from, and this device's account, which holds no purchase
// unless a test's own call (addPurchase, payNextFlow) sets one. Nothing else here ever pays.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BillingStore {
    /** Product ids end in their period, e.g. ".sub.7d", ".sub.1m", ".sub.3m", ".sub.1y". */
    private static final Pattern PERIOD = Pattern.compile("\\.(\\d+)([dwmy])$");

    /** The catalog's prices in micros, by billing period (ISO 8601). */
    private static final Map<String, Long> PRICES = new LinkedHashMap<>();

    static {
        PRICES.put("P1W", 4_990_000L);
        PRICES.put("P1M", 14_990_000L);
        PRICES.put("P3M", 29_990_000L);
        PRICES.put("P1Y", 79_990_000L);
    }

    private static final List<JSONObject> purchases = new ArrayList<>();

    private BillingStore() {
    }

    /** Sets a completed, unacknowledged subscription purchase on this device's account. */
    @NonNull
    public static synchronized Purchase addPurchase(@NonNull String sku) {
        try {
            JSONObject json = new JSONObject()
                    .put("productIds", new JSONArray().put(sku))
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("acknowledged", false);
            purchases.add(json);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void clearPurchases() {
        purchases.clear();
        payNextFlow = false;
    }

    private static boolean payNextFlow;

    /** A test's own call: the user pays in the next purchase flow, which sets that purchase. */
    public static synchronized void payNextFlow() {
        payNextFlow = true;
    }

    /** The purchase the flow for this product ends with, or null when the user leaves it unpaid. */
    static synchronized Purchase flowPurchase(String sku) {
        if (!payNextFlow) return null;
        payNextFlow = false;
        return addPurchase(sku);
    }

    static synchronized List<Purchase> purchases() {
        List<Purchase> out = new ArrayList<>();
        for (JSONObject json : purchases) {
            try {
                out.add(new Purchase(json.toString(), ""));
            } catch (JSONException ignored) {
            }
        }
        return out;
    }

    static synchronized List<PurchaseHistoryRecord> history() {
        List<PurchaseHistoryRecord> out = new ArrayList<>();
        for (JSONObject json : purchases) {
            try {
                out.add(new PurchaseHistoryRecord(json.toString(), ""));
            } catch (JSONException ignored) {
            }
        }
        return out;
    }

    /** Returns false when the account holds no purchase with this token. */
    static synchronized boolean acknowledge(String purchaseToken) {
        for (JSONObject json : purchases) {
            if (json.optString("purchaseToken").equals(purchaseToken)) {
                try {
                    json.put("acknowledged", true);
                } catch (JSONException ignored) {
                }
                return true;
            }
        }
        return false;
    }

    /** The catalog entry for a product id, or null when the catalog has no such product. */
    static SkuDetails details(String sku, String type) {
        Matcher m = PERIOD.matcher(sku);
        if (!m.find()) return null;
        int amount = Integer.parseInt(m.group(1));
        String unit = m.group(2).toUpperCase();
        String period = unit.equals("D") && amount % 7 == 0 ? "P" + amount / 7 + "W" : "P" + amount + unit;
        Long micros = PRICES.get(period);
        if (micros == null) return null;
        try {
            // Every product is priced in USD with a fixed format and no free trial; Play answers
            // in the account's currency and locale.
            return new SkuDetails(new JSONObject()
                    .put("productId", sku)
                    .put("type", type)
                    .put("price", String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0))
                    .put("price_amount_micros", micros)
                    .put("price_currency_code", "USD")
                    .put("subscriptionPeriod", period)
                    .put("freeTrialPeriod", "")
                    .toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
