/*
 * Gson writes it as the JSON body of the selfie POST.
 */
package request

import com.google.gson.annotations.SerializedName

data class DeleteEntryRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("filename") val filename: String,
)
