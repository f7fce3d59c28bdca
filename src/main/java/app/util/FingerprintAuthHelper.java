/*
 * Runs one fingerprint scan at a time: authenticate starts a scan with a fresh CancellationSignal,
 * cancel stops it, and the platform callbacks are forwarded to a FingerprintListener. A flag set
 * by cancel drops error callbacks until authenticate runs again.
 */
package app.util;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public class FingerprintAuthHelper extends FingerprintManager.AuthenticationCallback {

    private final FingerprintManager fingerprintManager;
    private final FingerprintListener listener;
    private CancellationSignal cancellationSignal;
    private boolean cancelled;

    public FingerprintAuthHelper(FingerprintManager fingerprintManager, FingerprintListener listener) {
        this.fingerprintManager = fingerprintManager;
        this.listener = listener;
    }

    public void authenticate(FingerprintManager.CryptoObject cryptoObject) {
        // A new signal is needed each time because a cancelled CancellationSignal stays cancelled;
        // the flag is cleared so errors reach the listener again.
        cancellationSignal = new CancellationSignal();
        cancelled = false;
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    public void cancel() {
        if (cancellationSignal != null) {
            // The flag is set before cancel() so the resulting error callback is dropped; a second
            // call finds the signal null and does nothing.
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!cancelled) {
            listener.onError(errMsgId, errString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        listener.onFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        listener.onHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        listener.onSucceeded(result);
    }

    public interface FingerprintListener {
        void onSucceeded(FingerprintManager.AuthenticationResult result);

        void onFailed();

        void onHelp(int helpMsgId, CharSequence helpString);

        void onError(int errMsgId, CharSequence errString);
    }
}
