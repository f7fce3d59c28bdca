/*
 * Binder interface for receiving a sign-in response from a remote service.
 */
package signin;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignInCallbacks extends IInterface {
   void onSignInResponse(SignInResponse response) throws RemoteException;
}
