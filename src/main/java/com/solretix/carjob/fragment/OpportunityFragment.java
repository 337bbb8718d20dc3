/*
 * Drives a job-listing screen that shows three paged job lists (high salary, newest, nearby) in a
 * ViewPager, plus an alternative Baidu map view, all filtered by one shared SearchRequestVo.
 * initView finds the widgets, builds JobPagerAdapter (which needs the header, switch and footer
 * views already found) and starts a task that loads the user profile; applyUserProfile turns that
 * profile into search conditions, then either starts locating or hands the expected cities to a
 * background task. Location fixes flow through LocationReceiver into applyLocation, which centres
 * the map and, on the first fix after a reset, captures the city and address. onRefresh and
 * onLoadMore pick the adapter of the checked sort tab and call loadJobs, which posts the filters
 * with that tab's page counter; the filter screen sends new conditions back through
 * onActivityResult.
 */
package com.solretix.carjob.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.activity.HomeActivity;
import com.solretix.carjob.activity.MoreActivity;
import com.solretix.carjob.activity.MsgActivity;
import com.solretix.carjob.adapter.JobListAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.LoginVo;
import com.solretix.carjob.entity.LoginVo.ExpectCity;
import com.solretix.carjob.entity.LoginVo.ExpectProfession;
import com.solretix.carjob.entity.SalaryVo;
import com.solretix.carjob.entity.SearchRequestVo;
import com.solretix.carjob.entity.SelectedCity;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.util.StringUtils;
import com.solretix.carjob.view.pullview.AbPullListView;
import com.solretix.carjob.view.pullview.PullListener;
import com.solretix.carjob.view.showtips.ShowTipsBuilder;
import com.solretix.carjob.view.showtips.ShowTipsView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.etiennelawlor.quickreturn.library.enums.QuickReturnViewType;
import com.etiennelawlor.quickreturn.library.listeners.QuickReturnListViewOnScrollListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click handler for every button it registers and as the pull listener of all three
 * job lists, so onClick, onRefresh and onLoadMore dispatch on the view id or the checked sort tab.
 */
public class OpportunityFragment extends CarBaseFragment implements View.OnClickListener, PullListener {

	int sortTabCode = 101;
	/**
	 * Shared single instance; onDestroy sets it back to null so the next getInstance call builds a
	 * fresh fragment.
	 */
	private static OpportunityFragment instance;

	public OpportunityFragment() {
		LogUtils.error("OpportunityFragment.constructor");
		
	}

	/**
	 * Double-checked creation: the outer null test skips the lock once an instance exists, and the
	 * inner test stops two threads that both saw null from each building one.
	 */
	public static OpportunityFragment getInstance() {
		if (instance == null) {
			synchronized (OpportunityFragment.class) {
				if (instance == null) {
					instance = new OpportunityFragment();
				}
			}
		}
		return instance;
	}

	View titleBar; //标题栏外框
	View backButton; //地图的返回按钮
	View mapTitle;
	View tabBar; //底部tab栏
	ImageView searchButton;
	RadioGroup filterGroup;
	ViewPager viewPager;
	CheckBox cardListSwitch;
	AbPullListView jobListView;
	MapView mapView;
	View headerBar;

	JobPagerAdapter pagerAdapter;

	TextView filterDescription;
	View locationProgress;
	ImageView refreshButton;
	ImageView viewSwitch;
	JobListAdapter cardAdapter;

	/**
	 * City and address of the first fix after a reset; city is sent with every job request and is
	 * cleared when the filter screen returns no city name or when locating yields no address.
	 */
	String city = "";
	String address = "";
	final int startPage = 1;

	/**
	 * 像别的模块发送筛选条件
	 */
	private static final int REQUEST_CODE = 1;

	@Override
	View createView(LayoutInflater inflater, ViewGroup container,
					Bundle savedInstanceState) {
		LogUtils.info("OpportunityFragment.createView");

		emptyView = inflater.inflate(R.layout.empty_job_list, null);
		View view = inflater.inflate(R.layout.fragment_opportunity, null);
		return view;
	}

	/**
	 * True until applyLocation handles a fix; resetPaging and the nearby-tab refresh set it again
	 * so the next fix updates the city, address and filter text.
	 */
	boolean firstLocate = true;
	boolean resumed = false;

