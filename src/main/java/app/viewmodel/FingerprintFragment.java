/*
 * Unlocks the app by fingerprint, with the device lock-screen credential as a backup. On resume it
 * checks permission, then checkFingerprintAvailability verifies a secure lock screen and enrolled
 * fingerprints. On its first pass it creates an authentication-bound AES/CBC key in the Android
 * keystore, initialises an encrypting cipher with it and wraps it in a CryptoObject for
 * FingerprintAuthHelper. Helper callbacks are moved to the UI thread before they reach the host
 * activity, which must implement FingerprintView. A recognised fingerprint or a confirmed
 * credential records the unlock time, marks the FingerprintActivity authenticated and goes back,
 * and onPause cancels listening.
 */
package app.viewmodel;

import app.util.AnalyticsTracker;
import app.util.FingerprintAuthHelper;
import app.util.PermissionHelper;
import app.util.SessionManager;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.FingerprintActivity;

import app.ui.binding.ShareDialogBinding;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import app.base.BaseViewModel;

import app.fingerprint.FingerprintView;

/**
 * Fragment responsible to perform fingerprint authentication.
 */
public class FingerprintFragment extends BaseViewModel<ShareDialogBinding> implements FingerprintAuthHelper.FingerprintListener {

    /**
     * Set by createKey when the keystore instance is obtained; checkFingerprintAvailability treats
     * non-null as meaning key setup was already attempted and skips it.
     */
    private KeyStore keyStore;
    private Cipher cipher;

    /**
     * Built only after the cipher initialises, then passed to authenticate on every resume.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Null until key and cipher setup both succeed, so onResume and onPause skip authenticate and
     * cancel until then.
     */
    private FingerprintAuthHelper fingerprintHelper;

    @Override
    public void onResume() {
        super.onResume();
        // Without permission, request it and show the denial message; the answer comes back
        // through handlePermissionsResult.
        if (!PermissionHelper.hasFingerprintPermission()) {
            PermissionHelper.requestFingerprintPermission(getActivity());
            getAuthCallback().showError(getString(R.string.error_permission_phone_denied_fingerprint));
        } else {
            // Authentication restarts on each resume because onPause cancels it.
            checkFingerprintAvailability();
            if (fingerprintHelper != null) {
                fingerprintHelper.authenticate(cryptoObject);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fingerprintHelper != null) {
            fingerprintHelper.cancel();
        }
    }

    public void onCredentialPromptRequested() {
        showCredentialPrompt();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsTracker.trackFingerprintOpened();
    }

    @Override
    public void onSucceeded(final FingerprintManager.AuthenticationResult result) {
        // Every FingerprintListener callback is posted to the UI thread because it updates the
        // host view.
        runOnUiThread(this::onFingerprintRecognized);
    }

    @Override
    public void onError(final int errorCode, final CharSequence errString) {
        runOnUiThread(() -> showErrorMessage(errString));
    }

    @Override
    public void onFailed() {
        runOnUiThread(this::showGenericError);
    }

    @Override
    public void onHelp(final int helpCode, final CharSequence helpString) {
        runOnUiThread(() -> showHelpMessage(helpString));
    }

    /**
     * Only the request code is used; the permissions and grant arrays are ignored, and
     * onPermissionGranted checks the permission again directly.
     */
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        runOnUiThread(() -> onPermissionGranted(requestCode));
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        runOnUiThread(() -> handleCredentialResult(requestCode, resultCode));
    }

    public void goBack() {
        getActivity().onBackPressed();
    }

    private void showCredentialPrompt() {
        AnalyticsTracker.trackFingerprintBackup();
        final KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        // If either the keyguard service or the confirmation intent is null, nothing is launched.
        // Request code 23 is the one handleCredentialResult matches.
        if (keyguardManager != null) {
            final Intent authIntent = keyguardManager.createConfirmDeviceCredentialIntent(getString(R.string.lock_static_title),
                    getString(R.string.lock_static_description));
            if (authIntent != null) {
                getActivity().startActivityForResult(authIntent, 23);
            }
        }
    }

    private void handleCredentialResult(int requestCode, int resultCode) {
        // Only request code 23, the one showCredentialPrompt uses, is handled; results with any
        // other code are ignored.
        if (requestCode == 23) {
            if (resultCode == Activity.RESULT_OK) {
                onFingerprintAuthenticated();
            } else {
                // The credential authentication failed, move back
                getActivity().onBackPressed();
            }
        }
    }

    private void onPermissionGranted(int requestCode) {
        // Reacts only to request code 79 with the permission now held; posting to a Handler runs
        // the availability check on a later turn of the message loop.
        if (requestCode == 79 && PermissionHelper.hasFingerprintPermission()) {
            new Handler().post(this::checkFingerprintAvailability);
        }
    }

