/*
 * Parcelable request carrying a version code and account data for a sign-in call. writeToParcel
 * writes field 1 as the version and field 2 as the account data inside one object header. These
 * are the same ids SignInAccountRequestCreator reads back.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.S_2;

import parcel.BaseSafeParcelable;
import parcel.ParcelWriter;

public final class SignInAccountRequest extends BaseSafeParcelable {
   public static final Parcelable.Creator<SignInAccountRequest> CREATOR = new SignInAccountRequestCreator();
   final S_2 accountInfo;
   final int versionCode;

   SignInAccountRequest(int versionCode, S_2 accountInfo) {
      this.versionCode = versionCode;
      this.accountInfo = accountInfo;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = ParcelWriter.beginObject(parcel);
      ParcelWriter.writeInt(parcel, 1, this.versionCode);
      ParcelWriter.writeParcelable(parcel, 2, this.accountInfo, flags, false);
      ParcelWriter.endObject(parcel, header);
   }
}
