/*
 * Builds the user's "mine" screen: a row of counters and shortcuts that open other activities, and
 * a ViewPager holding three photo pages followed by one video page. initView binds the views, runs
 * initPagerViews to build the pages and the indicator radio group, then calls loadMineData, whose
 * response goes to MineFragmentInfoCallback. Popups from showPopup route their button ids back
 * into onClick, and camera, gallery and list results return through onActivityResult under request
 * codes 1, 2 and 3. photoItems is the in-memory photo list that refreshPhotoViews maps onto the
 * first pager pages. The static instance and handler are shared process-wide and cleared in
 * onDestroy.
 */
package com.solretix.carjob.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.activity.MsgActivity;
import com.solretix.carjob.activity.MyCollectionActivity;
import com.solretix.carjob.activity.MyDeliveryTodayActivity;
import com.solretix.carjob.activity.MyFavorCompanyActivity;
import com.solretix.carjob.activity.MyJobBiddingActivity;
import com.solretix.carjob.activity.MyResumeActivity;
import com.solretix.carjob.activity.MyResumeReviewActivity;
import com.solretix.carjob.activity.PhotosAndVideosGridActivity;
import com.solretix.carjob.activity.SettingActivity;
import com.solretix.carjob.activity.VideoOperationActivity;
import com.solretix.carjob.activity.VideoPlayerActivity;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.EnterpriseLevelItemVo;
import com.solretix.carjob.entity.ImageVo;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.BitmapDecoder;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.NetworkUtil;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.util.StringUtils;
import com.solretix.carjob.util.UriPathUtils;
import com.solretix.carjob.view.SpanTextBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MineFragment extends CarBaseFragment implements View.OnClickListener, PopupFragment.PopupClickListener {

    /**
     * Shared instance handed out by getInstance; onDestroy resets it to null so the next
     * getInstance call builds a fresh fragment.
     */
    static MineFragment instance;

    /**
     * Chooses what the shared popup buttons do: true routes tvRecordVideo, tvVideoInPhone and
     * tvConfirm to video actions, false to photo actions. The llNoVideo and llNoPhoto clicks set
     * it before the popup opens.
     */
    boolean isVideoMode = true;
    String imgHost = "";
    String videoHost = "";
    int currentPage = 1;

    SweetAlertDialog sweetDialog;
    /**
     * Static so other classes can post to it; it is null before onCreate and after onDestroy, so
     * callers must check it first.
     */
    public static Handler handler;

    /**
     * Double-checked lazy creation: the outer null check skips the lock once an instance exists,
     * and the inner check stops two threads from both creating one.
     */
    public static MineFragment getInstance() {
        if (instance == null) {
            synchronized (OpportunityFragment.class) {
                if (instance == null) {
                    instance = new MineFragment();
                }
            }
        }
        return instance;
    }

    ImageView settingsButton;
    LinearLayout myResumeLayout;
    LinearLayout postTotalLayout;
    LinearLayout deliveryTodayLayout;
    LinearLayout resumeReadLayout;
    LinearLayout collectedLayout;
    LinearLayout companyFavorLayout;
    LinearLayout msgLayout;
    TextView postTotalText;

    TextView deliveryTodayText;
    TextView resumeReadText;
    TextView collectedText;
    TextView companyFavorText;
    TextView msgText;

    TextView recordVideoText;
    TextView deleteTitleText;
    ArrayList<View> pageViews = new ArrayList<>();
    ViewPager viewPager;
    LinearLayout noVideoLayout;
    PageAdapter pagerAdapter;
    RadioGroup videoPhotoGroup;
    RadioButton videoRadio;
    RadioButton photoRadio;
    RadioGroup indicatorGroup;
    /**
     * 百分比
     */
    TextView resumePercentText;
    /**
     * Built once in onCreate and reused for every photo load: loading, empty-url and failed images
     * all show photo_default, with memory and disk caching and EXIF orientation honoured.
     */
    DisplayImageOptions imageOptions;

    /**
     * 视频
     */
    TextView videoHintText;
    ImageView videoThumbnail;
    ImageView playButton;
    /**
     * 当前视频
     */
    ImageVo currentVideo;
    /**
     * 从手机中获取照片, 缓存
     */
    ArrayList<EnterpriseLevelItemVo> photoItems = new ArrayList<>();
    /**
     * Position in photoItems of the photo chosen for deletion; tvConfirm reads it only when
     * isVideoMode is false.
     */
    int selectedIndex;
    // Set while TabCheckedListener or MineFragmentCheckListener updates the other radio group, so
    // that group's listener does not update back.
    boolean syncingFromIndicator;
    boolean syncingFromVideoPhoto;
    /**
     * 相机拍照的输出地址
     */
    Uri cameraImageUri;

    @Override
    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.info("MineFragment.createView");
        // Inflates with a null root, so the layout's root layout params are not applied against a
        // parent here.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.info("MineFragment.onCreate");
        super.onCreate(savedInstanceState);
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.photo_default)
                .showImageForEmptyUri(R.drawable.photo_default)
                .showImageOnFail(R.drawable.photo_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // Replaces any earlier static handler with one bound to this fragment instance.
        handler = new VideoThumbnailHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.info("MineFragment.onDestroy");
        if (handler != null) {
            // Drops only pending messages whose what is 0 before the static reference is cleared,
            // so nothing queued still reaches a destroyed fragment.
            handler.removeMessages(0);
            handler = null;
        }
        instance = null;
    }

    @Override
    void initView(View view) {

        // Formats today as a string and parses it back to a timestamp; the value is only logged.
        long timeN = DateUtils.parseDateCn(DateUtils.formatTodayCn());
        LogUtils.error("当前的时间的时间戳======" + timeN);

        settingsButton = (ImageView) findView(view, R.id.ivSettings);
        viewPager = (ViewPager) findView(view, R.id.viewPager);
        videoPhotoGroup = (RadioGroup) findView(view, R.id.rgVideoAndPhoto);
        videoRadio = (RadioButton) findView(view, R.id.rbVideo);
        photoRadio = (RadioButton) findView(view, R.id.rbPhoto);
        indicatorGroup = (RadioGroup) findView(view, R.id.rgIndicator);
        resumePercentText = (TextView) findView(view, R.id.tvResumeComplishPercent);

        myResumeLayout = (LinearLayout) findView(view, R.id.llMyResume);
        postTotalLayout = (LinearLayout) findView(view, R.id.llPostTotal);
        deliveryTodayLayout = (LinearLayout) findView(view, R.id.llDeliveryToday);
        resumeReadLayout = (LinearLayout) findView(view, R.id.llResumeRead);
        collectedLayout = (LinearLayout) findView(view, R.id.llCollected);
        companyFavorLayout = (LinearLayout) findView(view, R.id.llCompanyFavor);
        msgLayout = (LinearLayout) findView(view, R.id.llMsg);

        postTotalText = (TextView) findView(view, R.id.tvPostTotal);
        deliveryTodayText = (TextView) findView(view, R.id.tvDeliveryToday);
        resumeReadText = (TextView) findView(view, R.id.tvResumeRead);
        collectedText = (TextView) findView(view, R.id.tvCollected);
        companyFavorText = (TextView) findView(view, R.id.tvCompanyFavor);
        msgText = (TextView) findView(view, R.id.tvMsg);
        settingsButton.setOnClickListener(this);
        myResumeLayout.setOnClickListener(this);
        postTotalLayout.setOnClickListener(this);
        deliveryTodayLayout.setOnClickListener(this);
        resumeReadLayout.setOnClickListener(this);
        collectedLayout.setOnClickListener(this);
        companyFavorLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);

        // touch listener
        findView(view, R.id.rlTitleBar).setOnTouchListener(new MineFragmentTouchListener(this));
        // initPagerViews must run before loadMineData so pageViews, pagerAdapter and the indicator
        // buttons exist before any loaded data needs them.
        initPagerViews();
        loadMineData();
    }

    /**
     * 我的界面信息
     */
    public void loadMineData() {
        // Empties the photo list first, because addImages only appends; a reload would otherwise
        // keep the previous load's photos.
        photoItems.clear();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("por", "700");
        params.addBodyParameter("userId", CarApplication.getLoginUserId());

        // Both read times fall back to the current time in whole seconds when nothing is stored;
        // integer division drops the milliseconds, so 1500 ms gives 1. Appending "" turns the long
        // into the string the request needs.
        String readTime = SpUtils.getValue(activity, "READ_SYSTEM_TIME", System.currentTimeMillis() / 1000) + "";
        String readCTime = SpUtils.getValue(activity, "READ_COMPANY_TIME", System.currentTimeMillis() / 1000) + "";
        params.addBodyParameter("readTime", readTime);
        params.addBodyParameter("readCTime", readCTime);

        // The callback receives the fragment and the same params object.
        httpUtils.send("https://api.service.example/app_v1.0/", params, new MineFragmentInfoCallback(this, params));
    }

    /**
     * 视频播放和点击事件
     */
    @Override
    public void onClick(View v) {
        // Handles clicks from the fragment's own views, from the pager pages, and from popup
        // panels whose ids were passed to setClickedIds.
        switch (v.getId()) {
            case R.id.ivPlay:
                // A blank video url makes the play button do nothing.
                if (StringUtils.isNotBlank(currentVideo.getUrl())) {
                    // Network type -1 only shows a toast, 1 opens the player at once, and 0 first
                    // shows a dialog warning about non-Wi-Fi data cost, whose confirm goes to
                    // MineFragmentPlayConfirmListener. Any other value does nothing.
                    switch (NetworkUtil.getNetworkType(activity)) {
                        case -1:
                            showToast("请检查当前网络状态");
                            break;
                        case 1:
                            Intent intent = new Intent(activity, VideoPlayerActivity.class);
                            intent.putExtra(VideoPlayerActivity.extraVideoUrl, currentVideo.getUrl());
                            startActivity(intent);
                            break;
                        case 0:
                            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("温馨提示")
                                    .setContentText("您正在使用非Wi-Fi网络，观看视频将会产生较大资费，确定要继续观看吗?")
                                    .setCancelText("取消")
                                    .setConfirmText("继续观看")
                                    .showCancelButton(true)
                                    .showContentText(true)
                                    .setCancelClickListener(new MineFragmentDismissListener(this))
                                    .setConfirmClickListener(new MineFragmentPlayConfirmListener(this))
                                    .show();
                            break;
                    }
                }
                break;
            case R.id.ivSettings:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.llMyResume:
                // 去我的简历
                startActivity(new Intent(activity, MyResumeActivity.class));
                break;
            case R.id.llPostTotal: //竞标
                startActivity(new Intent(activity, MyJobBiddingActivity.class));
                // The bidding counter is reset to "0" locally as soon as its screen opens; the
                // server count is not re-read here.
                postTotalText.setText("0");
                break;
            case R.id.llDeliveryToday:
                // 投递沟通
                startActivity(new Intent(activity, MyDeliveryTodayActivity.class));
                break;
            case R.id.llResumeRead:
                // 简历浏览
                startActivity(new Intent(activity, MyResumeReviewActivity.class));
                break;
            case R.id.llCollected:
                // 收藏的工作
                startActivityForResult(new Intent(activity, MyCollectionActivity.class), 3);
                break;
            case R.id.llCompanyFavor:
                // 关注的公司
                startActivityForResult(new Intent(activity, MyFavorCompanyActivity.class), 3);
                break;
            case R.id.llMsg:
                // 消息
                startActivity(new Intent(activity, MsgActivity.class));
                msgText.setText("0");
                break;
            case R.id.llNoVideo:
                // The mode is set before the popup opens because the popup's buttons read it when
                // clicked.
                isVideoMode = true;
                showPopup(R.layout.pop_video_select, true);
                break;
            case R.id.llNoPhoto:
                // 添加相片, 弹出选择
                isVideoMode = false;
                showPopup(R.layout.pop_video_select, false);
                break;
            case R.id.tvRecordVideo:
                // 去录制视频, 或者拍照
                if (isVideoMode) {
                    startActivity(new Intent(activity, VideoOperationActivity.class));
                } else {
                    // The camera branch needs mounted external storage; without it a toast is
                    // shown and break leaves the switch before any MediaStore entry is made.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        LogUtils.info("SD card is not avaiable/writeable right now.");
                        showToast("没有sdk卡");
                        break;
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    // Inserting empty ContentValues creates a new image row whose Uri is handed to
                    // the camera as EXTRA_OUTPUT, so the full-size picture is written there; the
                    // result comes back under request code 1.
                    cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tvVideoInPhone:
                Intent intent = new Intent(activity, PhotosAndVideosGridActivity.class);
                if (!isVideoMode) {
                    // Only the free photo slots may be picked: with 1 photo already held, 3 - 1 =
                    // 2. Video mode opens the same picker without waiting for a result.
                    intent.putExtra("maxPicNumToUpload", 3 - photoItems.size());
                    startActivityForResult(intent, 2);
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.tvConfirm:
                HttpUtils httpUtils = new HttpUtils();
                RequestParams params = new RequestParams();
                params.addBodyParameter("por", "703");
                // The attachment to delete is the current video in video mode, or
                // photoItems[selectedIndex] in photo mode.
                params.addBodyParameter("attachmentId", isVideoMode ? currentVideo.getId() : photoItems.get(selectedIndex).getId());
                httpUtils.send("https://api.service.example/app_v1.0/", params, new MineFragmentDeleteCallback(this, params));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the camera shot, 2 the picker selection, 3 a return from the collection or
        // favoured-company lists.
        switch (requestCode) {
            case 1: // 拍摄照片功能
                if (resultCode == Activity.RESULT_OK) {
                    if (cameraImageUri != null) {
                        File uploadFile = null;
                        Bitmap bitmap = null;
                        // Target file for a re-encoded copy, named by the current time in
                        // milliseconds at the external storage root.
                        File picture = new File(Environment.getExternalStorageDirectory(),
                                System.currentTimeMillis() + ".jpg");
                        // uploadFile starts as the camera's own file and is swapped for the
                        // re-encoded copy only if decoding and compressing both succeed.
                        String uripath = UriPathUtils.getPath(activity, cameraImageUri);
                        uploadFile = new File(uripath);
                        try {
                            bitmap = BitmapDecoder.decodeFile(uripath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            FileOutputStream outputStream = null;
                            try {
                                outputStream = new FileOutputStream(picture);
                                // Re-encodes as JPEG at quality 100.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                uploadFile = picture;
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    // Flushing and closing in finally runs whether or not compress
                                    // threw; any error here is only printed.
                                    outputStream.flush();
                                    outputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        RequestParams params = new RequestParams();
                        HttpUtils httpUtils = new HttpUtils();
                        LogUtils.info(uploadFile.getAbsolutePath() + uploadFile.exists() + uploadFile.length());
                        params.addBodyParameter("file", uploadFile);
                        params.addBodyParameter("por", "702");
                        params.addBodyParameter("userId", CarApplication.getLoginUserId());
                        // The re-encoded file is passed to the callback together with the request
                        // params.
                        httpUtils.send("https://api.service.example/app_v1.0/", params, new MineFragmentUploadCallback(this, params, picture));
                    }
                }
                break;
            case 2:
                LogUtils.info("REQUEST_SELECT_IMG onActivityResult ");
                // Nothing happens when the picker returns no data.
                if (data != null) {
                    ArrayList<ImageVo> images = (ArrayList<ImageVo>) data.getSerializableExtra("images");
                    LogUtils.info("REQUEST_SELECT_IMG size==" + images.size());
                    // New picks are appended, the photo pages redrawn, and the pager moved to the
                    // last filled photo: with 2 photos it goes to page 1.
                    addImages(images);
                    refreshPhotoViews();
                    // 跳到最后一张图片
                    viewPager.setCurrentItem(photoItems.size() - 1);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    loadMineData();
                }
                break;
        }
    }

    /**
     * 根据 images 填充photoItems
     */
    void addImages(ArrayList<ImageVo> images) {
        // Takes at most the first three picked images; the rest are ignored.
        int addSize = images.size() > 3 ? 3 : images.size();
        for (int i = 0; i < addSize; i++) {
            String url = images.get(i).getUrl();
            EnterpriseLevelItemVo item = new EnterpriseLevelItemVo();
            item.setUrl(url);
            item.setDescribe("");
            item.setFile_type("1");
            // The attachment id is kept so a later delete can send it.
            item.setId(images.get(i).getId());
            photoItems.add(item);
        }
    }

    /**
     * 刷新图片
     */
    final void refreshPhotoViews() {
        // 取3去实际的photo, 剩下的设置为默认图片
        int defaultPhotoSize = 3 - photoItems.size();

        // Photo i fills page i: its "no photo" placeholder is hidden and the image is loaded by
        // url with imageOptions.
        int photoSize = photoItems.size();
        for (int i = 0; i < photoSize; i++) {
            View view = pageViews.get(i);

            // 设置不为空的图片
            ((LinearLayout) findView(view, R.id.llNoPhoto)).setVisibility(View.GONE);
            ImageView imageView = (ImageView) findView(view, R.id.ivPhoto);
            String url = photoItems.get(i).getUrl();
            ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
        }

        // 设置为空的图片为默认图片
        for (int i = 0; i < defaultPhotoSize; i++) {
            // pageViews holds 4 pages with the video last, so size - 1 leaves it out. With 1
            // photo, defaultPhotoSize is 2 and the indices are 4 - 1 - 2 + 0 = 1 and 2, so pages 1
            // and 2 show the placeholder and page 0 keeps the photo.
            View view = pageViews.get(pageViews.size() - 1 - defaultPhotoSize + i);

            ((LinearLayout) findView(view, R.id.llNoPhoto)).setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) findView(view, R.id.ivPhoto);
            imageView.setImageResource(R.drawable.photo_default);
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and re-add
        // every page, showing the updated views.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化viewpager
     */
    private void initPagerViews() {
        // Clearing first keeps repeated calls from stacking extra pages.
        pageViews.clear();
        for (int i = 0; i < 3; i++) {
            View nextViewPage = View.inflate(activity, R.layout.pic_pager, null);
            LinearLayout layout = (LinearLayout) findView(nextViewPage, R.id.llNoPhoto);
            layout.setOnClickListener(this);
            // 设置图片点击事件
            ImageView imageView = (ImageView) findView(nextViewPage, R.id.ivPhoto);
            // Each photo page gets its own listeners carrying its index i, which matches that
            // photo's index in photoItems.
            imageView.setOnClickListener(new MineFragmentImageClickListener(this, i));
            imageView.setOnLongClickListener(new MineFragmentImageLongClickListener(this, i));

            pageViews.add(nextViewPage);
        }
        // The video page is added after the three photo pages, so it always sits at index 3.
        View videoPage = View.inflate(activity, R.layout.video_pager, null);

        videoHintText = (TextView) findView(videoPage, R.id.vedio_text_viewpager);

        // The text between the {} delimiters gets the highlight colour and the rest the normal
        // colour.
        CharSequence charSequence = SpanTextBuilder
                .from("没有视频?\n开始录制属于自己的 {45s}视频秀")
                .setDelimiters("{}")
                .setHighlightColor(-813056)
                .setNormalColor(-1)
                .build();
        videoHintText.setText(charSequence);
        noVideoLayout = (LinearLayout) findView(videoPage, R.id.llNoVideo);
        videoThumbnail = (ImageView) findView(videoPage, R.id.ivVideoThumbnail);
        videoThumbnail.setOnLongClickListener(new VideoLongClickListener(this));
        playButton = (ImageView) findView(videoPage, R.id.ivPlay);
        playButton.setOnClickListener(this);
        // The video page starts in its empty state: play button hidden and the no-video prompt
        // shown and clickable.
        playButton.setVisibility(View.GONE);
        noVideoLayout.setVisibility(View.VISIBLE);
        noVideoLayout.setOnClickListener(this);
        pageViews.add(videoPage);

        pagerAdapter = new PageAdapter(pageViews);

        viewPager.setAdapter(pagerAdapter);
        indicatorGroup.removeAllViews();
        int size = pageViews.size();
        for (int i = 0; i < size; i++) {
            RadioButton button = (RadioButton) View.inflate(activity, R.layout.radio_indicator, null);
            // Each indicator button's id is set to its page index 0 to 3, so a checked id can be
            // used directly as a page number.
            button.setId(i);
            indicatorGroup.addView(button);
        }
        indicatorGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        videoPhotoGroup.setOnCheckedChangeListener(new MineFragmentCheckListener(this));
        viewPager.setOnPageChangeListener(new MineFragmentPageListener(this));
        // Checking button 0 after the listeners are attached fires TabCheckedListener, so the
        // first page starts selected.
        indicatorGroup.check(0);
    }

    /**
     * 初始化弹出框
     */
    void showPopup(int layoutId, boolean isVideo) {
        // The panel's listed ids are reported to this fragment as the popup listener, and tapping
        // outside dismisses it.
        View panelView = View.inflate(activity, layoutId, null);
        PopupFragment popupFragment = PopupFragment.createBuilder(activity, fragmentManager)
                .setCancelableOnTouchOutside(true)
                .setPanelView(panelView)
                .setClickedIds(new int[]{
                        R.id.tvRecordVideo, R.id.tvVideoInPhone, R.id.tvCancel,
                        R.id.tvConfirm, R.id.tvCancel
                })
                .setListener(this)
                .show();

        // The delete layout gets a title naming a video or an image; any other layout gets its
        // first button labelled for filming video or taking a photo.
        if (layoutId == R.layout.pop_video_delete) {
            deleteTitleText = (TextView) popupFragment.findPanelView(R.id.tvDeleteTitle);
            if (isVideo) {
                deleteTitleText.setText("是否删除此视频？");
            } else {
                deleteTitleText.setText("是否删除此图片？");
            }
        } else {
            recordVideoText = (TextView) popupFragment.findPanelView(R.id.tvRecordVideo);
            if (isVideo) {
                recordVideoText.setText("拍摄");
            } else {
                recordVideoText.setText("拍照");
            }
        }
    }

    /**
     * PageAdapter
     */
    class PageAdapter extends PagerAdapter {

        /**
         * Holds the same list object the fragment fills, not a copy.
         */
        private List<View> pageViews;

        public PageAdapter(List<View> views) {
            pageViews = views;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The pages are the views themselves, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The stored view is added to the container and returned as the page key.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so nothing is restored after recreation.
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes each notifyDataSetChanged destroy and rebuild all
            // pages.
            return POSITION_NONE;
        }
    }
}
