/*
 * Base activity that wraps every screen in a shared template with a title bar and a body frame.
 * onCreate inflates the template as the window content, attaches the keyboard height workaround,
 * looks up the title bar views and the body frame, then tints the status bar. Once the body frame
 * is found, the setContentView overrides put a subclass layout or view into that frame instead of
 * replacing the window content. The activity is also kept in ActivityStack for its lifetime,
 * reports resume and pause to analytics when CarApplication.isDebug is set, and offers view
 * lookup, toast and login check helpers.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.util.ActivityStack;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.StringUtils;
import com.solretix.carjob.util.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

public class CarBaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected FrameLayout mainBody;
    protected android.support.v4.app.FragmentManager fragmentManager;

    protected ImageView titleLeftImage;
    protected ImageView titleRightImage;
    protected TextView titleLeftText;
    protected TextView titleRightText;
    protected TextView titleMiddleText;
    /**
     * Read only in initTitleBar during onCreate; changing it later does not hide or show the title
     * view.
     */
    protected boolean titleVisible = true;

    private ViewGroup templateRoot;
    private View titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        fragmentManager = getSupportFragmentManager();
        // This id takes the template branch of the override below, which sets templateRoot. The
        // later steps need it: the workaround reads the content frame's first child, initTitleBar
        // finds mainBody in it, and setStatusBarColor adds to templateRoot.
        setContentView(R.layout.template);
        AndroidBug5497Workaround.assistActivity(this);
        initTitleBar();
        setStatusBarColor(getResources().getColor(R.color.text_top_status_color));
    }

    /**
     * Set after the first tint, so a later call first resets the status bar and removes the strip
     * view added before.
     */
    boolean statusBarTinted = false;
    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int color){
        if(statusBarTinted){
            StatusBarUtils.resetStatusBar(this);
        }

        // On API 19 and 20 a strip view as tall as the status bar is inserted at index 0 of the
        // template root as the colored bar. Removing the old one at index 0 first keeps only one
        // strip.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT&&Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            if(statusBarTinted){
            	templateRoot.removeViewAt(0);
            }
            View view = new View(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
            view.setBackgroundColor(color);
            LogUtils.debug("statusBarheight=="+ StatusBarUtils.getStatusBarHeight(this));
            templateRoot.addView(view, 0, params);
        }
        
        StatusBarUtils.setColor(this, color);
        statusBarTinted = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
    }

    /**
     * 寻找（该写法可以省去强制转换）
     * 
     * @param viewID
     *            资源ID
     * @return View 子View
     */
    protected <T extends View> T findView(int viewID) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result; an id that is not found gives null.
        @SuppressWarnings("unchecked")
        T view = (T) this.findViewById(viewID);
        return view;
    }

    /**
     * 在某View下面开始寻找
     * 
     * @param parent
     *            父View
     * @param viewID
     *            资源ID
     * @return View 子View
     */
    protected <T extends View> T findViewIn(View parent, int viewID) {
        @SuppressWarnings("unchecked")
        T view = (T) parent.findViewById(viewID);
        return view;
    }

    private void initTitleBar() {
        titleView = this.findViewById(R.id.titleview);
        mainBody = (FrameLayout) this.findViewById(R.id.view_mainBody);
        titleLeftImage = (ImageView) this.findViewById(R.id.title_left_btn_img);
        titleRightImage = (ImageView) this.findViewById(R.id.title_right_btn_img);
        titleLeftText = (TextView) this.findViewById(R.id.title_left_tv);
        titleRightText = (TextView) this.findViewById(R.id.title_right_tv);
        titleMiddleText = (TextView) this.findViewById(R.id.title_middle_tv);
        if (!this.titleVisible)
            this.titleView.setVisibility(View.GONE);
    }

    public void showToast(String text) {
        if (text != null) {
            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if(layoutResID == R.layout.template){
            templateRoot = (ViewGroup) LayoutInflater.from(this).inflate(layoutResID, null);
            super.setContentView(templateRoot);
        }else{
            // Needs mainBody, so a layout other than the template can only be set after onCreate
            // has run initTitleBar. Any earlier body content is removed.
            mainBody.removeAllViews();
            View view = getLayoutInflater().inflate(layoutResID, null);
            // Inflated without a parent, the view has no layout params of its own, so it is made
            // to fill the body frame.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(lp);
            mainBody.addView(view);
        }
    }

    @Override
    public void setContentView(View view) {
        this.setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Before the template is in place, views go to the window as usual.
        if (mainBody != null) {
            mainBody.removeAllViews();
            if (params != null) {
                mainBody.addView(view, params);
            } else {
                mainBody.addView(view);
            }
        } else {
            super.setContentView(view, params);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.title_left_btn_img:
            finish();
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions are reported only when isDebug is true, and onPause mirrors this
        // check.
        if (CarApplication.isDebug)
            MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (CarApplication.isDebug)
            MobclickAgent.onPause(this);
    }

    /**
     * 检测登录状态,未登录会提示登录
     * 
     */
    public boolean checkLogin() {
        // A blank user id counts as logged out: the login screen is started and false is returned,
        // so callers should stop their action.
        boolean isLogin = StringUtils.isNotBlank(CarApplication.getLoginUserId());
        if (!isLogin) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        return isLogin;
    }
}
