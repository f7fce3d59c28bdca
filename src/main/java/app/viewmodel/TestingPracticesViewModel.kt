package app.viewmodel

import android.view.View
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.enums.TestingPracticesEnum

class TestingPracticesViewModel {

	private var profile: MyProfile? = null

	constructor(profile: MyProfile?) {
		this.profile = profile
	}

	fun hasTestingPractice(type: TestingPracticesEnum): Boolean {
		// With no profile, nothing counts as selected, UNSPECIFIED included.
		if (profile == null) return false
		//# UNSPECIFIED counts as selected while the profile has no testing practice set
		return if (type == TestingPracticesEnum.UNSPECIFIED && profile!!.testingPractices == null) {
			true
		} else {
			//# Otherwise only the value stored in the profile counts as selected
			profile!!.testingPractices != null && profile!!.testingPractices == type
		}
	}

	fun bindTestingPractice(view: View, type: TestingPracticesEnum) {
		throw NullPointerException()
	}
}