	/**
	 * Page counters, one for each sort tab; onRefresh resets the current tab's counter to 1, while
	 * onLoadMore sends it unchanged to loadJobs.
	 */
	int moneyPage = 1;
	int distancePage = 1;
	int newPage = 1;
	int otherPage = 1;

	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.icon_head_defualt_s)
			.showImageForEmptyUri(R.drawable.icon_head_defualt_s)
			.showImageOnFail(R.drawable.icon_head_defualt_s).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true).build();


	TextView careerInfo;
	TextView mapDistance;
	ImageView companyLogo;

	private String companyReadTime = "";
	private String systemReadTime;
	String imgHost = "";

	/**
	 * Set by resetPaging and onActivityResult when the filters change; onRefresh clears the flag
	 * of the tab it reloads, so each flag marks a tab whose list still shows results from older
	 * conditions.
	 */
	boolean needRefreshDistance;
	boolean needRefreshNew;
	boolean needRefreshMoney;

	/**
	 * Holds every filter sent by loadJobs; it is replaced wholesale by resetAndReload,
	 * applyUserProfile and the filter screen's result.
	 */
	SearchRequestVo searchRequest = new SearchRequestVo();

	ShowTipsView tipsView;
	byte tipStep = 0;
	boolean needShowTips = true;

	BaiduMap.OnMarkerClickListener markerClickListener = new OpportunityFragmentMarkerClickListener(this);
	LocationClient locationClient;
	LocationReceiver locationListener = new LocationReceiver();
	BitmapDescriptor myLocationIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_mylocation_overlay);
	boolean mapReady = true;
	BaiduMap baiduMap;

	View popView;
	BitmapDescriptor overlayIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_overlay);
	/**
	 * Selections passed to and returned from the filter screen; selectedCareers reuses
	 * SelectedCity with cityId holding the profession id and region holding its name.
	 */
	ArrayList<SelectedCity> selectedCities = new ArrayList<SelectedCity>();
	ArrayList<SelectedCity> selectedCareers = new ArrayList<SelectedCity>();
	SalaryVo salary = new SalaryVo();

	Marker clickedMarker = null;
	Marker locationMarker = null;
	View emptyView;
	QuickReturnListViewOnScrollListener quickReturnListener;
	
	/**
	 * Used by callers to decide between map and list behaviour; visibility of the map view is the
	 * only record of which mode is active.
	 */
	public boolean isMapVisible(){
		return mapView.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * 转换到地图显示
	 */
	private void switchToMap(){
		// Shows the map, hides the pager and the list controls, and animates the header back to
		// its resting position so the map title is not left scrolled off screen.
		viewSwitch.setImageResource(R.drawable.icon_swich);

		mapView.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.GONE);
		resetHeaderOffset();

		mapTitle.setVisibility(View.VISIBLE);
		filterGroup.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		cardListSwitch.setVisibility(View.GONE);
	}

	/**
	 * Animates the header from its current quick-return offset back to 0 over 100 ms; for example
	 * a header hidden at -48 px slides down to 0.
	 */
	final void resetHeaderOffset() {
		float offset = headerBar.getTranslationY();
		ObjectAnimator mover = ObjectAnimator.ofFloat(headerBar, "translationY",
				offset, 0);
		mover.setDuration(100);
		mover.start();
	}

	public boolean isHeaderShown(){
		// A non-zero offset means the quick-return listener has scrolled the bars away; the views
		// are reset and false is returned, so the first call only reveals them and a later call
		// returns true.
		if(tabBar.getTranslationY() != 0){
			quickReturnListener.resetViews();
			return false;
		}
		return true;
	}

	/**
	 * 转换到列表显示
	 */
	public void switchToList(){
		// Restores the list mode and resets the quick-return views so the title and bottom bars
		// reappear even if they were scrolled away before switching.
		viewSwitch.setImageResource(R.drawable.icon_swich_map);
		//激活列表显示相关的控件
		mapView.setVisibility(View.GONE);
		titleBar.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.VISIBLE);
		mapTitle.setVisibility(View.GONE);
		filterGroup.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.GONE);
		cardListSwitch.setVisibility(View.VISIBLE);
		quickReturnListener.resetViews();
	}

	protected boolean needReload;

	/**
	 * Does nothing before the fragment has an activity; otherwise selects this tab in HomeActivity
	 * and resets paging, which also starts a new location round.
	 */
	public void reloadData() {
		if(activity != null) {
			((HomeActivity) activity).selectOpportunityTab();
			needReload = true;
			resetPaging();
		}
	}
	
	/**
	 * Unlike reloadData, discards all search conditions and selections before resetting paging; it
	 * casts activity without a null check, so it must run while attached.
	 */
	public void resetAndReload(){ //重置界面中的筛选条件，重新获取数据
		((HomeActivity) activity).selectOpportunityTab();
		needReload = true;
		searchRequest = new SearchRequestVo();
		selectedCareers.clear();
		selectedCities.clear();
		salary = new SalaryVo();
		resetPaging();
	}
	
	/**
	 * Returns all tabs to page 1, marks every tab for refresh and re-arms firstLocate before
	 * locating, so the fix that follows refreshes the city and filter text.
	 */
	final void resetPaging(){
		firstLocate = true;
		moneyPage = 1;
		distancePage = 1;
		newPage = 1;
		otherPage = 1;
		needRefreshNew = true;
		needRefreshDistance = true;
		needRefreshMoney = true;
		startLocating();
	}
	@Override
	void initView(View view) {
		LogUtils.error("当前的时间的时间戳======" + System.currentTimeMillis() / 1000 + "当前的时间====" + DateUtils.formatTodayCn());
		// Stored read times are epoch seconds; when none is stored, the current time in seconds is
		// used, and both values are turned into strings for the request body.
		systemReadTime = SpUtils.getValue(activity, "READ_SYSTEM_TIME", System.currentTimeMillis() / 1000) + "";
		companyReadTime = SpUtils.getValue(activity, "READ_COMPANY_TIME", System.currentTimeMillis()/1000)+"";
		// Runs before any view is found, so the report does not depend on the layout.
		reportReadTimes();
		msgLayout = (RelativeLayout) findView(view, R.id.llMsg);
		msgLayout.setOnClickListener(this);
		msgNumber = (ImageView) findView(view, R.id.tvMsgNum);
		locationProgress = findView(view, R.id.progressBarLocation);

		//城市选择栏按钮
		filterDescription = (TextView) findView(view, R.id.tvFilterDescription);
		filterDescription.setOnClickListener(this);
		findView(view, R.id.llFilterDescription).setOnClickListener(this);

		//卡片列表切换按钮
		cardListSwitch = (CheckBox) findView(view, R.id.ivCardListSwitch);
		cardListSwitch.setOnClickListener(this);
		//地图的返回按钮
		backButton = findView(view, R.id.ivBack);
		backButton.setOnClickListener(this);
		//右上角搜索按钮
		searchButton = (ImageView) findView(view, R.id.ivSearch);
		searchButton.setOnClickListener(this);
		//地图左上角的标题
		mapTitle = findView(view, R.id.tvMapTitle);

		//切换不同排序方式的按钮组
		filterGroup = (RadioGroup) findView(view, R.id.rgJobFilter);
		// The check listener is attached before the pager exists, so any code in it that touches
		// the pager must tolerate a change fired during setup.
		filterGroup.setOnCheckedChangeListener(new OpportunityFragmentCheckListener(this));

		headerBar = findView(view, R.id.llHeaderBar);
		headerBar.setOnTouchListener(new OpportunityFragmentTouchListener(this));
		titleBar = findView(view, R.id.rlTitleBar);

		refreshButton = (ImageView) findView(view, R.id.ivRefresh);
		viewSwitch = (ImageView) findView(view, R.id.ivViewSwich);
		viewSwitch.setVisibility(View.INVISIBLE);
		refreshButton.setVisibility(View.INVISIBLE);
		refreshButton.setOnClickListener(this);
		viewSwitch.setOnClickListener(this);

		popView = View.inflate(activity, R.layout.pop_map, null);
		careerInfo = (TextView) findView(popView, R.id.tvCareerInfo);
		mapDistance = (TextView) findView(popView, R.id.tvMapDistance);
		companyLogo = (ImageView) findView(popView, R.id.ivCompanyLogo);

		viewPager = (ViewPager) findView(view, R.id.viewPager);
		viewPager.setOffscreenPageLimit(3);
		// Must follow the lookups above: the adapter constructor reads cardListSwitch, headerBar,
		// viewSwitch and refreshButton and would fail if they were still null.
		pagerAdapter = new JobPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new OpportunityFragmentPageListener(this));
		// Starts with the first page (high salary) as the current list, matching
		// pagerAdapter.jobAdapters index 0 used by onRefresh for rbMoney.
		jobListView = pagerAdapter.jobViews.get(0);

		mapView = (MapView) findView(view, R.id.bmapView);
		mapView.setVisibility(View.GONE);
		baiduMap = mapView.getMap();
		baiduMap.setOnMarkerClickListener(markerClickListener);

		// The profile task runs after the map and pager are ready, because applyUserProfile can
		// call resetPaging, which uses baiduMap, and updateFilterText, which uses
		// filterDescription.
		needReload = true;
		new OpportunityFragmentLoadUserTask(this).execute();
	}

	public void applyUserProfile(LoginVo loginResponse){
		//初始化搜索设置
		searchRequest = new SearchRequestVo();
		selectedCareers.clear();
		selectedCities.clear();
		salary = new SalaryVo();
		ArrayList<ExpectProfession> professions = loginResponse.getExpectProfession();
		StringBuilder tag = new StringBuilder("");
		ExpectProfession profession;
		// Only the first three professions fill the id slots and the tag text, but the loop below
		// copies every profession into selectedCareers; with a null list the career name and
		// selections stay empty.
		if (professions != null) {
			if (professions.size() > 0) {
				profession = professions.get(0);
				searchRequest.setProfessionId1(profession.getId());
				tag.append(profession.getProfession());
			}
			if (professions.size() > 1) {
				profession = professions.get(1);
				searchRequest.setProfessionId2(profession.getId());
				tag.append(" ").append(profession.getProfession());
			}
			if (professions.size() > 2) {
				profession = professions.get(2);
				searchRequest.setProfessionId3(profession.getId());
				tag.append(" ").append(profession.getProfession());
			}
			searchRequest.setCareerName(tag.toString());
			for (ExpectProfession p : professions) {
				SelectedCity cc = new SelectedCity();
				cc.cityId = p.getId();
				cc.region = p.getProfession();
				selectedCareers.add(cc);
			}
		}
		if (StringUtils.isNotBlank(loginResponse.getWork_type())) {
			searchRequest.setType(loginResponse.getWork_type());
		}
		// Work type codes 2, 3 and 4 map to full-time, part-time and internship text; any other
		// code leaves the type description unset.
		if ("2".equals(searchRequest.getType())) {
			searchRequest.setCareerTypeDescription("全职");
		} else if ("3".equals(searchRequest.getType())) {
			searchRequest.setCareerTypeDescription("兼职");
		} else if ("4".equals(searchRequest.getType())) {
			searchRequest.setCareerTypeDescription("实习");
		}
		// Negotiable pay overrides the pay amount and gives wage type 2, shown as 面议.
		if ("1".equals(loginResponse.getNegotiable())) {
			salary = new SalaryVo();
			salary.setWageTypes(2);
		} else {
			// A missing or non-numeric pay keeps 0, which matches none of the ranges below and so
			// ends in wage type 1 with an empty description.
			float lowPrice = 0.0f;
			try {
				lowPrice = Float.parseFloat(loginResponse.getPay());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Each range is closed at its low end and open at its high end; for example pay 12
			// gives wage type 3, low "10", high "15", and the text 年薪 10w-15w.
			if (0 < lowPrice && lowPrice < 5) {
				salary = new SalaryVo();
				salary.setWageTypes(3);
				salary.setSalaryLow("3");
				salary.setSalaryHigh("5");
			} else if (5 <= lowPrice && lowPrice < 10) {
				salary = new SalaryVo();
				salary.setWageTypes(3);
				salary.setSalaryLow("5");
				salary.setSalaryHigh("10");
			} else if (10 <= lowPrice && lowPrice < 15) {
				salary = new SalaryVo();
				salary.setWageTypes(3);
				salary.setSalaryLow("10");
				salary.setSalaryHigh("15");
			} else if (15 <= lowPrice && lowPrice < 20) {
				salary = new SalaryVo();
				salary.setWageTypes(3);
				salary.setSalaryLow("15");
				salary.setSalaryHigh("20");
			} else if (20 <= lowPrice && lowPrice < 30) {
				salary = new SalaryVo();
				salary.setWageTypes(3);
				salary.setSalaryLow("20");
				salary.setSalaryHigh("30");
			} else if (30 <= lowPrice && lowPrice < 50) {
				salary = new SalaryVo();
				salary.setWageTypes(3);
				salary.setSalaryLow("30");
				salary.setSalaryHigh("50");
			} else if (50 <= lowPrice && lowPrice < 80) {
				salary = new SalaryVo();
				salary.setWageTypes(3);
				salary.setSalaryLow("50");
				salary.setSalaryHigh("80");
			} else if (80 <= lowPrice && lowPrice < 120) {
				salary = new SalaryVo();
				salary.setWageTypes(3);
				salary.setSalaryLow("80");
				salary.setSalaryHigh("120");
			} else if (120 <= lowPrice && lowPrice < 200) {
				salary = new SalaryVo();
				salary.setWageTypes(3);
				salary.setSalaryLow("120");
				salary.setSalaryHigh("200");
			} else if (200 <= lowPrice && lowPrice < 300) {
				salary = new SalaryVo();
				salary.setWageTypes(3);
				salary.setSalaryLow("200");
				salary.setSalaryHigh("300");
			} else if (300 <= lowPrice) {
				salary = new SalaryVo();
				salary.setWageTypes(3);
				salary.setSalaryLow("300");
				salary.setSalaryHigh("");
			} else {
				// Reached for zero, negative and unparsed pay.
				salary = new SalaryVo();
				salary.setWageTypes(1);
			}

		}
		String salaryString = "";
		// Builds the display text from the wage type: 1 gives an empty string, 2 the negotiable
		// text, 3 yearly amounts in w, 4 monthly amounts in 元, each using an open-ended form when
		// one bound is blank.
		switch (salary.getWageTypes()) {
		case 1:
			salaryString = "";
			break;
		case 2:
			salaryString = "面议";
			break;
		case 3:
			if (StringUtils.isBlank(salary.getSalaryHigh())) {
				salaryString = String.format("年薪 %sw以上", salary.getSalaryLow());
			} else {
				salaryString = String.format("年薪 %sw-%sw",
						salary.getSalaryLow(), salary.getSalaryHigh());
			}
			break;
		case 4:
			// For monthly pay a blank high bound means "or more" and a blank low bound means "or
			// less"; for example low "" and high "5000" gives 月薪 5000元以下.
			if (StringUtils.isBlank(salary.getSalaryHigh())) {
				salaryString = String.format("月薪 %s元以上", salary.getSalaryLow());
			} else if (StringUtils.isBlank(salary.getSalaryLow())) {
				salaryString = String.format("月薪 %s元以下",
						salary.getSalaryHigh());
			} else {
				salaryString = String.format("月薪 %s-%s元", salary.getSalaryLow(),
						salary.getSalaryHigh());
			}
			break;
		default:
			break;
		}
		// Copies the salary choice into the search request, since loadJobs reads salary only from
		// searchRequest.
		salary.setSalaryDescription(salaryString);
		searchRequest.setWageTypes(salary.getWageTypes());
		searchRequest.setSalaryLow(salary.getSalaryLow());
		searchRequest.setSalaryHigh(salary.getSalaryHigh());
		searchRequest.setSalaryDescription(salary.getSalaryDescription());

		ArrayList<ExpectCity> cities = loginResponse.getExpectCity();

		// With no expected city the fragment locates the user at once; with cities the work goes
		// to applyExpectCities and its task instead.
		if (cities == null || cities.size() == 0) {
			resetPaging();
		} else {
			applyExpectCities(cities);
		}
		updateFilterText();

	}

	private void applyExpectCities(ArrayList<ExpectCity> cities) {
		StringBuilder tag = new StringBuilder("");
		// Fills at most three city slots, each with level "2", and joins their names with spaces,
		// for example two cities give "A B" as the city name.
		if (cities.size() > 0) {
			ExpectCity c = cities.get(0);
			searchRequest.setCityId1(c.getId());
			searchRequest.setLevel1("2");
			tag.append(c.getCity());
		}
		if (cities.size() > 1) {
			ExpectCity c = cities.get(1);
			searchRequest.setCityId2(c.getId());
			searchRequest.setLevel2("2");
			tag.append(" ").append(c.getCity());
		}
		if (cities.size() > 2) {
			ExpectCity c = cities.get(2);
			searchRequest.setCityId3(c.getId());
			searchRequest.setLevel3("2");
			tag.append(" ").append(c.getCity());
		}
		searchRequest.setCityName(tag.toString());
		// The task receives a path under the app's external cache directory; getExternalCacheDir
		// can return null when external storage is unavailable, and this line would then throw.
		String path = activity.getExternalCacheDir()
				.getAbsolutePath();
		path += File.separator + "cityCache";
		new OpportunityFragmentCityTask(this, path, cities).execute();
	}

	final void updateFilterText() {
		// Joins seven filter parts with spaces and trims the result, so unset parts at the ends
		// leave no stray spaces; when everything is blank a hint asking the user to set conditions
		// is shown.
		String description = String.format("%s %s %s %s %s %s %s ",
				searchRequest.getKeyword(),
				searchRequest.getCityName(),
				searchRequest.getCareerName(),
				searchRequest.getSalaryDescription(),
				searchRequest.getExperienceDescription(),
				searchRequest.getCareerTypeDescription(),
				searchRequest.getCompanyTypeDescription());
		description = description.trim();
		if(StringUtils.isNotBlank(description)){
			filterDescription.setText(description);
		}else{
			filterDescription.setText("点击可设置职位检索条件");
		}
		// Removes the location refresh icon that showLocationText adds in nearby mode.
		filterDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}
	
	/**
	 * 上报已读时间到服务器
	 */
	private void reportReadTimes() {
		// Sends the stored read times to the server; the response is handled by
		// OpportunityFragmentMessageCallback, which also gets the parameters.
		HttpUtils utils = new HttpUtils();
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "901");
		params.addBodyParameter("userId", CarApplication.getLoginUserId());
		params.addBodyParameter("readSTime",systemReadTime);
		params.addBodyParameter("readCTime",companyReadTime);
		utils.send("https://api.jobs.example/app_v1.0/", params, new OpportunityFragmentMessageCallback(this, params));
	}

	public void startLocating(){
		// Clearing the map removes the old location marker and any job markers before the next fix
		// adds a new marker.
		baiduMap.clear();
		//设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
				true, null));
		baiduMap.setMyLocationEnabled(true);

		// A location cached in the application object is applied at once without starting the
		// client; locating only runs when no fix has been cached.
		if(CarApplication.getInstance().lastLocation == null){
			locationProgress.setVisibility(View.VISIBLE);
			// A client still waiting for its fix from an earlier call is stopped before it is replaced.
			if(locationClient != null){
				locationClient.stop();
			}
			locationClient = new LocationClient(activity.getApplicationContext()); // 声明LocationClient类
			locationClient.registerLocationListener(locationListener); // 注册监听函数
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
			option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
			option.setOpenGps(true);// 打开gps
			option.setCoorType("bd09ll");// 设置坐标类型
			option.setScanSpan(1000);// 0表示只定位一次
			locationClient.setLocOption(option);
			locationClient.start();
		}else{
			applyLocation(CarApplication.getInstance().lastLocation);
		}
	}

	/**
	 * Moves the blue location dot and the map camera to the fix at zoom 12 and adds a marker, then
	 * hides the progress indicator.
	 */
	private void applyLocation(BDLocation location){
		MyLocationData locData = new MyLocationData.Builder()
		.accuracy(location.getRadius())
		.latitude(location.getLatitude())
		.longitude(location.getLongitude()).build();
		baiduMap.setMyLocationData(locData);
		LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
		MapStatusUpdate u = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(12).target(ll).build());
		baiduMap.setMapStatus(u);
		addLocationMarker(ll);
		locationProgress.setVisibility(View.GONE);
		// Only the first fix after a reset updates the city, address and filter text; later fixes
		// just move the map.
		if(firstLocate){
			firstLocate = false;
			city = location.getCity();
			address = location.getAddrStr();
			// On the nearby tab the header shows the located address; on the other tabs it shows
			// the filter summary.
			if(filterGroup.getCheckedRadioButtonId() == R.id.rbDistance){
				showLocationText();
			}else{
				updateFilterText();
			}
			jobListView.stopRefresh();
		}
	}

	final void showLocationText() {
		// A blank address is taken as a failed fix: the city is cleared so requests carry no city
		// and the user is asked to allow location access.
		if(StringUtils.isNotBlank(address)){
			filterDescription.setText(address);
		}else{
			city = "";
			filterDescription.setText("当前位置定位失败，请在设置中开启位置识别授权");
		}
		filterDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_refresh, 0);
	}

	private void addLocationMarker(LatLng ll) {
		// The marker sits at z-index 9 with the location icon and is kept in locationMarker for
		// later use.
		MarkerOptions option = new MarkerOptions().position(ll).icon(myLocationIcon).zIndex(9).draggable(true);
		locationMarker = (Marker) baiduMap.addOverlay(option);
	}

	@Override
	public void onResume() {
		LogUtils.info("OpportunityFragment.onResume");

		// The map view must receive lifecycle calls from its host; it is resumed before
		// super.onResume so it is ready when the fragment becomes active.
		mapView.onResume();
		resumed = true;
		super.onResume();
		quickReturnListener.resetViews();
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.info("OpportunityFragment.onStart");
	}

	@Override
	public void onPause() {
		LogUtils.info("OpportunityFragment.onPause");
		mapView.onPause();
		resumed = false;
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.error("OpportunityFragment.onDestroy");
		LoadingDialog.close();
		// Stops location updates and drops the listener so no fix arrives after the views are
		// gone.
		if(locationClient != null){
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
			locationClient = null;
			locationListener = null;
		}
		if(baiduMap != null){
			// Each map teardown step is wrapped separately so a failure in one still lets the
			// other run.
			try{
				baiduMap.setMyLocationEnabled(false);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		if(mapView != null){
			try{
				mapView.onDestroy();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// Clearing activity makes reloadData a no-op afterwards, and clearing instance lets
		// getInstance create a new fragment.
		activity = null;
		instance = null;
	}

	class JobPagerAdapter extends PagerAdapter {
		/**
		 * Both lists are filled in the same order, so index 0, 1 and 2 are the high-salary, newest
		 * and nearby pages in both.
		 */
		List<AbPullListView> jobViews = new ArrayList<AbPullListView>();
		List<JobListAdapter> jobAdapters = new ArrayList<JobListAdapter>();

		public JobPagerAdapter() {
			// Starts the card switch checked, so refreshAll stores false for isCardViewDefault
			// after the first toggle.
			cardListSwitch.setChecked(true);
			for (int i = 0; i < 3; i++) {
				AbPullListView jobListView = (AbPullListView) View.inflate(activity, R.layout.listview_job, null);
				// The header offset for each list is posted, so it runs after headerBar has been
				// laid out.
				headerBar.post(new HeaderOffsetRunnable(this, OpportunityFragment.this, jobListView));
				int headerHeight = activity.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
				tabBar = ((HomeActivity)activity).getBottomMenu();
				int footHeight = DensityUtil.dip2px(activity, 48);

				LogUtils.info("headerHeight=="+headerHeight);
				LogUtils.info("footView.getMeasuredHeight()=="+footHeight);

				jobListView.setPullRefreshEnable(true);
				
				// Each list gets its own quick-return listener that hides the header upward by the
				// title bar height and the tab bar, view switch and refresh button downward by 48
				// dp; the field keeps the listener of the last list built.
				quickReturnListener = new QuickReturnListViewOnScrollListener.Builder(QuickReturnViewType.BOTH)
				.header(headerBar)
				.footer(tabBar)
				.footer(viewSwitch)
				.footer(refreshButton)
				.minHeaderTranslation(-headerHeight)
				.minFooterTranslation(footHeight)
				.isSnappable(true)
				.build();
				quickReturnListener.setListView(jobListView);
				jobListView.setOnScrollListener(quickReturnListener);
				
				jobListView.setAbOnListViewListener(OpportunityFragment.this);
				
				JobListAdapter adapter = new JobListAdapter(
						activity, new ArrayList<>());
				adapter.setCardMode(false);
				adapter.setListView(jobListView);
				jobListView.setAdapter(adapter);
				jobAdapters.add(adapter);
				jobViews.add(jobListView);
			}
			cardAdapter = new JobListAdapter(OpportunityFragment.this.activity, new ArrayList<>());
			cardAdapter.setCardMode(false);
		}

		/**
		 * 当列表类型切换时触发，刷新所有列表的界面
		 */
		void refreshAll(){
			// Toggles the card mode of all three list adapters and the separate card adapter
			// together so every view stays in the same mode.
			for(JobListAdapter adapter : jobAdapters){
				adapter.toggleCardMode();
			}
			cardAdapter.toggleCardMode();
			// Stores the inverse of the switch state as the default view preference.
			SpUtils.putValue(activity, "isCardViewDefault", !cardListSwitch.isChecked());
		}

		@Override
		public int getCount() {
			// Fixed at three pages, matching the three lists built in the constructor.
			return 3;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LogUtils.info("instantiateItem");
			// Pages reuse the prebuilt list views rather than inflating new ones, so a list keeps
			// its items when it is removed and added again.
			container.addView(jobViews.get(position));
			return jobViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix or a destroyed map is only logged; the client is not stopped, so it keeps
			// reporting.
			if (location == null || mapView == null) {
				LogUtils.error("定位失败");
				return;
			}
			// Caches the fix so later startLocating calls skip the client, then stops the client
			// after the first usable fix even though it was set to report every second.
			CarApplication.getInstance().lastLocation = location;
			applyLocation(location);
			if(locationClient != null){
				locationClient.stop();
			}
		}
	}

	private void loadJobs(final JobListAdapter adapter) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();

		//pushType: 1 高薪, 2 最新, 3 附近
		switch(filterGroup.getCheckedRadioButtonId()){
		case R.id.rbMoney:
			params.addBodyParameter("currentPage", String.valueOf(moneyPage));
			searchRequest.setPushType("1");
			break;
		case R.id.rbNew:
			params.addBodyParameter("currentPage", String.valueOf(newPage));
			searchRequest.setPushType("2");
			break;
		case R.id.rbDistance:
			params.addBodyParameter("currentPage",	String.valueOf(distancePage));
			searchRequest.setPushType("3");
			break;
		default:
			break;
		}
		params.addBodyParameter("city", city);
		params.addBodyParameter("por", "104");
		params.addBodyParameter("userId", CarApplication.getLoginUserId());
		params.addBodyParameter("pageSize", "10");
		// Coordinates are sent only when a fix has been cached; otherwise the request carries the
		// city and filters alone.
		if(CarApplication.getInstance().lastLocation != null){
			params.addBodyParameter("longitude", CarApplication.getInstance().lastLocation.getLongitude()+"");
			params.addBodyParameter("latitude", CarApplication.getInstance().lastLocation.getLatitude()+"");
		}
		
		params.addBodyParameter("cityId1", searchRequest.getCityId1());
		params.addBodyParameter("cityId2", searchRequest.getCityId2());
		params.addBodyParameter("cityId3", searchRequest.getCityId3());
		params.addBodyParameter("level1", searchRequest.getLevel1());
		params.addBodyParameter("level2", searchRequest.getLevel2());
		params.addBodyParameter("level3", searchRequest.getLevel3());
		params.addBodyParameter("professionId1", searchRequest.getProfessionId1());
		params.addBodyParameter("professionId2", searchRequest.getProfessionId2());
		params.addBodyParameter("professionId3", searchRequest.getProfessionId3());
		params.addBodyParameter("wageTypes", String.valueOf(searchRequest.getWageTypes()));
		params.addBodyParameter("salaryLow", searchRequest.getSalaryLow());
		params.addBodyParameter("salaryHigh", searchRequest.getSalaryHigh());
		params.addBodyParameter("experience", searchRequest.getExperience());
		params.addBodyParameter("type", searchRequest.getType());
		params.addBodyParameter("companyNature", searchRequest.getCompanyNature());
		params.addBodyParameter("pushType", searchRequest.getPushType());
		params.addBodyParameter("keyWord", searchRequest.getKeyword());
		// The callback receives the target adapter, so the results land in the list of the tab
		// that was checked when the request was built.
		utils.send("https://api.jobs.example/app_v1.0/", params, new JobListRequestCallback(this, adapter, params));
	}
	
	public void requestRefreshLayout(){
		// Posted to the refresh button so the slide-in runs after the current layout pass.
		refreshButton.post(new OpportunitySlideInRunnable(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack: //点击地图左上角的返回按钮
		case R.id.ivViewSwich:
			// The back button and the view switch share this toggle, deciding the direction from
			// the map's visibility.
			if (mapView.getVisibility() == View.VISIBLE) { //点击切换到列表的按钮
				switchToList();
			} else { //切换到地图显示
				switchToMap();
			}
			break;
		case R.id.llMsg:
			// The message badge is hidden and the message screen opened only when checkLogin
			// allows it.
			if(activity.checkLogin()){
				msgNumber.setVisibility(View.INVISIBLE);
				Intent intent = new Intent(activity, MsgActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ivCardListSwitch:
			pagerAdapter.refreshAll();
			break;
		case R.id.llFilterDescription:
		case R.id.tvFilterDescription:
			// On the nearby tab a tap on the filter text drops the cached fix and locates again;
			// on other tabs the case falls through and opens the filter screen like the search
			// button.
			if(filterGroup.getCheckedRadioButtonId() == R.id.rbDistance){
				CarApplication.getInstance().lastLocation = null;
				firstLocate = true;
				startLocating();
				break;
			}
		case R.id.ivSearch: //搜索按钮
			Intent intent = new Intent(activity, MoreActivity.class);
			// With no chosen first city, the located city name is passed so the filter screen
			// shows it; onActivityResult removes it again if it comes back unchanged.
			if(StringUtils.isBlank(searchRequest.getCityId1())){
				searchRequest.setCityName(city);
			}
			intent.putExtra(SearchRequestVo.class.getCanonicalName(), searchRequest);
			intent.putExtra(SelectedCity.class.getCanonicalName(), selectedCities);
			intent.putExtra("selectedCareerList", selectedCareers);
			intent.putExtra(SalaryVo.class.getCanonicalName(), salary);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.ivRefresh:
			// In list mode the tap acts on the current list; in map mode it marks a reload and
			// runs onRefresh for the checked tab.
			if(viewPager.getVisibility() == View.VISIBLE){
				jobListView.stopRefresh();
			}else{
				needReload = true;
				onRefresh();
			}
			break;
		case R.id.btNext:
			// Each Next tap removes the shown tip and shows the following one: step 1 points at
			// the sort tabs, step 2 at the search button with a close button.
			tipStep ++;
			((ViewGroup)activity.getWindow().getDecorView()).removeView(tipsView);
			if(tipStep == 1){
				View tips2 = View.inflate(activity, R.layout.tips_layout_2, null);
				tips2.findViewById(R.id.btNext).setOnClickListener(this);
				tipsView = new ShowTipsBuilder(activity)
                .setTarget(filterGroup)
                .setDismissOnTouch(true)
                .setContentView(tips2)
                .setOffset(10)
                .build();
				tipsView.show(activity);
			}else if(tipStep == 2){
				View tips3 = View.inflate(activity, R.layout.tips_layout_3, null);
				tips3.findViewById(R.id.btClose).setOnClickListener(this);
				tipsView = new ShowTipsBuilder(activity)
                .setTarget(searchButton)
                .setContentView(tips3)
                .setOffset(10)
                .build();
				tipsView.show(activity);
			}
			break;
		case R.id.btClose:
			((ViewGroup)activity.getWindow().getDecorView()).removeView(tipsView);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE:
			if (data != null) {
				switchToList();
				//city筛选区域
				selectedCities = (ArrayList) data.getSerializableExtra(SelectedCity.class.getCanonicalName());
				//薪资筛选结果
				salary = (SalaryVo) data
						.getSerializableExtra(SalaryVo.class.getCanonicalName());
				//职位筛选结果
				selectedCareers = (ArrayList) data
						.getSerializableExtra("selectedCareerList");
				//表单
				searchRequest  = (SearchRequestVo) data
						.getSerializableExtra(SearchRequestVo.class.getCanonicalName());
				// A blank city name clears the located city so requests carry none; a name equal
				// to the located city with no city id is the value filled in before opening the
				// screen, so it is cleared and is not shown as a chosen filter.
				if(StringUtils.isBlank(searchRequest.getCityName())){
					city = "";
				}else if(city.equals(searchRequest.getCityName()) && StringUtils.isBlank(searchRequest.getCityId1())){
					searchRequest.setCityName("");
				}
				needRefreshDistance = true;
				needRefreshNew = true;
				needRefreshMoney = true;
				otherPage = 1;
				needReload = true;
				// On the nearby tab the header keeps showing the address, so the filter text is
				// only rewritten on the other tabs.
				if(filterGroup.getCheckedRadioButtonId() != R.id.rbDistance){
					updateFilterText();
				}

				jobListView.stopRefresh();
			}
			break;
		}
	}

	RelativeLayout msgLayout;
	ImageView msgNumber;

	@Override
	public void onRefresh() { //列表下拉刷新
		LogUtils.info("onRefresh");
		// Pull-to-refresh resets only the checked tab's counter and refresh flag; with no tab
		// checked nothing is loaded.
		switch(filterGroup.getCheckedRadioButtonId()){
		case R.id.rbMoney:
			moneyPage = 1;
			needRefreshMoney = false;
			loadJobs(pagerAdapter.jobAdapters.get(0));
			break;
		case R.id.rbNew:
			newPage = 1;
			needRefreshNew = false;
			loadJobs(pagerAdapter.jobAdapters.get(1));
			break;
		case R.id.rbDistance:
			distancePage = 1;
			needRefreshDistance = false;
			loadJobs(pagerAdapter.jobAdapters.get(2));
			break;
		}
	}

	@Override
	public void onLoadMore() {
		LogUtils.info("onLoadMore");
		// Loads the next page for the checked tab without resetting its counter, using the same
		// tab-to-adapter order as onRefresh.
		switch(filterGroup.getCheckedRadioButtonId()){
		case R.id.rbMoney:
			loadJobs(pagerAdapter.jobAdapters.get(0));
			break;
		case R.id.rbNew:
			loadJobs(pagerAdapter.jobAdapters.get(1));
			break;
		case R.id.rbDistance:
			loadJobs(pagerAdapter.jobAdapters.get(2));
			break;
		}
	}
}
