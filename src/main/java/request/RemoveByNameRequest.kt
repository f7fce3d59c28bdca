/*
 * Gson writes it as the JSON body of the document POST.
 */
package request

import com.google.gson.annotations.SerializedName

data class RemoveByNameRequest(
    @SerializedName("filename") val filename: String,
)
