/*
 * Request body listing photo ids in two groups, sent under the keys public and private. The
 * constructor stores the caller's lists directly, so later changes to those lists show up in this
 * object and in what Gson writes.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoOrderSEntity {

    @Expose
    @SerializedName("public")
    private List<Long> mPublicList;

    @Expose
    @SerializedName("private")
    private List<Long> mPrivateList;

    /**
     * Either list may be null, and Gson then leaves that key out unless configured to serialize
     * nulls.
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
