/*
 * Single-flag screen state, false by default. The fixed SerialName keeps the serialized type name
 * the same even if the class is moved.
 */
package age.assurance.documentguide

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selvevan.grizzly.auth.ui.screens.document_guide.TorsaVikDocumentGuideViewState")
data class TorsaVikDocumentGuideViewState internal constructor(
    internal val isShowDndWarning: Boolean = false,
)
