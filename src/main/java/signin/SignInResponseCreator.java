/*
 * Rebuilds a SignInResponse from a parcel by looping over tagged fields until the object's end.
 * Field 1 is the version code, 2 the ConnectionResult and 3 the account response; other ids are
 * skipped.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.U_2;

import parcel.ParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      ConnectionResult connectionResult = null;
      // These defaults remain when a field is absent: version 0, and null for both parcelables, so
      // either getter can return null.
      int versionCode = 0;
      U_2 accountResponse = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  ParcelReader.skipField(parcel, header);
               } else {
                  accountResponse = (U_2)ParcelReader.createParcelable(parcel, header, U_2.CREATOR);
               }
            } else {
               connectionResult = (ConnectionResult)ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            }
         } else {
            versionCode = ParcelReader.readInt(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new SignInResponse(versionCode, connectionResult, accountResponse);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SignInResponse[size];
   }
}
