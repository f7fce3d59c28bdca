/*
 * Runs the premium purchase screen: a fixed list of ten feature rows, a list of subscription plans
 * with one marked selected, and a purchase action for that selection. On view creation it closes
 * the activity for sessions already premium, records where the screen was opened from, and takes
 * the BillingManager from the host activity, which must implement BillingProvider. Each visibility
 * change subscribes to the premium status; a true value calls loadPlans, whose billing result is
 * sorted and turned into plan rows on the UI thread. Subscriptions collect in one
 * CompositeDisposable created in onViewCreated and disposed in onViewDestroyed.
 */
package app.viewmodel;

import listitem.FeatureItem;
import app.billing.ui.ImageItemViewModel;
import app.billing.ui.ItemViewModel2;
import listitem.PlanOptionItem;

import app.util.SessionManager;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.util.ItemObservableList;
import app.util.AnalyticsTracker;

import app.billing.ApiBillingResult;
import app.billing.ApiBillingSuccess;
import app.billing.BillingManager;
import app.billing.SubscriptionOption;

import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import app.ui.binding.PremiumViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;

import org.jetbrains.annotations.NotNull;

import app.provider.BillingProvider;

public class PremiumFragment2 extends BaseFragment<PremiumViewModel> implements ItemViewModel2.PlanSelectListener {

    /**
     * Assigned at the end of onViewCreated; it stays null when the activity is closed for an
     * already premium session.
     */
    BillingManager billing;

    ItemObservableList<ImageItemViewModel> features = new ItemObservableList<>();

    /**
     * Every feature row uses the same layout bound through BR.viewModel; the position and item are
     * not consulted.
     */
    BaseItemViewSelector<FeatureItem> featureBinding = new BaseItemViewSelector<FeatureItem>() {
        @Override
        public void select(ItemView binding, int i, FeatureItem s) {
            binding.set(BR.viewModel, R.layout.layout_plan_feature);
        }
    };
    /**
     * Starts at PROGRESS and stays there until a billing result sets CONTENT or ERROR.
     */
    private final ObservableField<StatefulLayout.State> state = new ObservableField<>(StatefulLayout.State.PROGRESS);
    BaseItemViewSelector<PlanOptionItem> planBinding = new BaseItemViewSelector<PlanOptionItem>() {
        @Override
        public void select(ItemView binding, int i, PlanOptionItem planOptionItem) {
            binding.set(BR.viewModel, R.layout.layout_premium_plan_item);
        }
    };
    /**
     * Rebuilt from scratch by applyPlans; updatePlan swaps single entries in place when the
     * selection moves.
     */
    ItemObservableList<ItemViewModel2> planItems = new ItemObservableList<>();

    private List<SubscriptionOption> plans;

    /**
     * Survives reloads, so when plans are applied again the row whose sku matches this plan is
     * marked selected.
     */
    private SubscriptionOption selectedPlan = null;

    private PremiumOpenedEnum source;
    private CompositeDisposable disposables;

    /**
     * With the key present the stored value is used as is; without it a random constant is picked,
     * e.g. with three constants nextInt(3) yields index 0, 1 or 2.
     */
    private void readSource(Bundle arguments) {
        // Ensure source is not null
        if (arguments.containsKey("source"))
            source = (PremiumOpenedEnum) arguments.getSerializable("source");
        else {
            Random random = new Random();
            source = PremiumOpenedEnum.values()[random.nextInt(PremiumOpenedEnum.values().length)];
        }
    }

    private void onSubscriptionChecked(Boolean subscribed) throws Exception {
        if (!subscribed) {
            return;
        }

        loadPlans();
    }

    private void applyPlans(ApiBillingResult plansResult){
        // Cleared before the result is checked, so a null or empty plan list leaves no stale rows
        // under the ERROR state.
        planItems.clear();
        plans = (List<SubscriptionOption>) ((ApiBillingSuccess) plansResult).getResponse();
        if(plans == null)
            state.set(StatefulLayout.State.ERROR);
        else if(!plans.isEmpty()) {
            Collections.sort(plans, (lhs, rhs) -> comparePlans(lhs, rhs));
            for (int i = 0; i < plans.size(); ++i) {
                SubscriptionOption plan = plans.get(i);

                // Defaults to the first plan after sorting, i.e. the lowest getMonths value, only
                // when nothing was chosen before.
                if (selectedPlan == null && i == 0) {
                    selectedPlan = plan;
                }
                planItems.add(new ItemViewModel2(plan, this, plan.getSku().equals(selectedPlan.getSku())));
            }
            state.set(StatefulLayout.State.CONTENT);
        } else
            state.set(StatefulLayout.State.ERROR);
    }

