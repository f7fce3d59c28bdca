/*
 * Finishes the activity right away in onCreate when the session is already premium. Otherwise,
 * once the view exists, it swaps a PremiumSupportFragment into the premium_support_fragment
 * container.
 */
package app.viewmodel;

import app.support.PremiumSupportFragment;
import app.ui.binding.FragmentContainerBinding;
import app.util.SessionManager;

import androidx.fragment.app.FragmentTransaction;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

/**
 * Hosts a PremiumSupportFragment built from the screen's "source" extra (a PremiumOpenedEnum).
 */
public  class FragmentViewModel2 extends PremiumFragment<FragmentContainerBinding> {



    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Requires arguments holding a PremiumOpenedEnum under source; the class-name tag lets the
        // fragment be found later by name.
        PremiumSupportFragment premiumSupportFragment = PremiumSupportFragment.newInstance((PremiumOpenedEnum) getArguments().getSerializable("source"));
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.premium_support_fragment, premiumSupportFragment, PremiumSupportFragment.class.getSimpleName());
        transaction.commit();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        if (SessionManager.getInstance().getSession().isPremium()) getActivity().finish();
    }

}
