/*
 * Runs the welcome screen and its three-state flow of initial, sign-in and sign-up, rendered on
 * one set of buttons whose actions switch on the state field. onCreate sets up a full-screen
 * window, the initial UI, a terms line with two tappable links and the click handlers, and on wide
 * screens it positions the background image. onStart resumes login work requested through intent
 * extras and removes each extra once used. Authentication work itself goes to AuthViewModel.
 */
package com.selvevan.grizzly.activity;

import util.ScreenUtils;
import app.util.InsetsPaddingKtKt;
import app.util.NoUnderlineSpan;

import app.viewmodel.AuthViewModel;

import app.config.ActivityBindingConfig;

import app.host.BaseActivity;

import app.session.SessionStore;

import app.ui.binding.ScreenOverlayBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.view.WindowCompat;

import com.selvevan.grizzly.entity.GuestActivityType;
import com.selvevan.grizzly.entity.messaging.ConversationEntity;

public class WelcomeActivity extends BaseActivity<ScreenOverlayBinding, AuthViewModel> {

    /**
     * Picks both the visible button set and what each button does; it starts as INITIAL to match
     * the showInitialState call in onCreate.
     */
    private WelcomeState state = WelcomeState.INITIAL;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * onStart reads these three extras and passes them to checkAccount.
     */
    public static Intent createIntentWithSession(Context context, String oldToken, String deviceId, String email) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_old_token", oldToken);
        intent.putExtra("key_device_id", deviceId);
        intent.putExtra("key_email", email);
        return intent;
    }

    /**
     * onStart only checks whether this key is present, so a false value triggers the same login
     * path as true.
     */
    public static Intent createIntentWithGoogleAuth(Context context, boolean hasValidSession) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_is_google_auth", hasValidSession);
        return intent;
    }

    /**
     * Returns false here for every conversation.
     */
    protected boolean isConversationSupported(ConversationEntity conversation) {
        return false;
    }

    @Override
    public void onBackPressed() {
        switch (state) {
            case INITIAL:
                super.onBackPressed();
            case SIGN_IN:
                state = WelcomeState.INITIAL;
                showInitialState();
            case SIGN_UP:
                state = WelcomeState.INITIAL;
                showInitialState();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of any use of the binding.
        prepareFullScreenWindow();
        super.onCreate(savedInstanceState);
        showInitialState();
        setupTermsText();
        setupClickListeners();

        // Keep the terms text above the navigation bar
        getBinding().titleText.setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(this));
        InsetsPaddingKtKt.applyInsetsPadding(getBinding().contentFrame, true, false, false, false, false, true);

        // Only position the logo matrix on tablets
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            waitForLogoLayout();
        }

        // onCreate runs again when the activity is recreated, so this is logged on each creation.
        getViewModel().logGuestActivity(GuestActivityType.SIGN_IN);
    }

    /**
     * The welcome artwork runs behind the status and navigation bars; the insets padding keeps the
     * content clear of them.
     */
    private void prepareFullScreenWindow() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resume authentication with the stored session after Google sign-in
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("key_is_google_auth")) {
            SessionStore session = SessionStore.INSTANCE;
            getViewModel().loginWithFacebook(session.getCountry(), session.getRefreshToken(), session.getBirthDate(), session.getAccountType(), session.getRegion(), false);
            getIntent().removeExtra("key_is_google_auth");
        }
        
        // Same pattern: after checkAccount runs, "key_old_token" is removed, so the check happens
        // only once per intent.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("key_old_token")) {
            getViewModel().checkAccount(getIntent().getExtras().getString("key_old_token"), getIntent().getExtras().getString("key_device_id"), getIntent().getExtras().getString("key_email"));
            getIntent().removeExtra("key_old_token");
        }
    }

    @Override
    public ActivityBindingConfig<AuthViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(2131624027, AuthViewModel.class, 34);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to the view model.
        getViewModel().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bound to menuButton; from INITIAL it switches the UI to sign-in and then records SIGN_IN.
     */
    private void onPrimaryButtonClick(View v) {
        switch (state) {
            case INITIAL:
                showSignInState();
                state = WelcomeState.SIGN_IN;
                break;

            case SIGN_IN:
                getViewModel().confirmSignIn();
                break;

            case SIGN_UP:
                getViewModel().requestGoogleAuth();
                break;
        }
    }

    /**
     * Bound to closeButton, whose text changes with the state; from INITIAL it opens the sign-up
     * state, and in SIGN_UP it logs CREATE_ACCOUNT before starting sign-up.
     */
    private void onSecondaryButtonClick(View v) {
        switch (state) {
            case INITIAL:
                state = WelcomeState.SIGN_UP;
                showSignUpState();
                break;

            case SIGN_IN:
                getViewModel().onLoginUserData(null);
                break;

            case SIGN_UP:
                getViewModel().logGuestActivity(GuestActivityType.CREATE_ACCOUNT);
                getViewModel().startSignUpFlow(null);
                break;
        }
    }

    /**
     * Bound to backButton; it requests Google auth whatever the current state.
     */
    private void onSkipClick(View v) {
        getViewModel().requestGoogleAuth();
    }

    /**
     * Bound to avatarImage; it returns to INITIAL from any state.
     */
    private void onBackClick(View v) {
        state = WelcomeState.INITIAL;
        showInitialState();
    }

    public void showInitialState() {
        getBinding().avatarImage.setVisibility(View.GONE);
        getBinding().backButton.setVisibility(View.GONE);
        getBinding().menuButton.setVisibility(View.VISIBLE);

        getBinding().closeButton.setText(2132017700);
        getBinding().menuButton.setText(2132017798);

        // Clears the start icons that the sign-in and sign-up states set on these buttons.
        getBinding().closeButton.setStartDrawable(null);
        getBinding().menuButton.setStartDrawable(null);
    }

    public void showSignInState() {
        getBinding().avatarImage.setVisibility(View.VISIBLE);
        getBinding().backButton.setVisibility(View.VISIBLE);
        getBinding().menuButton.setVisibility(View.VISIBLE);

        getBinding().closeButton.setText(2132017799);
        getBinding().closeButton.setStartDrawable(2131231176);
        // This later GONE wins over the VISIBLE set above, so menuButton ends up hidden in
        // sign-in.
        getBinding().menuButton.setVisibility(View.GONE);
    }

    public void showSignUpState() {
        getBinding().avatarImage.setVisibility(View.VISIBLE);
        getBinding().backButton.setVisibility(View.VISIBLE);
        getBinding().menuButton.setVisibility(View.GONE);

        getBinding().closeButton.setText(2132017698);
        getBinding().closeButton.setStartDrawable(2131231176);
    }

    /**
     * Handler roles do not follow view names: closeButton runs the secondary action, menuButton
     * the primary, backButton the skip, and avatarImage the return to INITIAL.
     */
    private void setupClickListeners() {
        getBinding().closeButton.setOnClickListener(this::onSecondaryButtonClick);
        getBinding().menuButton.setOnClickListener(this::onPrimaryButtonClick);
        getBinding().backButton.setOnClickListener(this::onSkipClick);
        getBinding().avatarImage.setOnClickListener(this::onBackClick);
    }

    private void setupTermsText() {
        String privacyPolicy = getString(2132017804);
        String termsOfService = getString(2132017771);
        // The two link labels are fed into a format string, so their positions are found
        // afterwards with indexOf.
        String fullText = getString(2132017805, privacyPolicy, termsOfService);

        SpannableString spannableString = new SpannableString(fullText);

        NoUnderlineSpan privacyPolicySpan = new NoUnderlineSpan() {
            @Override
            public void onClick(View v) {
                getViewModel().openPrivacyPolicy();
            }
        };

        NoUnderlineSpan termsOfServiceSpan = new NoUnderlineSpan() {
            @Override
            public void onClick(View widget) {
                getViewModel().openTermsOfService();
            }
        };

        // indexOf finds the first match; if a label is missing from fullText it returns -1, and
        // setSpan then throws for the negative start.
        int privacyPolicyStart = fullText.indexOf(privacyPolicy);
        int privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length();
        int termsOfServiceStart = fullText.indexOf(termsOfService);
        int termsOfServiceEnd = termsOfServiceStart + termsOfService.length();

        spannableString.setSpan(privacyPolicySpan, privacyPolicyStart, privacyPolicyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(termsOfServiceSpan, termsOfServiceStart, termsOfServiceEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        getBinding().titleText.setText(spannableString);
        // LinkMovementMethod routes taps on clickable spans to their onClick methods; without it
        // the links do nothing.
        getBinding().titleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void waitForLogoLayout() {
        // Posting defers the matrix until the view is laid out, when getWidth and getHeight hold
        // real sizes.
        getBinding().backgroundImage.post(this::fitLogoMatrix);
    }

    private void fitLogoMatrix() {
        Drawable drawable = getBinding().backgroundImage.getDrawable();
        // With no drawable there is nothing to size, so the image matrix is left as it was.
        if (drawable == null) return;

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        int viewWidth = getBinding().backgroundImage.getWidth();
        int viewHeight = getBinding().backgroundImage.getHeight();

        Matrix matrix = new Matrix();

        // Scales to fill the view width. With a 1000x1500 drawable in an 800x1600 view, scale is
        // 0.8, scaled height is 1200, free space is 400 and dy is 100.
        float scale = (float) viewWidth / drawableWidth;
        matrix.setScale(scale, scale);

        float scaledHeight = drawableHeight * scale;
        // If the scaled image is taller than the view this is negative, and dy then moves the
        // image up.
        float extraHeight = viewHeight - scaledHeight;
        float dy = extraHeight / 4f; // Offset by a quarter of the free vertical space

        matrix.postTranslate(0, dy);

        getBinding().backgroundImage.setImageMatrix(matrix);
    }
}
