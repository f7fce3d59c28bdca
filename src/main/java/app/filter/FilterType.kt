/*
 * Lists the filter categories and maps each one to the string resource used as its label; the
 * exhaustive when means a new constant fails to compile until it gets a label.
 */
package app.filter

import com.selvevan.grizzly.R

enum class FilterType {
    ONLINE,
    DADDY,
    HUNTER,
    NEW,
    WITH_PHOTO,
    MORE_FILTERS;

    companion object {
        fun getLabelResId(type: FilterType): Int {
            return when (type) {
                ONLINE -> R.string.filter_category_online
                NEW -> R.string.filter_category_new
                WITH_PHOTO -> R.string.filter_category_photo
                DADDY -> R.string.app_dad
                HUNTER -> R.string.enum_gender_for_filter_hunter
                MORE_FILTERS -> R.string.filter_more_filters
            }
        }
    }
}
