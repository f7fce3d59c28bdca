/*
 * Parcelable sign-in response bundling a version code, a ConnectionResult and account response
 * data, with getters for the last two. writeToParcel emits them as fields 1, 2 and 3 in one
 * object, the ids SignInResponseCreator reads.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.U_2;

import parcel.BaseSafeParcelable;
import parcel.ParcelWriter;

public final class SignInResponse extends BaseSafeParcelable {
   public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
   private final ConnectionResult connectionResult;
   private final U_2 accountResponse;
   /**
    * Package-visible and only serialised; no getter exposes it.
    */
   final int versionCode;

   SignInResponse(int versionCode, ConnectionResult connectionResult, U_2 accountResponse) {
      this.versionCode = versionCode;
      this.connectionResult = connectionResult;
      this.accountResponse = accountResponse;
   }

   public final U_2 getAccountResponse() {
      return this.accountResponse;
   }

   public final ConnectionResult getConnectionResult() {
      return this.connectionResult;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = ParcelWriter.beginObject(parcel);
      ParcelWriter.writeInt(parcel, 1, this.versionCode);
      ParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
      ParcelWriter.writeParcelable(parcel, 3, this.accountResponse, flags, false);
      ParcelWriter.endObject(parcel, header);
   }
}
