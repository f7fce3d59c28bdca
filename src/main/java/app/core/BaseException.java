/*
 * An unchecked exception that carries only a message and no cause.
 */
package app.core;

/**
 * The app's own unchecked error with a message; ApiException builds on it.
 */
public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
