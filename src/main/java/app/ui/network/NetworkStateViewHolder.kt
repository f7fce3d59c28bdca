/*
 * Binds a NetworkState to a full-width list row that shows a progress bar while running, and a
 * retry button and error text after a failure. The FACTORY inflates and themes the row. bind
 * ignores data that is not a NetworkState and adopts the state's retryAction. The retry button's
 * click runs whichever callback is current at that moment.
 */
package app.ui.network

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.list.AdapterItems
import app.ui.list.BaseViewHolder
import databinding.NetworkStateItemBinding
import logging.log
import theme.AppTheme
import sdk.R

class NetworkStateViewHolder(
    view: View,
    private var retryCallback: () -> Unit
) : BaseViewHolder(view) {

    override fun bind(data: Any?) {
        if (!(data is NetworkState)) return
        // Only a non-null retryAction replaces the callback, so a state without one keeps the
        // previous callback, which starts as the factory's no-op.
        data.retryAction?.let { retryCallback = it }
        bindState(data)
    }

    override fun unbind() {}

    fun bindState(networkState: NetworkState?) {
        log("networkState=$networkState")
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
            isFullSpan = true
        }

        (itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
            // Width comes from the whole device display, not from the parent RecyclerView.
            width = Resources.getSystem().displayMetrics.widthPixels
        }
        updateLoading(networkState)
        val binding = NetworkStateItemBinding.bind(itemView)

        binding.retryButton.visibility = (networkState?.status == LoadStatus.FAILED
                || networkState?.status == LoadStatus.FAILED_INITIAL).toVisibility()
        binding.errorMessage.visibility =
                (networkState?.message != null).toVisibility()

        // The text shown is always the fixed resource string; the state's message only decides
        // whether it is visible.
        binding.errorMessage.text = itemView.resources.getText(R.string.network_error_message)
        // Set again on each bind; the listener reads retryCallback at click time, so it runs the
        // most recently adopted action.
        binding.retryButton.setOnClickListener { onRetryClick(this) }
    }

    private fun updateLoading(networkState: NetworkState?) {
        val loading = NetworkStateItemBinding.bind(itemView)
        loading.loadingProgress.visibility = (networkState?.status == LoadStatus.RUNNING
                || networkState?.status == LoadStatus.RUNNING_INITIAL).toVisibility()
    }

    companion object {

        val FACTORY: (parent: ViewGroup, item: AdapterItems.Item) -> BaseViewHolder = { parent, _ ->
            val binding = NetworkStateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.errorMessage.setTextColor(AppTheme.instance.theme.defaultTextColor)

            AppTheme.instance.theme.retryButtonBackgroundColor?.let {
                binding.retryButton.setBackgroundColor(it)
            }

            AppTheme.instance.theme.retryButtonTextColor?.let {
                binding.retryButton.setTextColor(it)
            }

            NetworkStateViewHolder(binding.root) {}
        }

        fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

        private fun onRetryClick(viewHolder: NetworkStateViewHolder) {
            viewHolder.retryCallback.invoke()
        }
    }


}
