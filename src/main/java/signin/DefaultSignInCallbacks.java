package signin;

/**
 * Concrete callbacks type whose sign-in response is dropped, as the stub drops the other
 * transactions.
 */
public class DefaultSignInCallbacks extends SignInCallbacksStub {
   @Override
   public void onSignInResponse(SignInResponse response) {
   }
}
