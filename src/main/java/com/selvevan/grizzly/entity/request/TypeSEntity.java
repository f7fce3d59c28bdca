/*
 * Builds a JSON body with a key taken from a TypeEnum and an optional reward_sig, written by its
 * own Gson adapter rather than by field reflection.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.annotations.SerializedName;

import com.google.gson.TypeAdapter;
import com.selvevan.grizzly.enums.TypeEnum;

import java.io.IOException;

@JsonAdapter(TypeSEntity.TypeSendEntityAdapter.class)
public class TypeSEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("key")
    private String mKey;

    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;


    /**
     * A null typeEnum leaves mKey null; otherwise the key is the enum's toString() result, which
     * need not be its constant name.
     */
    public TypeSEntity(TypeEnum typeEnum, String rewardSig) {

        if(typeEnum != null) {
            mKey = typeEnum.toString();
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

    /**
     * Emits only key and reward_sig, nothing else the object holds, so those are the only fields
     * that appear in the JSON.
     */
    public static class TypeSendEntityAdapter extends TypeAdapter<TypeSEntity> {

        @Override
        public TypeSEntity read(JsonReader in) throws IOException {
            return null;
        }

        @Override
        public void write(JsonWriter out, TypeSEntity value) throws IOException {
            out.beginObject();

            // Turning null serialization on just around key makes a null key come out as
            // "key":null instead of being dropped, so the field is always present; it is switched
            // off right after.
            out.setSerializeNulls(true);
            out.name("key");
            out.value(value.getKey());
            out.setSerializeNulls(false);

            // reward_sig is left out when null, so new TypeSEntity(null, null) yields
            // {"key":null}.
            if (value.getRewardSig() != null) {
                out.name("reward_sig");
                out.value(value.getRewardSig());
            }

            out.endObject();
        }

    }
}