    /**
     * Orders plans by length ascending (in weeks), for example 1 before 4. On a tie, a plan whose
     * period is "P1W" reports itself as smaller. This makes the result depend on argument order
     * when both plans are weekly or neither is.
     */
    private static int comparePlans(SubscriptionOption lhs, SubscriptionOption rhs) {
        // On equal order the weekly plan goes first
        if (lhs.getMonths() == rhs.getMonths())
            return lhs.getSubscriptionPeriod().equals("P1W") ? -1 : 1;
        // The difference orders ascending; for 1 and 12 it gives 1 - 12 = -11, so the 1 plan comes
        // first.
        return lhs.getMonths() - rhs.getMonths();
    }

    private void onPlansResult(ApiBillingResult plansResult) {
        // A success is applied on the UI thread; any other result sets ERROR on the thread that
        // delivered it.
        if (plansResult instanceof ApiBillingSuccess) {
            runOnUiThread(() -> applyPlans(plansResult));
        } else {
            state.set(StatefulLayout.State.ERROR);
        }
    }

    private BillingProvider getBillingProvider() {
        try {
            // A host that does not implement BillingProvider makes the cast fail, and the
            // exception is rethrown naming the activity class.
            return ((BillingProvider) getActivity());
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString()
                    + " must implement " + BillingProvider.class.toString());
        }
    }

    public ItemObservableList<ItemViewModel2> getPlanItems(){
        return planItems;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    public BaseItemViewSelector<FeatureItem> getFeatureBinding() {
        return this.featureBinding;
    }

    public ItemObservableList<ImageItemViewModel> getFeatures() {
        return this.features;
    }

    public ObservableField<StatefulLayout.State> getState() {
        return this.state;
    }

    public void purchaseSelectedPlan() {
        // Does nothing until a plan has been selected, either by default in applyPlans or by the
        // user.
        if (selectedPlan != null)
            billing.launchPurchaseFlow(getActivity(), selectedPlan.getSkuDetails());
    }

    public void loadPlans() {
        // The refresh result reaches onPlansResult; with no billing manager no request is made and
        // the state is left as is.
        if (billing != null)
            billing.refreshPremiumStatus(result -> onPlansResult(result));
    }

    public void updatePlan(int index, @NotNull SubscriptionOption plan, boolean selected) {
        // Replacing the entry, not mutating it, lets the bound list redraw the row at that index.
        planItems.set(index, new ItemViewModel2(plan, this, selected));
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        super.onUserVisibilityChanged(isVisibleToUser);
        // Adds a new subscription on every visibility change, including hides. All of them are
        // disposed only in onViewDestroyed. Emissions are observed on the main thread.
        disposables.add(getBillingProvider().getBillingManager().getPremiumStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribed -> onSubscriptionChecked(subscribed))
        );
    }

    @Override
    public void onSkuSelected(@NotNull SubscriptionOption plan) {
        // Example: rows A, B, C with B selected; choosing C rebuilds C as selected and B as
        // unselected and leaves A alone. Choosing B again only rebuilds B as selected.
        for (int i = 0; i < planItems.size(); ++i) {
            String id = planItems.get(i).getSku().getSku();
            if (id.equals(plan.getSku())) {
                updatePlan(i, plan, true);
            } else if (selectedPlan != null && id.equals(selectedPlan.getSku())) {
                updatePlan(i, selectedPlan, false);
            }
        }
        selectedPlan = plan;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        // Added before the premium check, so the list is filled even when the activity is about to
        // close.
        features.add(new ImageItemViewModel(R.drawable.ic_action_ilimited, R.string.plan_benefit_elite_one));
        features.add(new ImageItemViewModel(R.drawable.ic_action_likes, R.string.recieve_who_liked_elite));
        features.add(new ImageItemViewModel(R.drawable.ic_action_hide_ads, R.string.no_adverts_elite));
        features.add(new ImageItemViewModel(R.drawable.ic_action_ghost, R.string.view_profiles_incognito_elite));
        features.add(new ImageItemViewModel(R.drawable.ic_action_super_like, R.string.super_like_five_times));
        features.add(new ImageItemViewModel(R.drawable.ic_action_gold, R.string.plan_benefit_gold));
        features.add(new ImageItemViewModel(R.drawable.ic_action_boost, R.string.plan_benefit_five));
        features.add(new ImageItemViewModel(R.drawable.ic_action_check_badge, R.string.benefit_check_badge));
        features.add(new ImageItemViewModel(R.drawable.ic_action_sticker, R.string.plan_sticker_sends));
        features.add(new ImageItemViewModel(R.drawable.ic_action_message, R.string.message_unlimited));

        // Created before the early return so onViewDestroyed always has a container to dispose.
        disposables = new CompositeDisposable();

        // Ensure not premium
        if (SessionManager.getInstance().getSession().isPremium()) {
            getActivity().finish();
            return;
        }

        if (getArguments() != null) {
            readSource(getArguments());
        }
        if (source != null) {
            AnalyticsTracker.trackPremiumOpened(source);
        }

        billing = getBillingProvider().getBillingManager();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();

        // Ends every premium-status subscription added since the view was created.
        disposables.dispose();
    }

    public BaseItemViewSelector<PlanOptionItem> getPlanBinding() {
        return planBinding;
    }
}
