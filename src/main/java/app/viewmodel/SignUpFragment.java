/*
 * Runs a three-step sign-up form: credentials with birthday, then a type choice, then an about
 * text, with step and button state held in observable fields for data binding. onNextClicked
 * validates the current step, advances it, and from the last step starts a chain of device token,
 * then reCAPTCHA client, then reCAPTCHA token, then the sign-up request. A successful response
 * without risk reasons is stored in the session, and a confirm dialog returns the form data as
 * JSON to the calling activity. The same JSON, passed back in through the "userdata" extra,
 * refills the form on creation.
 */
package app.viewmodel;

import app.network.ApiError;
import app.network.ErrorHandler;
import app.dialog.AlertDialogFragment;
import app.dialog.DateFilterType;
import app.network.ApiCallback;
import app.network.ApiRequestQueue;
import app.res.Links;
import app.api.AuthApi;
import app.init.Tracker;
import app.ui.binding.FormBinding;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.SessionManager;
import app.util.TokenManager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.binding.SignUpBEntity;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.request.SignUpSEntity;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class SignUpFragment extends BaseFragment<FormBinding> {

  /**
   * Enabled state for the next action; every validate method and onTypeChanged overwrite it, and
   * onNextClicked reads it to decide whether to advance.
   */
  private final ObservableBoolean canProceed = new ObservableBoolean(false);
  /**
   * Set only by validateEmail, so validateCredentials fails until the email has passed that check
   * at least once.
   */
  private final ObservableBoolean emailValid = new ObservableBoolean(false);
  /**
   * Current form step: 0 for credentials, 1 for type, 2 for about.
   */
  private final ObservableInt step = new ObservableInt(0);
  private SignUpBEntity signUpData = new SignUpBEntity();
  private TokenManager tokenProvider;
  /**
   * Set when the under-age redirect dialog is shown, so onResume shows it again.
   */
  private boolean ageDialogPending = false;

  /**
   * Picks the default unit system from the device locale: an ISO3 country of "USA" gives imperial,
   * any other country gives metric, and metric is also used if the lookup throws.
   */
  public SignUpFragment() {
    try {
      signUpData.setMetricUnits(!Locale.getDefault().getISO3Country().equalsIgnoreCase("USA"));
    } catch (Exception e) {
      signUpData.setMetricUnits(true);
    }
  }

  /**
   * Receives the sign-up response together with the form data serialized at submit time, so the
   * confirm dialog can hand that JSON back after success.
   */
  private class MembershipCallback extends ApiCallback<MembershipEntity> {

    private final String userDataJson;

    public MembershipCallback(@NonNull ApiRequestQueue requestQueue, String userDataJson) {
      super(requestQueue);
      this.userDataJson = userDataJson;
    }

    /**
     * Each outcome is posted through runOnUiThread before it dismisses progress or shows a dialog.
     */
    @Override
    public void onError(Call<MembershipEntity> call, ApiError error) {
      runOnUiThread(() -> showError(error));
    }

    @Override
    public void onFailure(Call<MembershipEntity> call, Throwable t) {
      runOnUiThread(this::showNetworkError);
    }

    @Override
    public void onSuccess(Call<MembershipEntity> call, Response<MembershipEntity> response) {
      runOnUiThread(() -> handleSuccess(response));
    }

    private void showError(ApiError error) {
      dismissProgress();
      ErrorHandler.handleError(getActivity(), error);
    }

    private void showNetworkError() {
      dismissProgress();
      ErrorHandler.showConnectionError(getActivity());
    }

    /**
     * The progress indicator is dismissed only inside onSignUpSuccess, on each of its paths.
     */
    private void handleSuccess(@NonNull Response<MembershipEntity> response) {
      onSignUpSuccess(response, userDataJson);
    }
  }

  /**
   * A missing body shows a generic error, and any risk reasons stop the sign-up before anything is
   * stored. Only a clean response fills the session with token, id and flags, then tracks the
   * sign-up and shows the confirm dialog.
   */
  private void onSignUpSuccess(@NonNull Response<MembershipEntity> response, String userDataJson) {
    MembershipEntity membershipEntity = response.body();
    if (membershipEntity == null) {
      dismissProgress();
      DialogHelper.showErrorDialog(getActivity());
      return;
    }

    // Only the first reason is shown. Its code is the dialog title and its description comes from
    // RiskReason, so an unknown code gets the AUTOMATION text.
    if (membershipEntity.getRiskAnalysis().getReasons().size() > 0) {
      dismissProgress();
      String reasonString = membershipEntity.getRiskAnalysis().getReasons().get(0);
      DialogHelper.showMessage(getActivity(),
              reasonString,
              RiskReason.getDescription(RiskReason.fromCode(reasonString)));

      return;
    }

    SessionManager sessionManager = SessionManager.getInstance();
    sessionManager.getPreferences().setAuthKey(response.body().getAccessToken());
    sessionManager.getPreferences().setMemberId(response.body().getId());
    sessionManager.getPreferences().setAdmin(response.body().isAdmin());
    sessionManager.getPreferences().setPremiumActive(response.body().hasPremium());
    // Clearing the refresh token and nearby preset keeps values from an earlier session from
    // mixing with the new account.
    sessionManager.getPreferences().clearRefreshToken();
    sessionManager.getPreferences().clearNearbyPresetName();

    if (signUpData != null && signUpData.getBirthdayDate()!= null) {
      try {
        Calendar.getInstance();
        Calendar.getInstance().setTime(signUpData.getBirthdayDate());
      } catch (Exception e) {
        Logger.error(e.toString());
      }
    }

    // Uses the same locale rule as the constructor, so the stored preference follows the device
    // locale rather than the form's value.
    try {
      sessionManager.getPreferences().setMetricUnits(!Locale.getDefault().getISO3Country().equalsIgnoreCase("USA"));
    } catch (Exception e) {
      sessionManager.getPreferences().setMetricUnits(true);
    }

    Tracker.INSTANCE.notifyIfEligible(getContext());
    AnalyticsTracker.trackSignUp(response.body().getId());
    dismissProgress();
    showConfirmDialog(userDataJson);
  }

  /**
   * Moves today back 18 years and requires that cutoff to lie strictly after the birthday.
   * Example: a birthday 17 years and 11 months ago is after the cutoff, so this returns false.
   */
  private boolean isAdult() {
    Calendar birthday = Calendar.getInstance();
    birthday.setTime(signUpData.getBirthdayDate());
    Calendar today = Calendar.getInstance();
    today.add(Calendar.YEAR, -18);
    return today.after(birthday);
  }

  /**
   * Sends the form data, the push token and the reCAPTCHA token, along with the OS release,
   * manufacturer and model. The request is queued under the loading key that startRecaptcha
   * checks.
   */
  private void submitSignUp(String deviceToken, String loadingResource, String token) {
    SignUpSEntity signUp = new SignUpSEntity(signUpData, deviceToken, token);
    Call<MembershipEntity> call = AuthApi.getInstance().signUp(Build.VERSION.RELEASE,
            Build.MANUFACTURER,
            Build.MODEL,
            signUp);

    String userData = new Gson().toJson(signUpData); //bundle the userdata for future use after verifying e-mail

    MembershipCallback callback = new MembershipCallback(requestTracker, userData);
    requestTracker.enqueue(call, callback, loadingResource);
  }

  /**
   * Handles a failed reCAPTCHA token request; it dismisses the progress shown in startRecaptcha.
   */
  private void onSignUpError(@NonNull Exception e) {
    dismissProgress();
    DialogHelper.showMessage(getActivity(), "Error", e.getMessage());
  }

  /**
   * Asks for a SIGNUP token with a 5000 ms timeout; the listeners are scoped to the activity.
   */
  private void executeRecaptcha(String deviceToken, String resource, RecaptchaTasksClient client) {
    client.executeTask(RecaptchaAction.SIGNUP, 5000L)
        .addOnSuccessListener(getActivity(), token -> submitSignUp(deviceToken, resource, token))
        .addOnFailureListener(getActivity(), this::onSignUpError);
  }

  private void onRecaptchaFailure(@NonNull Exception e) {
    dismissProgress();
    DialogHelper.showMessage(getActivity(), "Error", e.getMessage());
  }

  /**
   * The isRunning check on "sign_up" keeps repeated taps from queuing a second request while one
   * is in flight. Progress is shown here and dismissed on every failure or response path further
   * down the chain.
   */
  private void startRecaptcha(String deviceToken) {
    String loadingResource = "sign_up";
    if (!requestTracker.isRunning(loadingResource)) {
      showProgress(R.string.loading_registration);
      SessionManager.getInstance().getPreferences().setPushToken(deviceToken);
      // The tasks client is created with a 10000 ms timeout; its failure ends the chain in
      // onRecaptchaFailure.
      Recaptcha.getTasksClient(getActivity().getApplication(),
              "YOUR_RECAPTCHA_SITE_KEY",
              10000L)
          .addOnSuccessListener(getActivity(), client -> executeRecaptcha(deviceToken, loadingResource, client))
          .addOnFailureListener(getActivity(), this::onRecaptchaFailure);
    }
  }

  private void setBirthday(Date date) {
    signUpData.setBirthday(date);
  }

  /**
   * Entry point of the submit chain. Without a connection only an info sheet is shown; otherwise
   * the device token from TokenManager is passed on to startRecaptcha.
   */
  private void requestRecaptchaToken() {
    ActivityUtils.hideKeyboard(getActivity());
    if (NetworkUtils.isConnected(getActivity())) {
      TokenManager.getInstance().requestToken(this::startRecaptcha);
    } else {
      DialogHelper.showInfoSheet(getActivity());
    }
  }

  /**
   * Shown to users younger than 18. The positive choice leaves for the website, and the negative
   * one does nothing.
   */
  private void showRedirectDialog() {
    DialogHelper.showSingleChoiceDialog(getActivity(), new AlertDialogFragment.DialogListener() {
      @Override
      public void onPositive() {
        openWebsite();
      }

      @Override
      public void onNegative() {
        //nothing done here
      }
    });
  }

  /**
   * If no app can handle the view intent, the exception is only printed and the user stays on the
   * form.
   */
  private void openWebsite() {
    AnalyticsTracker.trackRedirect();
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.REDIRECT_URL));
      getActivity().startActivity(intent);

    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Step 2 may proceed only when the about text is non-empty after trimming.
   */
  public void validateAbout() {
    canProceed.set(!AppUtils.isNullOrEmpty(signUpData.getAbout().trim()));
  }

  /**
   * Maps risk reason codes from the sign-up response to readable descriptions for the error
   * dialog.
   */
  private enum RiskReason {
    AUTOMATION("AUTOMATION", "The interaction matches the behavior of an automated agent."),
    UNEXPECTED_ENVIRONMENT("UNEXPECTED_ENVIRONMENT",
            "The event originated from an illegitimate environment."),
    TOO_MUCH_TRAFFIC("TOO_MUCH_TRAFFIC", "Traffic volume from the event source is higher than normal."),
    UNEXPECTED_USAGE_PATTERNS("UNEXPECTED_USAGE_PATTERNS",
            "The interaction with your site was significantly different from expected patterns."),
    LOW_CONFIDENCE_SCORE("LOW_CONFIDENCE_SCORE",
            "Too little traffic was received from this site to generate quality risk analysis.");

    private final String code;
    private final String description;

    RiskReason(String code, String description) {
      this.code = code;
      this.description = description;
    }

    static String getDescription(RiskReason reason) {
      return reason.description;
    }

    /**
     * Matches case-insensitively, so "too_much_traffic" gives TOO_MUCH_TRAFFIC. A null or unknown
     * code falls back to AUTOMATION.
     */
    public static RiskReason fromCode(String code) {
      if (code != null) {
        for (RiskReason riskReason : RiskReason.values()) {
          if (code.equalsIgnoreCase(riskReason.code)) {
            return riskReason;
          }
        }
      }
      return AUTOMATION;
    }
  }

  /**
   * An empty email and a pattern mismatch both clear the two flags together.
   */
  public void validateEmail() {
    boolean requiredFields;
    if (AppUtils.isNullOrEmpty(signUpData.getEmail())) {
      requiredFields = false;
    } else {
      requiredFields = Patterns.EMAIL_ADDRESS.matcher(signUpData.getEmail()).matches();
    }
    canProceed.set(requiredFields);
    emailValid.set(requiredFields);
  }

  /**
   * Requires a trimmed non-empty first name, a password of at least 3 characters, the emailValid
   * flag and an age of at least 18.
   */
  public void validateCredentials() {
    boolean requiredFields = !AppUtils.isNullOrEmpty(signUpData.getFirstName().trim()) &&
            !AppUtils.isNullOrEmpty(signUpData.getPassword()) && signUpData.getPassword().length() >= 3 &&
            emailValid.get() && isAdult();
    canProceed.set(requiredFields);
  }

  /**
   * Also used right after entering step 1, so the button reflects whether a type is already set.
   */
  public void validateType() {
    hideKeyboard();
    canProceed.set(signUpData.getType() != null);
  }

  /**
   * Clears both the view and the model so the two stay in step.
   */
  public void clearAbout() {
    getBinding().aboutInput.setText("");
    signUpData.setAbout("");
  }

  public void clearType() {
    signUpData.setType(null);
    getBinding().radioGroup.clearCheck();
  }

  public ObservableInt getStep() {
    return step;
  }

  public ObservableBoolean getCanProceed() {
    return canProceed;
  }

  public ObservableBoolean getEmailValid() {
    return emailValid;
  }

  public SignUpBEntity getSignUpData() {
    return signUpData;
  }

  /**
   * When nothing has focus, a new unattached View supplies the window token passed to the input
   * manager.
   */
  public void hideKeyboard() {
    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE);
    View view = getActivity().getCurrentFocus();
    if (view == null) {
      view = new View(getActivity());
    }
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Step 0 shows why it failed, checking the password length first, then age when the email
   * matches the pattern, else the email. Example: a 2-character password shows the short-password
   * toast whatever else is wrong.
   */
  public void onNextClicked() {
    switch (step.get()) {
      case 0:
        validateCredentials();
        if (canProceed.get()) {
          step.set(step.get() + 1);
          validateType();
        } else if (signUpData.getPassword().length() < 3) {
          Toast.makeText(getActivity(), R.string.please_enter_short_password, Toast.LENGTH_LONG).show();
        } else if (!AppUtils.isNullOrEmpty(signUpData.getEmail()) &&
                Patterns.EMAIL_ADDRESS.matcher(signUpData.getEmail()).matches()) {
          // An age of at least 18 reaching this branch gets a toast; a younger age marks the
          // redirect dialog pending and shows it.
          if (isAdult()) {
            Toast.makeText(getActivity(), R.string.please_enter_adult, Toast.LENGTH_LONG).show();
          } else {
            ageDialogPending = true;
            showRedirectDialog();
          }
        } else {
          Toast.makeText(getActivity(), R.string.invalid_email, Toast.LENGTH_LONG).show();
        }
        break;
      // Example: with a type chosen and "hi" already in the about field, one tap moves to step 2
      // and submits at once.
      case 1:
        if (canProceed.get()) {
          step.set(step.get() + 1);
          validateAbout();
        }
        // falls through: submit right away when the about text is already valid
      case 2:
        if (canProceed.get()) {
          requestRecaptchaToken();
        }
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // show the redirect dialog again while it is still pending
    if (ageDialogPending) showRedirectDialog();
  }

  /**
   * Maps 1, 2 and 3 to the three type buttons; any other value checks nothing.
   */
  public void checkRadioButton(int id) {
    RadioButton radioButton = null;
    switch (id) {
      case 1:
        radioButton = getActivity().findViewById(R.id.radioMister);
        break;
      case 2:
        radioButton = getActivity().findViewById(R.id.radioDaddy);
        break;
      case 3:
        radioButton = getActivity().findViewById(R.id.radioHunter);
        break;
    }
    if (radioButton != null) radioButton.setChecked(true);
  }

  /**
   * Restored data keeps its credentials, but type and about are reset so steps 1 and 2 must be
   * filled again. validateEmail is rerun so emailValid matches the restored email.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    tokenProvider = TokenManager.getInstance();
    if (getActivity().getIntent().getStringExtra("userdata") != null &&
            !getActivity().getIntent().getStringExtra("userdata").isEmpty()) {
      Gson gson = new Gson();

      String json = getActivity().getIntent().getStringExtra("userdata");
      java.lang.reflect.Type type = new TypeToken<SignUpBEntity>() {
      }.getType();
      signUpData = gson.fromJson(json, type);
      signUpData.setType(null);
      signUpData.setAbout("");
      validateEmail();
    } else {
      getBinding().passwordInput.requestFocus();
    }
  }

  /**
   * The picker opens on the current birthday, and the chosen date is stored through setBirthday.
   */
  public void pickBirthday() {
    ActivityUtils.hideKeyboard(getActivity());
    DialogHelper.showDatePickerDialog(getActivity(), signUpData.getBirthdayDate(), DateFilterType.NONE, false, this::setBirthday);
  }

  /**
   * The dialog cannot be cancelled, so only OK closes it. OK returns RESULT_OK with the JSON under
   * "userdata" and finishes the activity.
   */
  public void showConfirmDialog(String userData) {

    final AlertDialogFragment dialog = AlertDialogFragment.newInstance(
            GrizzlyApplication.getLocalizedContext().getString(R.string.verifyTitle),
            GrizzlyApplication.getLocalizedContext().getString(R.string.verifyDescription),
            GrizzlyApplication.getLocalizedContext().getString(R.string.okayCMD), null);
    AlertDialogFragment.DialogListener listener = new AlertDialogFragment.DialogListener() {

      @Override
      public void onPositive() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("userdata", userData);
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
        dialog.dismiss();

      }

      @Override
      public void onNegative() {
        //Nothing done here
      }
    };
    dialog.setCancelable(false);
    dialog.setListener(listener);
    dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getSimpleName());
  }

  /**
   * Maps radio ids to a type; any other id stores a null type.
   */
  public void onTypeChanged(RadioGroup radioGroup, int id) {
    TypeEnum type = null;

    switch (id) {
      case R.id.radioMister:
        type = TypeEnum.MISTER;
        break;
      case R.id.radioDaddy:
        type = TypeEnum.DADDY;
        break;
      case R.id.radioHunter:
        type = TypeEnum.HUNTER;
        break;
    }
    signUpData.setType(type);
    canProceed.set(true);
  }
}
