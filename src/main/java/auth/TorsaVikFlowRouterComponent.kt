/*
 * Runs a Decompose stack of verification screens. Each entry is a serializable configuration, and
 * createChildFor turns it into a ChildComponent that wraps that screen's component, built with the
 * shared authDIComponent. The starting stack comes from the verification status passed to the
 * constructor. After that, the AgeAssuranceRouter methods change the stack: some push a step the
 * user can back out of, others replace the whole stack so the step cannot lead back.
 * Configurations hold only the arguments a screen needs (URLs, a photo id, file paths), so a stack
 * can be saved and rebuilt from them alone.
 */
package auth

import torsavik.TorsaVikComponent
import auth.domain.enums.IdVerificationIssue
import auth.domain.enums.ProofType
import auth.domain.enums.VerificationStatus
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.value.Value
import app.auth.selfie.SelfieConfirmComponent
import app.norrera.NorreRaComponent
import app.token.AuthDIComponent
import auth.age.DocumentGuideComponent
import auth.torsavik.guide.GuideComponent
import idrejected.screen.IdRejectedComponent
import lanritra.ReviewInProgressComponent
import sellelin.SelleLinComponent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import router.AgeAssuranceRouter
import torsavik.onboarding.OnboardingComponent
import torsavik.selfiecamera.SelfieCameraComponent

/**
 * reviewState and rejectionReason are read only inside the initialStack lambda. They choose the
 * first screen, play no part in later navigation, and are not used when Decompose restores a saved
 * stack instead of calling initialStack. rejectionReason matters only when reviewState is
 * ID_REJECTED.
 */
