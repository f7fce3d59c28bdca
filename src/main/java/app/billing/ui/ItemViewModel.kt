package app.billing.ui

import androidx.databinding.BaseObservable

/**
 * text is read-only outside and backed by _text, which starts empty.
 */
class ItemViewModel : BaseObservable() {

    //      PUBLIC
    //region
    val text: String
        get() = _text
    //endregion
    //      PROPERTIES
    //region
    private var _text: String = ""
    //endregion

}
