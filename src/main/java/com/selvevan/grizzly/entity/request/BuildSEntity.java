package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.b_2;
import Y9.c_2;

import com.google.gson.TypeAdapter;

import java.io.IOException;

/**
 * Serialized through the nested adapter instead of by field.
 */
@b_2(BuildSEntity.BuildForSendEntityAdapter.class)
public class BuildSEntity extends BaseInfoEntity {

    @a_2
    @c_2("key")
    private String mKey;

    @a_2
    @c_2("reward_sig")
    private String mRewardSig;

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

    /**
     * Write-only adapter. read always returns null.
     */
    public static class BuildForSendEntityAdapter extends TypeAdapter<BuildSEntity> {

        @Override
        public BuildSEntity read(da.a_2 reader) throws IOException {
            return null;
        }

        @Override
        public void write(da.c_2 out, BuildSEntity entity) throws IOException {
            out.p();
            out.R0(true);
            out.R("key");
            // "key" is written even when null.
            out.X0(entity.getKey());
            out.R0(false);
            // "reward_sig" is omitted when absent.
            if (entity.getRewardSig() != null) {
                out.R("reward_sig");
                out.X0(entity.getRewardSig());
            }
            out.K();
        }
    }
}
