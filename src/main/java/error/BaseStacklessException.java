/*
 * Base for exceptions that skip stack capture, with a flag that is set when running under the
 * Surefire test runner.
 */
package error;

public abstract class BaseStacklessException extends Exception {
	protected static final boolean testMode = System.getProperty("surefire.test.class.path") != null;
	protected static final StackTraceElement[] EMPTY_STACK = new StackTraceElement[0];

	BaseStacklessException() {
	}

	public final synchronized Throwable fillInStackTrace() {
		return null;
	}
}
