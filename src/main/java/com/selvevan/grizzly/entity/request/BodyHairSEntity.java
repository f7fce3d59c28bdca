/*
 * Request body for a body hair choice taken from BodyHairEnum, written by its own Gson adapter
 * instead of by reflection. The adapter writes only key and reward_sig, so the device and location
 * fields inherited from BaseInfoEntity are not sent.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.annotations.SerializedName;

import com.google.gson.TypeAdapter;
import com.selvevan.grizzly.enums.BodyHairEnum;

import java.io.IOException;

@JsonAdapter(BodyHairSEntity.BodyHairSendEntityAdapter.class)
public class BodyHairSEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("key")
    private String mKey;

    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;

    public BodyHairSEntity(BodyHairEnum key, String rewardSig) {
        // UNSPECIFIED leaves mKey null, which the adapter writes as an explicit "key": null; any
        // other value sends its key string. A null enum is not UNSPECIFIED, so it fails on getKey.
        if (key != BodyHairEnum.UNSPECIFIED) {
            mKey = key.getKey();
        }
        mRewardSig = rewardSig;
    }

    public String getKey() {
        return mKey;
    }

    public String getRewardSig() {
        return mRewardSig;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setRewardSig(String rewardSig) {
        mRewardSig = rewardSig;
    }

    public static class BodyHairSendEntityAdapter extends TypeAdapter<BodyHairSEntity> {

        @Override
        public BodyHairSEntity read(JsonReader reader) throws IOException {
            return null;
        }

        @Override
        public void write(JsonWriter out, BodyHairSEntity entity) throws IOException {
            out.beginObject();
            // Null output is switched on just for key, so a cleared value still appears as an
            // explicit null instead of being dropped together with its name.
            out.setSerializeNulls(true);
            out.name("key");
            out.value(entity.getKey());
            // Switched off again, so the signature appears only when it is non-null.
            out.setSerializeNulls(false);
            if (entity.getRewardSig() != null) {
                out.name("reward_sig");
                out.value(entity.getRewardSig());
            }
            out.endObject();
        }
    }
}
