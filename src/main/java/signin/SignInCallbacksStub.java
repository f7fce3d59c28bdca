/*
 * Receiving side of the sign-in callback binder interface, registered under the callback
 * descriptor. zaa matches incoming transaction codes. Each known code reads its parcelable
 * arguments, calls zac.zab on the data and writes an empty success reply. Only code 8 passes its
 * SignInResponse on, to onSignInResponse, which subclasses implement.
 */
package signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public abstract class SignInCallbacksStub
   extends zab
   implements SignInCallbacks {
   public SignInCallbacksStub() {
      super("com.google.android.gms.signin.internal.ISignInCallbacks");
   }

   // Only the sign-in response is dispatched; the other transactions are read and dropped
   @Override
   protected final boolean zaa(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case 3:
         ConnectionResult connectionResult = (ConnectionResult)zac.zaa(data, ConnectionResult.CREATOR);
         SignInResult signInResult = (SignInResult)zac.zaa(data, SignInResult.CREATOR);
         zac.zab(data);
         reply.writeNoException();
         return true;
      case 4:
         Status status = (Status)zac.zaa(data, Status.CREATOR);
         zac.zab(data);
         reply.writeNoException();
         return true;
      case 5:
      // Code 5 and any unlisted code return false, so the transaction is not handled here.
      default:
         return false;
      case 6:
         status = (Status)zac.zaa(data, Status.CREATOR);
         zac.zab(data);
         reply.writeNoException();
         return true;
      case 7:
         Status accountStatus = (Status)zac.zaa(data, Status.CREATOR);
         GoogleSignInAccount account = (GoogleSignInAccount)zac.zaa(data, GoogleSignInAccount.CREATOR);
         zac.zab(data);
         reply.writeNoException();
         return true;
      case 8:
         SignInResponse response = (SignInResponse)zac.zaa(data, SignInResponse.CREATOR);
         zac.zab(data);
         // The response is delivered before the reply is written, so an exception from
         // onSignInResponse leaves no success reply.
         this.onSignInResponse(response);
         reply.writeNoException();
         return true;
      case 9:
         SignInListResult listResult = (SignInListResult)zac.zaa(data, SignInListResult.CREATOR);
         zac.zab(data);
         reply.writeNoException();
         return true;
      }
   }
}
