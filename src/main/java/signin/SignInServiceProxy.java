/*
 * Client-side binder proxy bound to the sign-in service descriptor.
 */
package signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class SignInServiceProxy extends zaa
   implements IInterface {
   SignInServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.signin.internal.ISignInService");
   }

   /**
    * Writes the request and then the callbacks binder into the parcel from zaa(), and sends it
    * with transaction code 12.
    */
   public final void signIn(SignInAccountRequest request, SignInCallbacks callbacks) throws RemoteException {
      Parcel data = this.zaa();
      zac.zac(data, request);
      zac.zad(data, callbacks);
      this.zac(12, data);
   }
}
