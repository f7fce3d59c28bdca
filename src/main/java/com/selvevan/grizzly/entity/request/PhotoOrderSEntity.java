package com.selvevan.grizzly.entity.request;

import Y9.c_2;

import java.util.List;

/**
 * Photo ids grouped as public and private, each list kept in the order given.
 */
public class PhotoOrderSEntity {

    @Y9.a_2
    @c_2("public")
    private List<Long> mPublicList;

    @Y9.a_2
    @c_2("private")
    private List<Long> mPrivateList;

    /**
     * Both lists are held by reference, not copied.
     */
    public PhotoOrderSEntity(List<Long> publicList, List<Long> privateList) {
        mPublicList = publicList;
        mPrivateList = privateList;
    }

    public List<Long> getPrivateList() {
        return mPrivateList;
    }

    public List<Long> getPublicList() {
        return mPublicList;
    }

    public void setPrivateList(List<Long> privateList) {
        mPrivateList = privateList;
    }

    public void setPublicList(List<Long> publicList) {
        mPublicList = publicList;
    }
}
