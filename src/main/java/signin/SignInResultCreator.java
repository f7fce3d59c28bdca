/*
 * Reads a SignInResult from a parcel, taking field 1 as the version code, 2 as the result code and
 * 3 as an Intent. Other ids are skipped until the object's end offset.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      int versionCode = 0;
      // An absent field 2 leaves result code 0, which getStatus maps to Status.f. An absent field
      // 1 gives version 0, unlike the default constructor's 2.
      int resultCode = 0;
      Intent resultData = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  ParcelReader.skipField(parcel, header);
               } else {
                  resultData = (Intent)ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
               }
            } else {
               resultCode = ParcelReader.readInt(parcel, header);
            }
         } else {
            versionCode = ParcelReader.readInt(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new SignInResult(versionCode, resultCode, resultData);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SignInResult[size];
   }
}
