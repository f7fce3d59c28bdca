/*
 * Pairs a nullable fid with a nullable authToken as an immutable value.
 */
package installation

data class FirebaseInstallationId(
    public val fid: String?,
    public val authToken: String?

)
