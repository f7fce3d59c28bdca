/*
 * Turns a list of sexual position enums into their string keys, which Gson writes as the JSON
 * array keys.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.enums.SexualPositionEnum;

import java.util.ArrayList;
import java.util.List;

public class SexualPositionsSEntity extends BaseInfoEntity {
    @Expose
    @SerializedName("keys")
    private List<String> mKeys = new ArrayList<>();

    /**
     * Keys keep the input order, and duplicates are kept. An empty list gives an empty array, and
     * a null list throws.
     */
    public SexualPositionsSEntity(List<SexualPositionEnum> sexualPositionEnums) {
        for (SexualPositionEnum sexualPositionEnum : sexualPositionEnums) {
            mKeys.add(sexualPositionEnum.getKey());
        }
    }

    public List<String> getKeys() {
        return mKeys;
    }

    public void setKeys(List<String> keys) {
        mKeys = keys;
    }
}
