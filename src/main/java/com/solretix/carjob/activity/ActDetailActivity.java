/*
 * Shows one event's details and sign-up form. The event id comes from the launching intent, and
 * the detail request is sent again in every onResume, so the screen reloads each time it returns
 * to the foreground. A list of event ids is read from SpUtils under ACTIVITY_ID at creation, kept
 * in an ArrayList for the session and written back in onDestroy. Sign-up, like and cancel-like
 * requests each post form fields with a "por" value to a callback class that receives this
 * activity. A static Handler, created in onCreate and cleared in onDestroy, lets code outside the
 * activity post to it while it exists.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.ActDetailInfo;
import com.solretix.carjob.entity.ActDetailUserVo;
import com.solretix.carjob.entity.ActDetailVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

public class ActDetailActivity extends ShareAbstractActivity{

    private ImageView backButton;

    ImageView shareButton;

    ImageView picView;

    ImageLoader imageLoader = ImageLoader.getInstance();

    DisplayImageOptions imageOptions;

    TextView titleText;

    TextView dateText;

    TextView descText;

    TextView maleText;

    TextView femaleText;

    EditText nameEdit;

    EditText phoneEdit;

    EditText emailEdit;

    EditText wechatEdit;

    EditText companyEdit;

    EditText positionEdit;


    TextView likeText;

    TextView commentText;

    TextView commentApplyText;

    LinearLayout likeLayout;

    private LinearLayout commentLayout;

    LinearLayout commentApplyLayout;

    private LinearLayout genderGroup;

    ActDetailVo actDetailVo;

    ActDetailInfo actDetailInfo;

    ActDetailUserVo actDetailUserVo;

    ScrollView scrollView;

    TextView appliedText;

    String picUrl, title, desc, shareUrl;

    /**
     * Form values start as empty strings and gender as "1", so a submit without edits still sends
     * defined values.
     */
    String gender = "1", userName = "", phone = "", email = "", wechat = "", company = "", position = "";

    //活动id
    String activityId = "";

    ArrayList<String> activityIds = new ArrayList<String>();

    /**
     * Starts as an empty array so it is never null before onCreate replaces it.
     */
    String[] actIds = new String[]{};

    int likeCount = 0;

    /**
     * Static so other classes can reach the live screen without holding a reference to it. It is
     * null before onCreate and after onDestroy, so senders must check for null.
     */
    public static Handler messageHandler;

    boolean isLiked = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.titleVisible = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_detail);

        backButton = (ImageView) this.findViewById(R.id.act_detail_back);

        shareButton = (ImageView) this.findViewById(R.id.act_detail_share);

        picView = (ImageView) this.findViewById(R.id.actPic);

        titleText = (TextView) this.findViewById(R.id.actTitle);

        dateText = (TextView) this.findViewById(R.id.actDate);

        descText = (TextView) this.findViewById(R.id.actDesc);

        maleText = (TextView) this.findViewById(R.id.first_sex_Male);

        femaleText = (TextView) this.findViewById(R.id.first_sex_Female);

        scrollView = (ScrollView) this.findViewById(R.id.act_scrollview);

        // The content starts hidden, and onCreate never shows it again.
        scrollView.setVisibility(View.GONE);

        nameEdit = (EditText) this.findViewById(R.id.act_detail_name_edit);

        phoneEdit = (EditText) this.findViewById(R.id.act_detail_phone_edit);

        emailEdit = (EditText) this.findViewById(R.id.act_detail_email_edit);

        wechatEdit = (EditText) this.findViewById(R.id.act_detail_wechat_edit);

        companyEdit = (EditText) this.findViewById(R.id.act_detail_company_edit);

        positionEdit = (EditText) this.findViewById(R.id.act_detail_position_edit);

        likeText = (TextView) this.findViewById(R.id.act_detail_like);

        commentText = (TextView) this.findViewById(R.id.act_detail_comment);

        commentApplyText = (TextView) this.findViewById(R.id.act_detail_comment_apply);

        appliedText = (TextView) this.findViewById(R.id.applyed_or_not);

        likeLayout = (LinearLayout) this.findViewById(R.id.act_detail_like_ll);

        genderGroup = (LinearLayout) this.findViewById(R.id.first_sex_radiogroup);

        commentLayout = (LinearLayout) this.findViewById(R.id.act_detail_comment_ll);

        commentApplyLayout = (LinearLayout) this.findViewById(R.id.act_detail_comment_apply_ll);

        actIds = SpUtils.getList(this, "ACTIVITY_ID");
        // Arrays.asList gives a fixed-size view, so the ids are copied into the ArrayList, which
        // can grow; this copy is what onDestroy saves.
        activityIds.addAll(Arrays.asList(actIds));

        LogUtils.error("进入该界面的时候actIdString的长度=====" + actIds.length);



        // The same placeholder is used for loading, empty and failed images, which are cached in
        // memory and on disk. A radius of 0 keeps the corners square.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.act_img_bg)

                .showImageForEmptyUri(R.drawable.act_img_bg)

                .showImageOnFail(R.drawable.act_img_bg)

                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)

                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))

                .build();


        // Null if the intent carries no such extra; it is then passed to loadActDetail unchanged
        // on every resume.
        activityId = getIntent().getStringExtra("ACTIVITY_ID");

        messageHandler = new CommentCountHandler(this);

        backButton.setOnClickListener(new HideKeyboardClickListener2(this));

        commentLayout.setOnClickListener(new OpenCommentClickListener(this));


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, not only at creation, so the detail is fetched again whenever
        // the user comes back to this screen.
        loadActDetail(activityId);
    }

    /**
     * The gender and submit listeners are attached only when this is called, not in onCreate, so
     * until then those controls do nothing.
     */
    final void enableSignUpForm() {

        maleText.setOnClickListener(new SelectMaleClickListener(this));

        femaleText.setOnClickListener(new SelectFemaleClickListener(this));

        commentApplyLayout.setOnClickListener(new SubmitApplyClickListener(this));
    }

    /*
     * 验证电话号码格式
     */
    public boolean isValidPhone(String vaildPhone) {
        // Accepts 13 followed by any digit, 15 followed by any digit except 4, or 18 followed by a
        // digit, then eight more digits. For example, 13812345678 matches, while 15412345678 and
        // 12345678901 do not.
        String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$";
        // The pattern is compiled anew on each call, and a null argument throws from matcher.
        return Pattern.compile(telRegex).matcher(vaildPhone).matches();
    }

    final void loadActDetail(String activityId) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp=new RequestParams();
        rp.addBodyParameter("por", "401");
        rp.addBodyParameter("userId", CarApplication.getLoginUserId());
        rp.addBodyParameter("activityId", activityId);
        httpUtils.send("https://api.jobsite.example/app_v1.0/", rp, new ActDetailCallback(this, activityId, rp));
    }

    final void submitApply(String activityId, String userId, String userName, String sex, String phone, String email, String wechat, String company, String position) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp=new RequestParams();
        rp.addBodyParameter("por", "402");

        rp.addBodyParameter("activityId", activityId);
        rp.addBodyParameter("userId", userId);
        rp.addBodyParameter("userName", userName);
        rp.addBodyParameter("sex", sex);
        rp.addBodyParameter("phone", phone);
        rp.addBodyParameter("email", email);
        // The WeChat key is capitalised, unlike the other camel-case keys, and is sent exactly as
        // written.
        rp.addBodyParameter("WeChat", wechat);
        rp.addBodyParameter("company", company);
        rp.addBodyParameter("position", position);

        httpUtils.send("https://api.jobsite.example/app_v1.0/", rp, new ActDetailJoinCallback(this, rp));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages with what 0 are dropped before the static reference is cleared, so none
        // of them is delivered after the screen is destroyed.
        messageHandler.removeMessages(0);

        messageHandler = null;

        // The stored list is cleared and rewritten from activityIds, so the saved ids are the ones
        // read at creation plus any added during this session.
        SpUtils.clearByName(this, "ACTIVITY_ID");
        SpUtils.putList(this, "ACTIVITY_ID", activityIds);
    }

    /**
     * Only the activity id is sent, with no user id; cancelPraise below sends the same single
     * field.
     */
    final void likeActivity(String activityId) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp=new RequestParams();
        rp.addBodyParameter("por", "403");

        rp.addBodyParameter("activityId", activityId);
        httpUtils.send("https://api.jobsite.example/app_v1.0/", rp, new ActDetailLikeCallback(this, activityId, rp));
    }

    final void cancelPraise(String actId) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp=new RequestParams();
        rp.addBodyParameter("por", "404");

        rp.addBodyParameter("activityId", actId);
        httpUtils.send("https://api.jobsite.example/app_v1.0/", rp, new CancelPraiseCallback(this, actId, rp));
    }
}
