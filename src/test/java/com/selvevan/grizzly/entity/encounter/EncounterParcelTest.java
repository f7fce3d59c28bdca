/*
 * Checks that a FeaturedEncounterUserEntity survives Parceler's wrap, a real Parcel write and
 * read, and unwrap. The entity carries nested photos, a social entity and an enum list. The same
 * photo object is placed in the list twice, so identity is checked after the round trip, not just
 * equal values.
 */
package com.selvevan.grizzly.entity.encounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.enums.LookingForEnum;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

/** A profile travels to the profile screen as a Parceler extra; it must come back whole. */
@RunWith(RobolectricTestRunner.class)
public class EncounterParcelTest {

    @Test
    public void featuredUserComesBackFromAnIntentExtraWithItsNestedEntities() {
        EncounterUserEntity user = new EncounterUserEntity();
        user.setId(42L);
        user.setDisplayName("Bear");
        user.setLookingFor(Arrays.asList(LookingForEnum.CASUAL, LookingForEnum.DATES));
        PhotoEntity photo = new PhotoEntity(7L, false, true, "http://img/7.jpg", null);
        user.setPhotos(new ArrayList<>(Arrays.asList(photo, photo)));
        EncounterSocialEntity social = new EncounterSocialEntity();
        social.setInstagramName("bear_ig");
        user.setSocial(social);

        // Wrapping yields Parceler's Parcelable, and reading goes through its CREATOR, as the
        // system does when it restores an intent extra.
        Parcelable extra = Parcels.wrap(new FeaturedEncounterUserEntity(user));
        Parcel parcel = Parcel.obtain();
        extra.writeToParcel(parcel, 0);
        // Rewinds to the start; without this the read would begin after the written data.
        parcel.setDataPosition(0);
        Parcelable read = FeaturedEncounterUserEntity$$Parcelable.CREATOR.createFromParcel(parcel);
        // The objects read are already built, so recycling the parcel here leaves copy intact.
        parcel.recycle();
        FeaturedEncounterUserEntity copy = Parcels.unwrap(read);

        assertEquals(42L, copy.getId());
        assertEquals("Bear", copy.getDisplayName());
        assertEquals(Arrays.asList(LookingForEnum.CASUAL, LookingForEnum.DATES), copy.getLookingFor());
        assertEquals("http://img/7.jpg", copy.getPhotos().get(0).getFull());
        // The photo written twice is one object again after reading.
        assertSame(copy.getPhotos().get(0), copy.getPhotos().get(1));
        assertEquals("bear_ig", copy.getSocial().getInstagramName());
    }
}