class TorsaVikFlowRouterComponent(
    componentContext: ComponentContext,
    private val authDIComponent: AuthDIComponent,
    private val reviewState: VerificationStatus?,
    private val rejectionReason: IdVerificationIssue?,
) : AgeAssuranceRouter {

    /**
     * Every router method sends its change through this navigation source, and childStack applies
     * it. It is declared above childStack so it is already set when the childStack initializer
     * reads it.
     */
    private val routerState: StackNavigation<TorsaVikFlowConfiguration> =
        StackNavigation()
    /**
     * The serializer lets Decompose save the configurations and restore them after recreation, in
     * which case initialStack is skipped. handleBackButton lets system back pop the top entry
     * while more than one entry remains.
     */
    val childStack: Value<ChildStack<*, ChildComponent>> =
        componentContext.childStack(
            source = routerState,
            serializer = TorsaVikFlowConfiguration.serializer(),
            initialStack = { computeInitialConfigs() },
            handleBackButton = true,
            childFactory = ::createChildFor
        )


    /**
     * Decompose calls this for each configuration that enters the stack and passes a child
     * ComponentContext tied to that entry. A configuration's fields become constructor arguments,
     * so a screen's inputs survive save and restore only if they are stored in its configuration.
     */
    private fun createChildFor(
        configuration: TorsaVikFlowConfiguration,
        componentContext: ComponentContext
    ): ChildComponent {
        // The when is exhaustive over the sealed class, so adding a configuration without a branch
        // here fails to compile.
        return when (configuration) {
            is TorsaVikFlowConfiguration.OnboardingConfig -> ChildComponent.OnboardingChild(
                component = OnboardingComponent(
                    componentContext = componentContext,
                    authComponent = authDIComponent,
                )
            )

            is TorsaVikFlowConfiguration.GuideConfig -> ChildComponent.GuideChild(
                component = GuideComponent(
                    componentContext = componentContext,
                    authComponent = authDIComponent,
                )
            )

            is TorsaVikFlowConfiguration.GestureGuideConfig -> ChildComponent.GestureGuideChild(
                component = TorsaVikComponent(
                    componentContext = componentContext,
                    authComponent = authDIComponent,
                )
            )

            is TorsaVikFlowConfiguration.SelfieCameraConfig -> ChildComponent.SelfieCameraChild(
                component = SelfieCameraComponent(
                    sasUrl = configuration.sasUrl,
                    photoId = configuration.photoId,
                    userGuidePhotoUrl = configuration.userGuidePhotoUrl,
                    componentContext = componentContext,
                    authComponent = authDIComponent,
                )
            )

            is TorsaVikFlowConfiguration.SelfieConfirmConfig -> ChildComponent.SelfieConfirmChild(
                component = SelfieConfirmComponent(
                    sasUrl = configuration.sasUrl,
                    photoId = configuration.photoId,
                    mySelfieAbsolutePath = configuration.mySelfieAbsolutePath,
                    userGuidePhotoUrl = configuration.userGuidePhotoUrl,
                    componentContext = componentContext,
                    authComponent = authDIComponent,
                )
            )

            is TorsaVikFlowConfiguration.DocumentGuideConfig -> ChildComponent.DocumentGuideChild(
                component = DocumentGuideComponent(
                    componentContext = componentContext,
                    authComponent = authDIComponent,
                )
            )

            is TorsaVikFlowConfiguration.DocumentCameraConfig -> ChildComponent.DocumentCameraChild(
                component = app.torsavik.TorsaVikComponent(
                    componentContext = componentContext,
                    authComponent = authDIComponent,
                )
            )

            is TorsaVikFlowConfiguration.SelleLinConfig -> ChildComponent.SelleLinChild(
                component = SelleLinComponent(
                    myIdAbsolutePath = configuration.myIdAbsolutePath,
                    componentContext = componentContext,
                    authComponent = authDIComponent,
                )
            )

            is TorsaVikFlowConfiguration.ReviewInProgressConfig -> ChildComponent.ReviewInProgressChild(
                component = ReviewInProgressComponent(
                    inProgressType = configuration.reviewInProgressType,
                    componentContext = componentContext,
                    authComponent = authDIComponent,
                )
            )

            is TorsaVikFlowConfiguration.NorreRaConfig -> ChildComponent.NorreRaChild(
                component = NorreRaComponent(
                    componentContext = componentContext,
                    authComponent = authDIComponent,
                )
            )

            is TorsaVikFlowConfiguration.IdRejectedConfig -> ChildComponent.IdRejectedChild(
                component = IdRejectedComponent(
                    componentContext = componentContext,
                    authComponent = authDIComponent,
                    rejectionReasonType = configuration.rejectionReasonType,
                )
            )

            is TorsaVikFlowConfiguration.VerifiedConfig -> ChildComponent.VerifiedChild
        }
    }

    // Initial stack is chosen from the current verification status.
    private fun computeInitialConfigs(): List<TorsaVikFlowConfiguration> {
        // Each known status opens a one-entry stack, so back has nothing to return to inside this
        // flow. WAITING resumes the selfie review (ProofType.SELFIE), while ID_UNDER_REVIEW
        // resumes the ID review. Any other status, including null, opens the default trail.
        return when (reviewState) {
            // A null rejectionReason is passed through unchanged into the configuration and on to
            // IdRejectedComponent.
            VerificationStatus.ID_REJECTED -> toConfigList(
                TorsaVikFlowConfiguration.IdRejectedConfig(
                    rejectionReasonType = rejectionReason
                )
            )

            VerificationStatus.SELFIE_REJECTED -> toConfigList(
                TorsaVikFlowConfiguration.NorreRaConfig
            )

            // The document guide is the only entry, so this start skips onboarding and the guides
            // completely.
            VerificationStatus.ID_NEEDED -> toConfigList(
                TorsaVikFlowConfiguration.DocumentGuideConfig
            )

            VerificationStatus.WAITING -> toConfigList(
                TorsaVikFlowConfiguration.ReviewInProgressConfig(ProofType.SELFIE)
            )

            VerificationStatus.ID_UNDER_REVIEW -> toConfigList(
                TorsaVikFlowConfiguration.ReviewInProgressConfig(ProofType.ID)
            )

            // Opens onboarding alone, unlike the default trail, which also stacks GuideConfig and
            // GestureGuideConfig above it.
            VerificationStatus.AGE_ASSURANCE_REQUIRED -> toConfigList(
                TorsaVikFlowConfiguration.OnboardingConfig
            )

            else -> defaultConfigs()
        }
    }

    /**
     * This is a three-entry stack with GestureGuideConfig on top. The gesture guide shows first,
     * back goes to the guide, and back again reaches onboarding, where system back stops popping.
     * Both the initial stack and openStart use it.
     */
    private fun defaultConfigs(): List<TorsaVikFlowConfiguration> = listOf(
        TorsaVikFlowConfiguration.OnboardingConfig,
        TorsaVikFlowConfiguration.GuideConfig,
        TorsaVikFlowConfiguration.GestureGuideConfig
    )

    /**
     * Wraps one configuration into a single-entry stack for computeInitialConfigs.
     */
    private fun toConfigList(config: TorsaVikFlowConfiguration) =
        listOf(config)

    /**
     * There is one wrapper per screen, so UI code can match on the subclass and reach the typed
     * component of the active child.
     */
    sealed interface ChildComponent {
        class OnboardingChild(val component: OnboardingComponent) : ChildComponent
        class GuideChild(val component: GuideComponent) : ChildComponent
        // TorsaVikComponent here is the class imported from the torsavik package, which is not the
        // same class as the app.torsavik.TorsaVikComponent used by DocumentCameraChild.
        class GestureGuideChild(val component: TorsaVikComponent) : ChildComponent
        class SelfieCameraChild(val component: SelfieCameraComponent) : ChildComponent
        class SelfieConfirmChild(val component: SelfieConfirmComponent) : ChildComponent
        class DocumentGuideChild(val component: DocumentGuideComponent) : ChildComponent
        // Fully qualified because the simple name TorsaVikComponent already refers to the imported
        // torsavik class.
        class DocumentCameraChild(val component: app.torsavik.TorsaVikComponent) : ChildComponent
        // Holds no component, because createChildFor builds nothing for VerifiedConfig and returns
        // this same object every time.
        object VerifiedChild : ChildComponent
        class IdRejectedChild(val component: IdRejectedComponent) : ChildComponent
        class NorreRaChild(val component: NorreRaComponent) : ChildComponent
        class ReviewInProgressChild(val component: ReviewInProgressComponent) : ChildComponent
        class SelleLinChild(val component: SelleLinComponent) : ChildComponent
    }
    /**
     * The serializer uses each subclass's SerialName to tell subclasses apart in saved state.
     * Renaming a SerialName means a stack saved under the old name can no longer be decoded.
     */
    @Serializable
    @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration")
    sealed class TorsaVikFlowConfiguration {
        @Serializable
        @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration.TorsaVikOnboarding")
        data object OnboardingConfig : TorsaVikFlowConfiguration() {
            /**
             * Returns TorsaVikOnboarding instead of OnboardingConfig, which a data object's
             * default toString would give.
             */
            override fun toString(): String {
                return "TorsaVikOnboarding"
            }
        }

        @Serializable
        @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration.TorsaVikGuide")
        data object GuideConfig : TorsaVikFlowConfiguration() {
            override fun toString(): String {
                return "TorsaVikGuide"
            }
        }
        @Serializable
        @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration.TorsaVikGestureGuide")
        data object GestureGuideConfig : TorsaVikFlowConfiguration() {
            override fun toString(): String {
                return "TorsaVikGestureGuide"
            }
        }
        /**
         * As a data class, two configs with the same three values are equal. pushNew relies on
         * that when it decides whether the top entry already matches.
         */
        @Serializable
        @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration.TorsaVikSelfieCamera")
        data class SelfieCameraConfig(
            val sasUrl: String,
            val photoId: Int,
            val userGuidePhotoUrl: String,
        ) : TorsaVikFlowConfiguration() {
            override fun toString(): String {
                return "TorsaVikSelfieCamera(sasUrl=$sasUrl, photoId=$photoId, userGuidePhotoUrl=$userGuidePhotoUrl)"
            }
        }

        /**
         * Holds the same values as SelfieCameraConfig plus mySelfieAbsolutePath, which is passed
         * to SelfieConfirmComponent unchanged.
         */
        @Serializable
        @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration.TorsaVikSelfieConfirm")
        data class SelfieConfirmConfig(
            val sasUrl: String,
            val photoId: Int,
            val userGuidePhotoUrl: String,
            val mySelfieAbsolutePath: String,
        ) : TorsaVikFlowConfiguration() {
            override fun toString(): String {
                return "TorsaVikSelfieConfirm(sasUrl=$sasUrl, photoId=$photoId, userGuidePhotoUrl=$userGuidePhotoUrl, mySelfieAbsolutePath=$mySelfieAbsolutePath)"
            }
        }

        @Serializable
        @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration.TorsaVikDocumentGuide")
        data object DocumentGuideConfig : TorsaVikFlowConfiguration() {
            override fun toString(): String {
                return "TorsaVikDocumentGuide"
            }
        }
        /**
         * Has no fields, so the document camera component receives only its context and
         * authDIComponent.
         */
        @Serializable
        @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration.TorsaVikDocumentCamera")
        data object DocumentCameraConfig : TorsaVikFlowConfiguration() {
            override fun toString(): String {
                return "TorsaVikDocumentCamera"
            }
        }

        /**
         * Reached only through openVerified. createChildFor maps it to the VerifiedChild object.
         */
        @Serializable
        @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration.Verified")
        data object VerifiedConfig : TorsaVikFlowConfiguration() {
            override fun toString(): String {
                return "Verified"
            }
        }

        /**
         * rejectionReasonType is nullable, and a null reason is saved and restored as null.
         */
        @Serializable
        @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration.IdRejected")
        data class IdRejectedConfig(
            val rejectionReasonType: IdVerificationIssue?,
        ) : TorsaVikFlowConfiguration() {
            override fun toString(): String {
                return "IdRejected(rejectionReasonType=$rejectionReasonType)"
            }
        }

        /**
         * Used both for SELFIE_REJECTED at start and by openNorreRa, each time as the only entry
         * in the stack.
         */
        @Serializable
        @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration.NorreRa")
        data object NorreRaConfig : TorsaVikFlowConfiguration() {
            override fun toString(): String {
                return "NorreRa"
            }
        }

        @Serializable
        @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration.TorsaVikSelleLin")
        data class SelleLinConfig(
            val myIdAbsolutePath: String,
        ) : TorsaVikFlowConfiguration() {
            override fun toString(): String {
                return "TorsaVikSelleLin(myIdAbsolutePath=$myIdAbsolutePath)"
            }
        }

        /**
         * ReviewInProgressConfig(SELFIE) and ReviewInProgressConfig(ID) are unequal
         * configurations, and the type is passed to the component as inProgressType.
         */
        @Serializable
        @SerialName("com.selvevan.grizzly.auth.component.TorsaVikFlowRouter.Configuration.ReviewInProgress")
        data class ReviewInProgressConfig(
            val reviewInProgressType: ProofType
        ) : TorsaVikFlowConfiguration() {
            override fun toString(): String {
                return "ReviewInProgress(reviewInProgressType=$reviewInProgressType)"
            }
        }
    }


    /**
     * The navigate transformer ignores the current stack and returns the default trail, and the
     * empty onComplete gives the caller no result. For example, [ReviewInProgress(SELFIE)] becomes
     * [Onboarding, Guide, GestureGuide], with GestureGuide shown.
     */
    override fun openStart() {
        routerState.navigate({ defaultConfigs() }, { _, _ -> })
    }

    /**
     * Decompose's pop leaves a single-entry stack unchanged. On the one-entry stacks from
     * computeInitialConfigs or replaceAll, this call does nothing.
     */
    override fun goBack() {
        routerState.pop()
    }

    /**
     * pushNew skips the push when an equal SelfieCameraConfig is already on top. A call with a
     * different photoId pushes a second camera entry above the first.
     */
    override fun openSelfieCamera(
        sasUrl: String,
        photoId: Int,
        userGuidePhotoUrl: String
    ) {
        routerState.pushNew(
            TorsaVikFlowConfiguration.SelfieCameraConfig(
                sasUrl = sasUrl,
                photoId = photoId,
                userGuidePhotoUrl = userGuidePhotoUrl,
            )
        )
    }

    /**
     * Pushed on top of the current entry, so goBack or system back returns to whatever was shown
     * before, such as the camera.
     */
    override fun openSelfieConfirm(
        sasUrl: String,
        photoId: Int,
        userGuidePhotoUrl: String,
        mySelfieAbsolutePath: String
    ) {
        routerState.pushNew(
            TorsaVikFlowConfiguration.SelfieConfirmConfig(
                sasUrl = sasUrl,
                photoId = photoId,
                userGuidePhotoUrl = userGuidePhotoUrl,
                mySelfieAbsolutePath = mySelfieAbsolutePath,
            )
        )
    }

    /**
     * replaceAll drops every earlier entry, so from the review screen back cannot return to the
     * capture steps.
     */
    override fun openReviewInProgress(
        reviewInProgressType: ProofType
    ) {
        routerState.replaceAll(
            TorsaVikFlowConfiguration.ReviewInProgressConfig(reviewInProgressType)
        )
    }

    /**
     * Pushed, so the previous screen stays underneath and back returns to it.
     */
    override fun openSelleLin(
        myIdAbsolutePath: String
    ) {
        routerState.pushNew(
            TorsaVikFlowConfiguration.SelleLinConfig(
                myIdAbsolutePath = myIdAbsolutePath
            )
        )
    }

    /**
     * The config has no fields, so a second call while it is on top leaves the stack unchanged.
     */
    override fun openDocumentCamera() {
        routerState.pushNew(TorsaVikFlowConfiguration.DocumentCameraConfig)
    }

    /**
     * pushNew keeps GuideConfig from being stacked twice in a row, but an earlier GuideConfig
     * lower in the stack is not checked.
     */
    override fun openGuide() {
        routerState.pushNew(TorsaVikFlowConfiguration.GuideConfig)
    }

    /**
     * Replaces the whole stack, so the document guide becomes the root and back cannot leave it
     * within this flow.
     */
    override fun openDocumentGuide() {
        routerState.replaceAll(TorsaVikFlowConfiguration.DocumentGuideConfig)
    }

    /**
     * The parameter shadows the constructor's rejectionReason, and only the passed value is used
     * here.
     */
    override fun openIdRejected(
        rejectionReason: IdVerificationIssue?
    ) {
        routerState.replaceAll(
            TorsaVikFlowConfiguration.IdRejectedConfig(rejectionReasonType = rejectionReason)
        )
    }

    /**
     * The default trail already has GestureGuideConfig on top, so calling this there changes
     * nothing.
     */
    override fun openGestureGuide() {
        routerState.pushNew(TorsaVikFlowConfiguration.GestureGuideConfig)
    }

    /**
     * Unlike openStart, this leaves onboarding as the only entry, without the guides stacked above
     * it.
     */
    override fun openOnboarding() {
        routerState.replaceAll(TorsaVikFlowConfiguration.OnboardingConfig)
    }

    /**
     * Pushed rather than replacing, so the entries below stay and goBack returns from the verified
     * screen to the previous one.
     */
    override fun openVerified() {
        routerState.pushNew(TorsaVikFlowConfiguration.VerifiedConfig)
    }

    /**
     * Replaces the whole stack, matching the single-entry stack used for SELFIE_REJECTED at start.
     */
    override fun openNorreRa() {
        routerState.replaceAll(TorsaVikFlowConfiguration.NorreRaConfig)
    }
}
