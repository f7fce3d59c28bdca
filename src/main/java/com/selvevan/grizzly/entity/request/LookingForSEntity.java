/*
 * Turns a list of LookingForEnum values into their string keys for a JSON body under the key keys;
 * it extends BaseInfoEntity.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.enums.LookingForEnum;

import java.util.ArrayList;
import java.util.List;

public class LookingForSEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("keys")
    private List<String> mKeys = new ArrayList<>();

    /**
     * Appends each enum's getKey() in list order, keeping duplicates. An empty list gives an empty
     * keys array, and keys must be non-null for the for-each loop.
     */
    public LookingForSEntity(List<LookingForEnum> keys) {
        for (LookingForEnum key : keys) {
            mKeys.add(key.getKey());
        }
    }

    public List<String> getKeys() {
        return mKeys;
    }

    public void setKeys(List<String> keys) {
        mKeys = keys;
    }
}
