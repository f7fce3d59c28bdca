/*
 * Update-check result in which data holds one of the three UpdateState values, or null.
 */
package com.selvevan.grizzly.entity.appupdate

import androidx.annotation.Keep

@Keep
class AppUpdateResponse(val data: UpdateState?) {

    enum class UpdateState {
        no_update, soft_update, forced_update
    }

}
