/*
 * Provides one shared stackless exception with an empty trace, but returns a fresh instance on
 * each call under tests.
 */
package error;

public final class StacklessException extends BaseStacklessException {
	private final static StacklessException instance = new StacklessException();

	static {
		instance.setStackTrace(EMPTY_STACK);
	}

	private StacklessException() {
	}

	public static StacklessException getInstance() {
		if (BaseStacklessException.testMode) {
			return new StacklessException();
		}
		return instance;
	}
}
