/*
 * Request body for a build key and an optional reward signature, written by its own Gson adapter.
 * The adapter emits only key and reward_sig, so the device and location fields inherited from
 * BaseInfoEntity are not sent.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.annotations.SerializedName;

import com.google.gson.TypeAdapter;

import java.io.IOException;

@JsonAdapter(BuildSEntity.BuildForSendEntityAdapter.class)
public class BuildSEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("key")
    private String mKey;

    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;

    /**
     * The key is stored as given, with no enum check; a null key is allowed and is later written
     * as an explicit null.
     */
    public BuildSEntity(String key, String rewardSig) {
        mKey = key;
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

    public static class BuildForSendEntityAdapter extends TypeAdapter<BuildSEntity> {

        @Override
        public BuildSEntity read(JsonReader reader) throws IOException {
            return null;
        }

        @Override
        public void write(JsonWriter out, BuildSEntity entity) throws IOException {
            out.beginObject();
            // Nulls are enabled only around key: with serialize-nulls off, JsonWriter would drop
            // the pending name along with a null value, and the key would vanish.
            out.setSerializeNulls(true);
            out.name("key");
            out.value(entity.getKey());
            // Null output is turned back off, and reward_sig is written only when present; for
            // example, a null signature yields just the key entry.
            out.setSerializeNulls(false);
            if (entity.getRewardSig() != null) {
                out.name("reward_sig");
                out.value(entity.getRewardSig());
            }
            out.endObject();
        }
    }
}
