/*
 * Turns the result of one network call into a single ApiBillingResult for the caller's function. A
 * non-null response body becomes ApiBillingSuccess wrapping that body. An API error, a transport
 * failure or a null body each become ApiBillingError with no detail.
 */
package app.billing

import app.network.ApiCallback
import app.network.ApiRequestQueue
import app.network.ApiError
import com.selvevan.grizzly.entity.premium.PremiumInfoEntity
import retrofit2.Call
import retrofit2.Response

internal class PremiumInfoCallback(callManager: ApiRequestQueue, private val callback: (ApiBillingResult<PremiumInfoEntity>) -> Unit) : ApiCallback<PremiumInfoEntity>(callManager) {

    override fun onError(call: Call<PremiumInfoEntity>?, exception: ApiError?) {
        callback(ApiBillingError())
    }

    override fun onFailure(call: Call<PremiumInfoEntity>?, t: Throwable?) {
        callback(ApiBillingError())
    }

    override fun onSuccess(call: Call<PremiumInfoEntity>?, response: Response<PremiumInfoEntity>?) {
        val data = response?.body()
        if (data != null) {
            callback(ApiBillingSuccess(data))
        } else {
            callback(ApiBillingError())
        }
    }
}
