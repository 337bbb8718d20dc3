/*
 * Switches the home screen's three bottom tabs by showing one fragment in the shared container and
 * hiding the others, using one transaction per change. The singletons returned by each getInstance
 * call are the shared state. The Mine tab is gated on checkLogin and falls back to the previously
 * selected tab when that fails. Each branch that succeeds records selectedMenuId and sets the same
 * status bar colour.
 */
package com.solretix.carjob.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.solretix.carjob.R;
import com.solretix.carjob.fragment.AcFragment;
import com.solretix.carjob.fragment.MineFragment;
import com.solretix.carjob.fragment.OpportunityFragment;
import com.solretix.carjob.util.LogUtils;

/**
 * Switches three tabs inside one container. opportunityLoaded tracks OpportunityFragment,
 * eventLoaded tracks AcFragment and mineLoaded tracks MineFragment. Each flag turns true the
 * first time its fragment is passed to add with R.id.rlContent, and later visits use show instead. A
 * flag set without that first call would leave its fragment out of the container.
 */
class HomeTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final HomeActivity activity;

    HomeTabCheckedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        LogUtils.error("onCheckedChangeListener viewOpportunity.isCheckecked=="
                + (checkedId == R.id.viewOpportunity) + "\n isOpportunityShown=="
                + activity.opportunityLoaded);
        switch (checkedId) {
            case R.id.viewOpportunity:
                // selectedMenuId is stored in each successful branch because the Mine branch reads
                // it to restore the last tab when login is missing.
                activity.selectedMenuId = R.id.viewOpportunity;
                // Only this branch sets the title and hides the left image; the other two leave
                // them as they were.
                activity.titleMiddleText.setText("推荐机会");
                activity.titleLeftImage.setVisibility(View.INVISIBLE);
                android.support.v4.app.FragmentTransaction ft = activity.fragmentManager.beginTransaction();
                if (!activity.opportunityLoaded) {
                    ft.add(R.id.rlContent,OpportunityFragment.getInstance());
                    activity.opportunityLoaded = true;
                } else {
                    ft.show(OpportunityFragment.getInstance());
                }
                // Hides run only for fragments whose flag shows they were added to the container.
                if(activity.mineLoaded){
                    ft.hide(MineFragment.getInstance());
                }
                if(activity.eventLoaded){
                    ft.hide(AcFragment.getInstance());
                }
                // commitAllowingStateLoss commits even after the activity has saved its state,
                // where commit would throw. The change can then be lost on restore.
                ft.commitAllowingStateLoss();

                int color = activity.getResources().getColor(R.color.text_top_status_color);
                activity.setStatusBarColor(color);

                break;
            case R.id.viewEvent:
                activity.selectedMenuId = R.id.viewEvent;
                // Opportunity is hidden with no flag check, here and in the Mine branch.
                android.support.v4.app.FragmentTransaction ft1 = activity.fragmentManager.beginTransaction().hide(OpportunityFragment.getInstance());

                if(activity.eventLoaded){
                    ft1.show(AcFragment.getInstance());
                }else{
                    ft1.add(R.id.rlContent, AcFragment.getInstance());
                    activity.eventLoaded = true;
                }
                if(activity.mineLoaded){
                    ft1.hide(MineFragment.getInstance());
                }
                ft1.commitAllowingStateLoss();

                int color2 = activity.getResources().getColor(R.color.text_top_status_color);
                activity.setStatusBarColor(color2);

                break;
            case R.id.viewMine:
                // 检查是否已经登录
                if (!activity.checkLogin()) {
                    // Checking the old id fires this listener again with that id. For example,
                    // from the event tab a tap on Mine without login re-checks viewEvent, and with
                    // eventLoaded true that run shows AcFragment again.
                    activity.bottomMenu.check(activity.selectedMenuId);
                    return;
                } else {
                    activity.selectedMenuId = R.id.viewMine;

                    android.support.v4.app.FragmentTransaction ft2 = activity.fragmentManager.beginTransaction().hide(OpportunityFragment.getInstance());
                    if(!activity.mineLoaded){
                        ft2.add(R.id.rlContent,MineFragment.getInstance());
                        activity.mineLoaded = true;
                    }else{
                        ft2.show(MineFragment.getInstance());
                        // loadMineData runs only on repeat visits; the first visit adds the
                        // fragment without calling it here.
                        MineFragment.getInstance().loadMineData();
                    }

                    if(activity.eventLoaded){
                        ft2.hide(AcFragment.getInstance());
                    }

                    ft2.commitAllowingStateLoss();
                    int color3 = activity.getResources().getColor(R.color.text_top_status_color);
                    activity.setStatusBarColor(color3);

                }
                break;
        }
    }
}
