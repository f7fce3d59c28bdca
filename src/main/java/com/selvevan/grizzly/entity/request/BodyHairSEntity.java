package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.b_2;
import Y9.c_2;

import com.google.gson.TypeAdapter;
import com.selvevan.grizzly.enums.BodyHairEnum;

import java.io.IOException;

/**
 * Serialized through the nested adapter instead of by field.
 */
@b_2(BodyHairSEntity.BodyHairSendEntityAdapter.class)
public class BodyHairSEntity extends BaseInfoEntity {

    @a_2
    @c_2("key")
    private String mKey;

    @a_2
    @c_2("reward_sig")
    private String mRewardSig;

    /**
     * UNSPECIFIED leaves mKey null, so no enum key is sent for it. Any other value must be
     * non-null.
     */
    public BodyHairSEntity(BodyHairEnum key, String rewardSig) {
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

    /**
     * Write-only adapter. Reading always yields null, so this type cannot be parsed from JSON.
     */
    public static class BodyHairSendEntityAdapter extends TypeAdapter<BodyHairSEntity> {

        @Override
        public BodyHairSEntity read(da.a_2 reader) throws IOException {
            return null;
        }

        @Override
        public void write(da.c_2 out, BodyHairSEntity entity) throws IOException {
            out.p();
            out.R0(true);
            out.R("key");
            // "key" is written even when mKey is null.
            out.X0(entity.getKey());
            out.R0(false);
            // "reward_sig" is left out entirely when there is no signature.
            if (entity.getRewardSig() != null) {
                out.R("reward_sig");
                out.X0(entity.getRewardSig());
            }
            out.K();
        }
    }
}
