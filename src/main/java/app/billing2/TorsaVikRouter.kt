/*
 * Lists the navigation actions for a flow with a details form, ID verification with camera and
 * proof-type choice, issue display with retry, and terms, privacy and support links.
 */
package app.billing2

import app.navigation.BaseRouter
import auth.domain.enums.IdVerificationIssue
import auth.domain.enums.ProofType

interface TorsaVikRouter : BaseRouter {
    fun goBack()
    fun finish()
    fun next()
    fun skip()
    fun submitDetails(name: String, age: Int, country: String)
    fun submitIdVerification(name: String, age: Int, country: String, documentNumber: String)
    fun openCamera()
    fun showIssue(issue: IdVerificationIssue)
    fun retry()
    fun openTerms()
    fun openPrivacy()
    fun openSupport()
    fun showMessage(message: String)
    fun selectProofType(type: ProofType?)
}
