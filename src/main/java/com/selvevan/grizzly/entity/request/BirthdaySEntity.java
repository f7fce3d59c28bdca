package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.c_2;

/**
 * Birthday update request. The birthday is kept as a string, so its format is the caller's
 * responsibility.
 */
public class BirthdaySEntity extends BaseInfoEntity {

    @a_2
    @c_2("birthday")
    private String mBirthday;

    public BirthdaySEntity(String birthday) {
        mBirthday = birthday;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

}
