/*
 * Result holding a list of scopes and an id token, written to a parcel as field 1 (string list)
 * and field 2 (string).
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

import parcel.BaseSafeParcelable;
import parcel.ParcelWriter;

public final class SignInListResult extends BaseSafeParcelable implements Result {
   public static final Parcelable.Creator<SignInListResult> CREATOR = new SignInListResultCreator();
   private final List scopes;
   private final String idToken;

   public SignInListResult(List scopes, String idToken) {
      this.scopes = scopes;
      this.idToken = idToken;
   }

   @Override
   public final Status getStatus() {
      // Status depends only on the token: a non-null idToken gives Status.f and a null one gives
      // Status.z, whatever the scope list holds.
      return this.idToken != null ? Status.f : Status.z;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      List scopes = this.scopes;
      int header = ParcelWriter.beginObject(parcel);
      ParcelWriter.writeStringList(parcel, 1, scopes, false);
      ParcelWriter.writeString(parcel, 2, this.idToken, false);
      ParcelWriter.endObject(parcel, header);
   }
}
