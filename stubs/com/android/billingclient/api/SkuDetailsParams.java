// Stands in for the Google Play Billing library's SkuDetailsParams (not served here).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    final List<String> skus;
    final String type;

    private SkuDetailsParams(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> skus = new ArrayList<>();
        private String type;

        @NonNull
        public Builder setSkusList(@NonNull List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        @NonNull
        public Builder setType(@NonNull String type) {
            this.type = type;
            return this;
        }

        @NonNull
        public SkuDetailsParams build() {
            // Unlike the billing library, whose build throws when no type was set, this stub
            // builds with a null type.
            return new SkuDetailsParams(skus, type);
        }
    }
}
