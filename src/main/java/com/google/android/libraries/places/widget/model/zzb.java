/*
 * Rebuilds an AutocompleteActivityMode from a Parcel by reading the stored constant name as a
 * string, passing it through EnumNameNormalizer.normalize and looking it up with valueOf; newArray
 * returns an empty typed array of the requested size.
 */
package com.google.android.libraries.places.widget.model;

import android.os.Parcel;
import android.os.Parcelable;

import util.EnumNameNormalizer;

final class zzb implements Parcelable.Creator<AutocompleteActivityMode> {
  @Override
  public final AutocompleteActivityMode createFromParcel(Parcel parcel) {

    // Enum.valueOf throws IllegalArgumentException when the normalized name matches no
    // AutocompleteActivityMode constant.
    return AutocompleteActivityMode.valueOf(
        EnumNameNormalizer.normalize(parcel.readString()));
  }

  @Override
  public final AutocompleteActivityMode[] newArray(int size) {
    return new AutocompleteActivityMode[size];
  }
}
