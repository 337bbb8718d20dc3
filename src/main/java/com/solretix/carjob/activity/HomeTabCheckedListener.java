package com.solretix.carjob.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.solretix.carjob.R;
import com.solretix.carjob.fragment.AcFragment;
import com.solretix.carjob.fragment.MineFragment;
import com.solretix.carjob.fragment.OpportunityFragment;
import com.solretix.carjob.util.LogUtils;

/**
 * Switches three tabs inside one container. eventLoaded tracks OpportunityFragment,
 * opportunityLoaded tracks AcFragment and mineLoaded tracks MineFragment. Each flag turns true the
 * first time its fragment is passed to a with R.id.rlContent, and later visits use c instead. A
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
                + activity.eventLoaded);
        // Only the viewOpportunity case sets the title text and hides titleLeftImage. The other
        // tabs leave both as they were.
        switch (checkedId) {
            case R.id.viewOpportunity:
                activity.selectedMenuId = R.id.viewOpportunity;
                activity.titleMiddleText.setText("推荐机会");
                activity.titleLeftImage.setVisibility(View.INVISIBLE);
                android.support.v4.app.x ft = activity.fragmentManager.a();
                if (!activity.eventLoaded) {
                    ft.a(R.id.rlContent,OpportunityFragment.getInstance());
                    activity.eventLoaded = true;
                } else {
                    ft.c(OpportunityFragment.getInstance());
                }
                if(activity.mineLoaded){
                    ft.b(MineFragment.getInstance());
                }
                if(activity.opportunityLoaded){
                    ft.b(AcFragment.getInstance());
                }
                ft.b();

                int color = activity.getResources().getColor(R.color.text_top_status_color);
                activity.setStatusBarColor(color);

                break;
            case R.id.viewEvent:
                activity.selectedMenuId = R.id.viewEvent;
                android.support.v4.app.x ft1 = activity.fragmentManager.a().b(OpportunityFragment.getInstance());

                if(activity.opportunityLoaded){
                    ft1.c(AcFragment.getInstance());
                }else{
                    ft1.a(R.id.rlContent, AcFragment.getInstance());
                    activity.opportunityLoaded = true;
                }
                if(activity.mineLoaded){
                    ft1.b(MineFragment.getInstance());
                }
                ft1.b();

                int color2 = activity.getResources().getColor(R.color.text_top_status_color);
                activity.setStatusBarColor(color2);

                break;
            case R.id.viewMine:
                // 检查是否已经登录
                if (!activity.checkLogin()) {
                    activity.bottomMenu.check(activity.selectedMenuId);
                    return;
                } else {
                    activity.selectedMenuId = R.id.viewMine;

                    android.support.v4.app.x ft2 = activity.fragmentManager.a().b(OpportunityFragment.getInstance());
                    if(!activity.mineLoaded){
                        ft2.a(R.id.rlContent,MineFragment.getInstance());
                        activity.mineLoaded = true;
                    }else{
                        ft2.c(MineFragment.getInstance());
                        // Only a repeat visit calls loadMineData here. The first visit does not.
                        MineFragment.getInstance().loadMineData();
                    }

                    if(activity.opportunityLoaded){
                        ft2.b(AcFragment.getInstance());
                    }

                    ft2.b();
                    int color3 = activity.getResources().getColor(R.color.text_top_status_color);
                    activity.setStatusBarColor(color3);

                }
                break;
        }
    }
}
