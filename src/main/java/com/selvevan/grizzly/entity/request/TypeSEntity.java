package com.selvevan.grizzly.entity.request;

import Y9.b_2;
import Y9.c_2;

import com.google.gson.x_2;
import com.selvevan.grizzly.enums.TypeEnum;

import java.io.IOException;

/**
 * Serialization goes through the adapter below rather than the field annotations, so the "key" and
 * "reward_sig" names there are the ones that count.
 */
@b_2(TypeSEntity.TypeSendEntityAdapter.class)
public class TypeSEntity extends BaseInfoEntity {

    @Y9.a_2
    @c_2("key")
    private String mKey;

    @Y9.a_2
    @c_2("reward_sig")
    private String mRewardSig;


    /**
     * A null type leaves the key null; the adapter still writes "key", as JSON null.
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
     * Write-only adapter: read always returns null, so this type can't be parsed back from JSON.
     */
    public static class TypeSendEntityAdapter extends x_2<TypeSEntity> {

        @Override
        public TypeSEntity read(da.a_2 in) throws IOException {
            return null;
        }

        @Override
        public void write(da.c_2 out, TypeSEntity value) throws IOException {
            out.p();

            // Nulls are written only for "key"; switching it off again before "reward_sig" means a
            // null reward signature is left out, not written as null.
            out.R0(true);
            out.R("key");
            out.X0(value.getKey());
            out.R0(false);

            if (value.getRewardSig() != null) {
                out.R("reward_sig");
                out.X0(value.getRewardSig());
            }

            out.K();
        }

    }
}
