/*
 * Gson-mapped response carrying a list of images, each with a numeric id and an image URL, plus a
 * single URL string. The JSON keys are fixed by the SerializedName annotations. Expose matters
 * only to a Gson instance configured to skip unannotated fields.
 */
package com.selvevan.grizzly.entity.myprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileVerificationEntity {

    @Expose
    @SerializedName("images")
    private List<ImageEntity> mImageList;

    @Expose
    @SerializedName("sas_url")
    private String mSasUrl;

    /**
     * Getter mImageList
     * @return List<ImageEntity> getter
     */
    public List<ImageEntity> getImageList() {
        return mImageList;
    }

    /**
     * Getter mSasUrl
     * @return String getter
     */
    public String getSasUrl() {
        return mSasUrl;
    }

    /**
     * Setter mImageList
     * @param fromUserList List<ImageEntity> setter
     */
    public void setImageList(List<ImageEntity> fromUserList) {
        mImageList = fromUserList;
    }

    /**
     * Setter mSasUrl
     * @param sasUrl String setter
     */
    public void setSasUrl(String sasUrl) {
        mSasUrl = sasUrl;
    }

    /**
     * Non-static inner class, so each instance belongs to an outer ProfileVerificationEntity. Its
     * fields map the "id" and "image_url" keys of each element of the "images" array.
     */
    public class ImageEntity {
        @Expose
        @SerializedName("id")
        private long   mId;
        @Expose
        @SerializedName("image_url")
        private String mImageUrl;

        public long getId() {
            return mId;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setId(long id) {
            mId = id;
        }

        public void setImageUrl(String mImageUrl) {
            this.mImageUrl = mImageUrl;
        }
    }

}
