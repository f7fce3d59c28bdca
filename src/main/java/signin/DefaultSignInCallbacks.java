package signin;

/**
 * Concrete callbacks type with no overrides of its own.
 */
public class DefaultSignInCallbacks extends SignInCallbacksStub {
}
