/*
 * Binds one user row in a GIPHY list. It widens the row to the full screen width, fills the
 * display name, handle and verified badge from a User, and loads the banner and avatar views. The
 * companion creator inflates the layout, colours both text views from the current theme, and then
 * wraps the layout in the holder.
 */
package app.giphy.user

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import bindings.ItemUserBinding
import com.giphy.sdk.core.models.User
import theming.ThemeSettings

class UserViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(item: Any?) {
        // Both casts are nullable, so params of any other type leave the sizing untouched. Full
        // span makes the row cover every column of a staggered grid.
        val spanParams = itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        spanParams?.isFullSpan = true
        val listParams = itemView.layoutParams as? RecyclerView.LayoutParams
        // The width comes from the system display metrics, which gives the whole screen width
        // rather than the parent's width.
        listParams?.width = Resources.getSystem().displayMetrics.widthPixels
        (item as? User)?.let {
            val binding = ItemUserBinding.bind(itemView)
            binding.displayName.text = it.displayName
            // A username of "bob" is shown as "@bob".
            binding.username.text = "@${it.username}"
            binding.verifiedBadge.visibility = if (it.verified) View.VISIBLE else View.GONE
            binding.banner.f(it.bannerUrl)
            binding.avatar.f(it.avatarUrl)
        }
    }

    // Detaches the callbacks of both GIF views and releases them.
    override fun releaseViews() = ItemUserBinding.bind(itemView).let { binding ->
        listOf(binding.banner, binding.avatar).forEach { it.setGifCallback(null); it.l() }
    }

    companion object {
        /**
         * The view type is ignored, so every view type gets the same user holder.
         */
        val creator: (ViewGroup, GiphyListAdapter.ViewType) -> BaseViewHolder = { parent, _ ->
            ItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                displayName.setTextColor(ThemeSettings.theme().textColor())
                username.setTextColor(ThemeSettings.theme().textColor())
            }.run { UserViewHolder(root) }
        }
    }
}
