/*
 * Shows visitors from VisitorCache in a grid and opens a visitor's profile on tap. Non-premium
 * users may open only the visitor at the first list position; tapping any later one opens the
 * premium screen instead. bindItem picks a separate layout for the first visitor item, and
 * refreshData clears the cache singleton that viewModel reads.
 */
package app.viewmodel

import app.cache.VisitorCache
import app.item.GridItem
import encounters.EncounterUserItem
import app.ui.binding.ListScreenBinding
import app.util.AnalyticsTracker
import app.util.SessionManager
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import me.tatarka.bindingcollectionadapter.ItemView

class StateViewModel : EncounterGridFragment<ListScreenBinding, VisitorCache>(75, 8), EncounterUserItem.VisitorClickListener {

	override fun refreshData() {
		VisitorCache.clearInstance()
	}

	override fun onVisitorClick(encounter: EncounterUserEntity) {
		val isPremium = SessionManager.getInstance().session.isPremium
		if (!isPremium && isRepeatVisit(encounter)) {
			getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.VISITORS))
		} else {
			AnalyticsTracker.trackVisitorsProfileOpened(false)
			getActivity().startActivity(UserProfileActivity.createVisitorsIntent(getContext(), encounter))
		}
	}

	/** True when the item of the encounter is not the first one in the list */
	fun isRepeatVisit(encounter: EncounterUserEntity): Boolean {
		// Example: with the encounter's item at index 0 the result is false, and at index 2 it is
		// true; a user with no matching item also gives false. Indexes count every entry in items,
		// including non-visitor ones.
		for (item in items) {
			if (item is EncounterUserItem && item.user == encounter) {
				val count = items.indexOf(item)
				return count >= 1
			}
		}
		return false
	}

	override fun bindItem(itemView: ItemView, position: Int, item: GridItem) {
		if (item is EncounterUserItem) {
			// The first visitor uses its own layout
			if (position < 1) {
				itemView.set(14, 2131624266)
			} else {
				itemView.set(14, 2131624265)
			}
		} else {
			itemView.set(14, 2131624373)
		}
	}

	override fun createItem(data: EncounterUserEntity, position: Int): GridItem {
		return EncounterUserItem(data, this, longTouchHelperState)
	}

	override val viewModel: VisitorCache
		get() = VisitorCache.getInstance()
}
