/*
 * Carries a relationship status key and an optional reward signature. Its own Gson adapter
 * serializes it, so the field annotations do not shape the output. The constructor maps the enum
 * to its key, except for UNSPECIFIED. The adapter then writes reward_sig only when it is set.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;

import java.io.IOException;

@JsonAdapter(RelationshipStatusSEntity.RelationshipStatusSendEntityAdapter.class)
public class RelationshipStatusSEntity extends BaseInfoEntity {
    @Expose
    @SerializedName("key")
    private String mKey;
    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;

    public RelationshipStatusSEntity(RelationshipStatusEnum relationshipStatusEnum, String rewardSig) {
        // UNSPECIFIED leaves mKey null, so the body carries a JSON null under key instead of a key
        // string.
        if (relationshipStatusEnum != RelationshipStatusEnum.UNSPECIFIED) {
            mKey = relationshipStatusEnum.getKey();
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

    public static class RelationshipStatusSendEntityAdapter extends TypeAdapter<RelationshipStatusSEntity> {
        @Override
        public RelationshipStatusSEntity read(final JsonReader reader) throws IOException {
            // Reading through this adapter always gives null, never an object.
            return null;
        }

        @Override
        public void write(final JsonWriter writer, final RelationshipStatusSEntity value) throws IOException {
            writer.beginObject();
            // "key" is always written, even when null
            writer.setSerializeNulls(true);
            writer.name("key");
            writer.value(value.getKey());
            // Null serialization stays off after this call, whatever the setting was before the
            // write began.
            writer.setSerializeNulls(false);
            if (value.getRewardSig() != null) {
                writer.name("reward_sig");
                writer.value(value.getRewardSig());
            }
            writer.endObject();
        }
    }
}