    private void handleAuthSuccess() {
        runOnUiThread(this::onFingerprintAuthenticated);
    }

    private void checkFingerprintAvailability() {
        // Start from a cleared view state with fingerprint marked available; only a missing secure
        // lock screen sets it back to false.
        getAuthCallback().resetState();
        getAuthCallback().setFingerprintAvailable(true);

        FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);

        // Checks run in order: secure lock screen, permission, hardware, then enrolment, and each
        // one shows its own message.
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            // No secure lock screen is set up
            getAuthCallback().showError(getString(R.string.lock_not_setup));
            getAuthCallback().setFingerprintAvailable(false);
            return;
        }

        if (!PermissionHelper.hasFingerprintPermission()) {
            getAuthCallback().showError(getString(R.string.error_permission_phone_denied_fingerprint));
            return;
        }

        // A missing sensor only shows a message here; with a null manager the enrolment check
        // below also fails and returns.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            getAuthCallback().showError(getString(R.string.error_fingerprint_not_available));
        }

        if (fingerprintManager == null || !fingerprintManager.hasEnrolledFingerprints()) {
            getAuthCallback().showError(getString(R.string.error_fingerprint_not_setup));
            return;
        }

        // The key and cipher are set up only once
        if (keyStore == null) {
            // A failure in either key creation or cipher setup shows the same cipher error and
            // leaves fingerprintHelper null.
            if (createKey()) {
                if (!initCipher()) {
                    getAuthCallback().showError(getString(R.string.error_cipher_init));
                } else {
                    // The cipher, bound to the authentication-required key, becomes the
                    // CryptoObject, so a recognised fingerprint authorises that key.
                    cryptoObject = new FingerprintManager.CryptoObject(cipher);
                    fingerprintHelper = new FingerprintAuthHelper(fingerprintManager, this);
                }
            } else {
                getAuthCallback().showError(getString(R.string.error_cipher_init));
            }
        }
    }

    private void onFingerprintRecognized() {
        getAuthCallback().showSuccess();
        // Show the success state first, then finish 500 ms later so it stays visible briefly.
        new Handler().postDelayed(this::handleAuthSuccess, 500L);
    }

    private void showHelpMessage(CharSequence helpString) {
        getAuthCallback().showHelp(helpString.toString());
    }

    private void showErrorMessage(CharSequence errString) {
        getAuthCallback().showError(errString.toString());
    }

    private void showGenericError() {
        getAuthCallback().showError(getString(R.string.error_no_match_fingerprint));
    }

    private void onFingerprintAuthenticated() {
        // Stores the current time in epoch milliseconds as the last unlock time; the cast below
        // requires the host to be a FingerprintActivity.
        SessionManager.getInstance().getPreferences().setLastUnlockTime(new Date().getTime());
        ((FingerprintActivity) getActivity()).setAuthenticated(true);
        getActivity().onBackPressed();
    }

    /**
     * Returns false when the keystore or key generator cannot be obtained or generation throws;
     * keyStore may already be set when it returns false.
     */
    private boolean createKey() {
        KeyGenerator keyGenerator = null;
        try {
            // Obtain a reference to the Keystore using the standard Android keystore container identifier ("AndroidKeyStore")
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            e.printStackTrace();
        }

        if (keyGenerator == null || keyStore == null) {
            return false;
        }

        try {
            // The Android keystore has no backing stream, so load takes null to initialise it.
            keyStore.load(null);

            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            keyGenerator.init(new KeyGenParameterSpec.Builder("surge_key",
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    // Require the user to authenticate to authorize every use of the key
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            // Stores the key under the "surge_key" alias, which initCipher reads back.
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean initCipher() {
        try {
            // AES/CBC/PKCS7 has to match the block mode and padding the key was built with;
            // otherwise init rejects the key.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            e.printStackTrace();
        }

        // A lookup failure above leaves cipher null, and setup is then reported as failed.
        if (cipher == null) {
            return false;
        }

        try {
            keyStore.load(null);
            // Looked up by the same alias used in createKey, with a null password because keystore
            // keys here have none.
            SecretKey key = (SecretKey) keyStore.getKey("surge_key", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            e.printStackTrace();
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * All UI updates go through the host activity cast to FingerprintView; a host that doesn't
     * implement it gets a ClassCastException naming both types.
     */
    private FingerprintView getAuthCallback() {
        try {
            return (FingerprintView) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString()
                    + " must implement " + FingerprintView.class.toString());
        }
    }
}
