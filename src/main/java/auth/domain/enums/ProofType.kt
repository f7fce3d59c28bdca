/*
 * Names the two kinds of proof: a selfie or an ID.
 */
package auth.domain.enums

enum class ProofType {
    SELFIE,
    ID
}
