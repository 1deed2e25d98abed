// Stand-in for Google Play Billing's SkuDetails (com.android.billingclient.api): a product's details, read from its JSON.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the library, there is no getTitle, getDescription or getSubscriptionPeriod, and no equals
 * or hashCode on the JSON.
 */
public class SkuDetails {

    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(@NonNull String jsonSkuDetails) throws JSONException {
        originalJson = jsonSkuDetails;
        json = new JSONObject(jsonSkuDetails);
        if (json.optString("productId").isEmpty()) throw new IllegalArgumentException("SKU cannot be empty.");
    }

    @NonNull
    public String getSku() {
        return json.optString("productId");
    }

    @NonNull
    public String getType() {
        return json.optString("type");
    }

    @NonNull
    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    @NonNull
    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    @NonNull
    public String getOriginalJson() {
        return originalJson;
    }

    @NonNull
    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
