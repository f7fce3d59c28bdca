/*
 * Reads a SignInListResult from a parcel, taking field 1 as the scope string list and field 2 as
 * the id token. Other ids are skipped until the object's end offset.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class SignInListResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      ArrayList<String> scopes = null;
      // Absent fields stay null, so a parcel without field 2 yields a result whose getStatus
      // returns Status.z.
      String idToken = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               ParcelReader.skipField(parcel, header);
            } else {
               idToken = ParcelReader.createString(parcel, header);
            }
         } else {
            scopes = ParcelReader.createStringList(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new SignInListResult(scopes, idToken);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SignInListResult[size];
   }
}
