/*
 * Gathers the Android string resource ids of the age assurance screens, grouped by screen in
 * declaration order. Each value is an Int id, not text, so a caller resolves it first, as the
 * selfie camera screen does with stringResource for its title and back label.
 */
package strings

import com.selvevan.grizzly.R

/**
 * The string resources of the age assurance screens.
 */
object AgeAssuranceStrings {
    /**
     * The guide screen: its top bar, its headline and a title and body for each of its three
     * numbered steps.
     */
    val guideTopBarTitle = R.string.age_assurance_guide_top_bar_title
    val guideHeadline = R.string.age_assurance_guide_headline
    val stepOneTitle = R.string.age_assurance_step_one_title
    val stepOneBody = R.string.age_assurance_step_one_body
    val stepTwoTitle = R.string.age_assurance_step_two_title
    val stepTwoBody = R.string.age_assurance_step_two_body
    val stepThreeTitle = R.string.age_assurance_step_three_title
    val stepThreeBody = R.string.age_assurance_step_three_body
    /**
     * The gesture guide: the button that opens it, then its toolbar, title, description and timer
     * text.
     */
    val gestureGuideButton = R.string.age_assurance_gesture_guide_button
    val gestureGuideToolbarTitle = R.string.age_assurance_gesture_guide_toolbar_title
    val gestureGuideTitle = R.string.age_assurance_gesture_guide_title
    val gestureGuideDescription = R.string.age_assurance_gesture_guide_description
    val gestureGuideTimer = R.string.age_assurance_gesture_guide_timer
    val selfieCameraTitle = R.string.age_assurance_selfie_camera_title
    /**
     * The document guide screen: title, description, subheading, two notes and its button.
     */
    val documentGuideTitle = R.string.age_assurance_document_guide_title
    val documentGuideDescription = R.string.age_assurance_document_guide_description
    val documentGuideSubheading = R.string.age_assurance_document_guide_subheading
    val documentGuideFirstNote = R.string.age_assurance_document_guide_first_note
    val documentGuideSecondNote = R.string.age_assurance_document_guide_second_note
    val documentGuideButton = R.string.age_assurance_document_guide_button
    /**
     * Title and subtitle of the government ID screen.
     */
    val govtIdTitle = R.string.age_assurance_govt_id_title
    val govtIdSubtitle = R.string.age_assurance_govt_id_subtitle
    /**
     * The property named label holds the confirm selfie toolbar title; the four values after it
     * are that screen's title, description and its back and submit buttons.
     */
    val label = R.string.age_assurance_confirm_selfie_toolbar_title
    val confirmSelfieTitle = R.string.age_assurance_confirm_selfie_title
    val confirmSelfieDescription = R.string.age_assurance_confirm_selfie_description
    val confirmSelfieBackButton = R.string.age_assurance_confirm_selfie_back_button
    val confirmSelfieSubmitButton = R.string.age_assurance_confirm_selfie_submit_button
    /**
     * screenTitle holds the document review toolbar title.
     */
    val screenTitle = R.string.age_assurance_document_review_toolbar_title
    /**
     * The four norreRa values belong to one screen: toolbar title, title, description and button.
     */
    val norreRaToolbarTitle = R.string.age_assurance_norre_ra_toolbar_title
    val norreRaTitle = R.string.age_assurance_norre_ra_title
    val norreRaDescription = R.string.age_assurance_norre_ra_description
    val norreRaButton = R.string.age_assurance_norre_ra_button
    /**
     * toolbarTitle and headline belong to the ID rejected screen; the two values after them are
     * its reason text and the action that starts document onboarding.
     */
    val toolbarTitle = R.string.age_assurance_id_rejected_toolbar_title
    val headline = R.string.age_assurance_id_rejected_headline
    val reasonDescription = R.string.age_assurance_reason_description
    val startDocumentOnboarding = R.string.age_assurance_start_document_onboarding
    /**
     * One rejection message per reason. The upper-case names are ordinary val properties of the
     * object, not compile-time constants.
     */
    val UNSUPPORTED_ID_MESSAGE = R.string.age_assurance_unsupported_id_message
    val UNDERAGE_MESSAGE = R.string.age_assurance_underage_message
    val EXPIRED_ID_MESSAGE = R.string.age_assurance_expired_id_message
    val LOW_QUALITY_MESSAGE = R.string.age_assurance_low_quality_message
    val SELFIE_ID_MISMATCH_MESSAGE = R.string.age_assurance_selfie_id_mismatch_message
    val backDescription = R.string.age_assurance_back_description
    /**
     * Error texts: a general title and message, a no-internet title, and one button label shared
     * by both.
     */
    val GENERAL_ERROR_TITLE = R.string.age_assurance_general_error_title
    val GENERAL_ERROR_MESSAGE = R.string.age_assurance_general_error_message
    val NO_INTERNET_ERROR_TITLE = R.string.age_assurance_no_internet_error_title
    val ERROR_BUTTON = R.string.age_assurance_error_button
    /**
     * The review screen: toolbar, selfie and ID titles, description and a refresh button.
     */
    val reviewToolbarTitle = R.string.age_assurance_review_toolbar_title
    val reviewSelfieTitle = R.string.age_assurance_review_selfie_title
    val reviewIdTitle = R.string.age_assurance_review_id_title
    val reviewDescription = R.string.age_assurance_review_description
    val reviewRefreshButton = R.string.age_assurance_review_refresh_button
}
