/*
 * Holds session tokens and account profile fields in one process-wide mutable object; each field
 * stays null until assigned.
 */
package app.session

import com.selvevan.grizzly.enums.TypeEnum
import java.util.Date

object SessionStore {
    var token: String? = null
    var refreshToken: String? = null
    var accountType: TypeEnum? = null
    var birthDate: Date? = null
    var country: String? = null
    var region: String? = null
    var displayName: String? = null
}
