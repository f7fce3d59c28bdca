/*
 * Exercises Parceler's PhotoEntity$$Parcelable in two ways: its static write and read with an
 * IdentityCollection, and its wrapping constructor with CREATOR. The first test checks field
 * values and the reuse of one instance written twice; the second checks that the wrapper restores
 * the photo it holds.
 */
package com.selvevan.grizzly.entity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.IdentityCollection;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoEntityParcelTest {

    @Test
    public void photoSurvivesAParcelAndASharedPhotoComesBackOnce() {
        PhotoEntity photo = new PhotoEntity(42L, true, false, "https://img/full.jpg", null);
        Parcel parcel = Parcel.obtain();
        IdentityCollection written = new IdentityCollection();
        PhotoEntity$$Parcelable.write(photo, parcel, 0, written);
        // The second write shares the same IdentityCollection, so it records a reference to the
        // first photo instead of writing the photo again.
        PhotoEntity$$Parcelable.write(photo, parcel, 0, written);
        parcel.setDataPosition(0);

        // Reading needs its own fresh IdentityCollection, which maps that reference back to the
        // instance read first.
        IdentityCollection read = new IdentityCollection();
        PhotoEntity first = PhotoEntity$$Parcelable.read(parcel, read);
        PhotoEntity second = PhotoEntity$$Parcelable.read(parcel, read);
        parcel.recycle();

        assertEquals(42L, first.getId());
        assertTrue(first.isPrivate());
        assertEquals(false, first.isAccessible());
        assertEquals("https://img/full.jpg", first.getFull());
        // The photo was built with a null square, and it reads back with an empty string there.
        assertEquals("", first.getSquare());
        assertSame(first, second);
    }

    @Test
    public void creatorRestoresTheWrappedPhoto() {
        Parcel parcel = Parcel.obtain();
        new PhotoEntity$$Parcelable(new PhotoEntity(7L, false, true, "f", "s")).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // getParcel returns the PhotoEntity inside the wrapper that CREATOR built.
        PhotoEntity back = PhotoEntity$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();
        parcel.recycle();
        assertEquals(7L, back.getId());
        assertTrue(back.isAccessible());
        assertEquals("s", back.getSquare());
    }
}
