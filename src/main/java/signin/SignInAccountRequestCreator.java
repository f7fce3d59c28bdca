/*
 * Rebuilds a SignInAccountRequest from a parcel by walking tagged fields until the object's end
 * offset. Field 1 is the version code and field 2 the account data; any other id is skipped. A
 * missing field leaves 0 or null in the result.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.S_2;

import parcel.ParcelReader;

public final class SignInAccountRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      int versionCode = 0;
      S_2 accountInfo = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               // Skipping unknown ids lets the reader step over fields it does not use instead of
               // failing on them.
               ParcelReader.skipField(parcel, header);
            } else {
               accountInfo = (S_2)ParcelReader.createParcelable(parcel, header, S_2.CREATOR);
            }
         } else {
            versionCode = ParcelReader.readInt(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new SignInAccountRequest(versionCode, accountInfo);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SignInAccountRequest[size];
   }
}
