/*
 * Pairs a photo filter type with an optional preview bitmap and a display name taken from the
 * type's title when the entity is constructed.
 */
package com.selvevan.grizzly.entity.photo;

import android.graphics.Bitmap;

import com.selvevan.grizzly.enums.PhotoFilterType;

public class PhotoFilterEntity {
    private PhotoFilterType mPhotoFilterType;
    private Bitmap mPreviewBitmap;
    private String mName;

    public PhotoFilterEntity(PhotoFilterType photoFilterType) {
        this(photoFilterType, null);
    }

    /**
     * photoFilterType must not be null, since getTitle is called on it; the name is copied here
     * once and there is no setter to change it.
     */
    public PhotoFilterEntity(PhotoFilterType photoFilterType, Bitmap previewBitmap) {
        mPhotoFilterType = photoFilterType;
        mPreviewBitmap = previewBitmap;
        mName = photoFilterType.getTitle();
    }


    public String getName() {
        return mName;
    }

    public PhotoFilterType getPhotoFilterType() {
        return mPhotoFilterType;
    }

    public Bitmap getPreviewBitmap() {
        return mPreviewBitmap;
    }
}
