/*
 * Parcelable result of a sign-in activity, holding a version code, a result code and an optional
 * result Intent, serialised as fields 1, 2 and 3.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import parcel.BaseSafeParcelable;
import parcel.ParcelWriter;

public final class SignInResult extends BaseSafeParcelable implements Result {
   public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
   private int resultCode;
   private Intent resultData;
   final int versionCode;

   /**
    * The default instance has version 2, result code 0 and no Intent, so its getStatus returns
    * Status.f.
    */
   public SignInResult() {
      this(2, 0, (Intent)null);
   }

   SignInResult(int versionCode, int resultCode, Intent resultData) {
      this.versionCode = versionCode;
      this.resultCode = resultCode;
      this.resultData = resultData;
   }

   @Override
   public final Status getStatus() {
      // Only result code 0 maps to Status.f; any other code, e.g. 1 or -1, gives Status.z.
      return this.resultCode == 0 ? Status.f : Status.z;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int versionCode = this.versionCode;
      int header = ParcelWriter.beginObject(parcel);
      ParcelWriter.writeInt(parcel, 1, versionCode);
      ParcelWriter.writeInt(parcel, 2, this.resultCode);
      ParcelWriter.writeParcelable(parcel, 3, this.resultData, flags, false);
      ParcelWriter.endObject(parcel, header);
   }
}
