/*
 * Lets the code that drives the sensor report every outcome to the screen without touching its
 * views; error and help texts arrive as ready-made strings.
 */
package app.fingerprint;

/**
 * The fingerprint lock screen, as FingerprintFragment drives it while the sensor reports.
 */
public interface FingerprintView {

    /** Back to the prompt shown before any touch. */
    void resetState();

    /** Whether the sensor can be used at all; the submit button follows it. */
    void setFingerprintAvailable(boolean available);

    void showError(String error);

    void showSuccess();

    /** A hint from the sensor (finger moved too fast, ...). */
    void showHelp(String help);
}
