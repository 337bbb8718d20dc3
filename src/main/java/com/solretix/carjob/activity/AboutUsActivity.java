/*
 * Shows the about page. It fills in fixed website and social texts plus the app version, and
 * prepares a full-screen popup from pop_aboutus once at creation. The activity itself is the click
 * listener for back, the phone row and the popup's cancel text, and onClick dispatches on the view
 * id; opening the website goes through OpenWebsiteClickListener instead. initPopup must run before
 * onClick can show or dismiss the popup.
 */
package com.solretix.carjob.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.util.AppInstallUtil;

public class AboutUsActivity extends CarBaseActivity{

    private TextView weiboText;
    private TextView versionText;
    private TextView websiteText;
    private TextView telText;
    private TextView cancelText;
    private View popupView;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.titleVisible = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);

        findViewById(R.id.about_back).setOnClickListener(this);

        weiboText = (TextView) this.findViewById(R.id.aboutus_weibo);

        versionText = (TextView) this.findViewById(R.id.aboutus_version);

        websiteText = (TextView) this.findViewById(R.id.aboutus_website);

        websiteText.setText(Html.fromHtml("<u>www.jobsite.example</u>"));

        websiteText.setOnClickListener(new OpenWebsiteClickListener(this));

        weiboText.setText("@示例官方微博");

        // The version name is read at run time through AppInstallUtil and appended after the " v"
        // prefix.
        versionText.setText("示例求职 v"+ AppInstallUtil.getVersionName(this));

        initPopup();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_back:
                finish();
                break;
            case R.id.aboutus_tel_rel:
                // The same view inflated in initPopup is set again on each open, so the popup
                // always shows that one view.
                popupWindow.setContentView(popupView);
                showPopup(popupWindow);
                break;
            case R.id.pop_aboutus_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Inflates the popup content once. The window fills the parent in both directions, and the
     * true argument makes it focusable so it can receive the back key.
     */
    void initPopup() {

        // 使用弹出框
        popupView = View.inflate(this, R.layout.pop_aboutus, null);
        telText = (TextView) findViewIn(popupView, R.id.pop_aboutus_tel);
        cancelText = (TextView) findViewIn(popupView, R.id.pop_aboutus_cancel);

        cancelText.setOnClickListener(this);
        // 生成弹出菜单
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // 点击其他地方消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));	// 点back键和其他地方使其消失
        popupWindow.setAnimationStyle(R.style.umeng_socialize_popup_dialog_anim);
        popupWindow.update();
    }

    public void showPopup(PopupWindow pw){
        // Shown over the inherited mainBody view, aligned to the bottom with zero offsets.
        pw.showAtLocation(mainBody, Gravity.BOTTOM, 0, 0);
    }
}
