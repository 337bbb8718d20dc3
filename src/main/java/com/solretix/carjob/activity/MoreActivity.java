/*
 * Collects job-search filters (keyword, location, career, salary, experience, job type and company
 * type) into a SearchRequestVo and hands it back to the caller as an activity result. onCreate
 * reads the current request, the city and career lists and the salary from the launching intent,
 * and fillForm shows them. Location, career and salary are edited in child activities.
 * onActivityResult copies their results back through the update*Text methods. The three fixed
 * option lists share one wheel in one popup, and pickerTarget tells onScrollingFinished which list
 * is showing. Search and clear both write the result through putResult.
 */
package com.solretix.carjob.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.SalaryVo;
import com.solretix.carjob.entity.SearchRequestVo;
import com.solretix.carjob.entity.SelectedCity;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * It listens to both wheel scrolling and wheel clicks, so a choice is committed whether the wheel
 * stops after a fling or an item is tapped.
 */
public class MoreActivity extends CarBaseActivity implements
		OnWheelClickedListener, OnWheelScrollListener {

	EditText keywordInput;
	View cancelView;
	RelativeLayout addressRow;
	RelativeLayout careerNameRow;
	RelativeLayout moneyRow;
	RelativeLayout experienceRow;
	RelativeLayout careerTypeRow;
	RelativeLayout companyTypeRow;

	Button searchButton;
	TextView clearText;
	TextView addressText;
	TextView careerNameText;
	TextView moneyText;
	TextView experienceText;
	TextView careerTypeText;
	TextView companyTypeText;

	WheelVerticalView wheelView;
	PopupWindow popupWindow;
	View rootView;
	/**
	 * Each adapter is built once in onCreate, and an item's position is its option value minus
	 * one.
	 */
	OptionWheelAdapter<Option> careerTypeAdapter;
	OptionWheelAdapter<Option> experienceAdapter;
	OptionWheelAdapter<Option> companyTypeAdapter;
	/**
	 * The intent extra replaces this in onCreate, and resetFilters replaces it again. fillForm and
	 * updateSalaryText read it without null checks, so the caller must pass the extra.
	 */
	SearchRequestVo searchRequest = new SearchRequestVo();
	/**
	 * These request codes are matched in onActivityResult. Final fields with constant initializers
	 * are compile-time constants, which lets them serve as switch case labels.
	 */
	final int requestCity = 1;
	final int requestCareer = 2;
	final int requestSalary = 3;
	/**
	 * These lists are replaced by the intent extras and by child results, so they can end up null.
	 * resetFilters and the update*Text methods check for that.
	 */
	ArrayList<SelectedCity> selectedCities = new ArrayList<SelectedCity>();
	ArrayList<SelectedCity> selectedCareers = new ArrayList<SelectedCity>();
	/**
	 * updateSalaryText reads this without a null check, so the launching intent must carry a
	 * SalaryVo.
	 */
	SalaryVo salary;

	/**
	 * Wheel positions are zero-based. fillForm derives each one as the stored code minus one:
	 * experience "3" gives index 2, which is the "2年及以上" item.
	 */
	int experienceIndex;
	int careerTypeIndex;
	int companyTypeIndex;

	/**
	 * 1 is experience, 2 is job type and 3 is company type. onClick sets it just before showing
	 * the popup.
	 */
	int pickerTarget;// 当前选择的选项目标

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		titleVisible = false;
		super.onCreate(savedInstanceState);
		// The inflated root is kept because the popup is anchored to it in showAtLocation.
		rootView = View.inflate(this, R.layout.activity_more,
				null);
		setContentView(rootView);
		keywordInput = (EditText) findView(R.id.etKeyWord);
		keywordInput.setOnEditorActionListener(new MoreEditorActionListener(
				this));
		cancelView = findView(R.id.tvCancel);

		addressRow = (RelativeLayout) findView(R.id.rlAddress);
		careerNameRow = (RelativeLayout) findView(R.id.rlCareerName);
		moneyRow = (RelativeLayout) findView(R.id.rlMoney);
		experienceRow = (RelativeLayout) findView(R.id.rlExperience);
		careerTypeRow = (RelativeLayout) findView(R.id.rlCareerType);
		companyTypeRow = (RelativeLayout) findView(R.id.rlCompanyType);

		searchButton = (Button) findView(R.id.btSearch);
		clearText = (TextView) findView(R.id.tvClear);

		addressText = (TextView) findView(R.id.tvAddress);
		careerNameText = (TextView) findView(R.id.tvCareerName);
		moneyText = (TextView) findView(R.id.tvMoney);
		experienceText = (TextView) findView(R.id.tvExperience);
		careerTypeText = (TextView) findView(R.id.tvCareerType);
		companyTypeText = (TextView) findView(R.id.tvCompanyType);
		// 事件监听
		cancelView.setOnClickListener(this);
		// Every row and button is routed to onClick, which switches on the view id.
		addressRow.setOnClickListener(this);
		careerNameRow.setOnClickListener(this);
		moneyRow.setOnClickListener(this);
		experienceRow.setOnClickListener(this);
		careerTypeRow.setOnClickListener(this);
		companyTypeRow.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearText.setOnClickListener(this);
		// The popup and wheel must exist before any picker row can be tapped.
		initPopup();
		// On a fresh create the adapters are null, so all three lists are built here.
		if (null == experienceAdapter) {
			initExperienceOptions();
		}

		if (null == careerTypeAdapter) {
			initCareerTypeOptions();
		}

		if (null == companyTypeAdapter) {
			initCompanyTypeOptions();
		}
		// Extras are keyed by canonical class name, except the career list, which uses a fixed
		// string key. putResult writes the same keys.
		searchRequest = (SearchRequestVo) getIntent().getSerializableExtra(
				SearchRequestVo.class.getCanonicalName());
		selectedCities = (ArrayList<SelectedCity>) getIntent()
				.getSerializableExtra(
						SelectedCity.class.getCanonicalName());
		selectedCareers = (ArrayList<SelectedCity>) getIntent()
				.getSerializableExtra("selectedCareerList");
		salary = (SalaryVo) getIntent().getSerializableExtra(
				SalaryVo.class.getCanonicalName());
		// This has to run after the extras above are read, because it renders from them.
		fillForm(searchRequest);
	}

	private void initPopup() {

		View content = View.inflate(this, R.layout.pop_more,
				null);
		wheelView = (WheelVerticalView) content.findViewById(R.id.wheelView);
		wheelView.setVisibleItems(100);
		wheelView.addScrollingListener(this);
		wheelView.addClickingListener(this);

		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable, even a fully transparent one, lets a focusable, outside-touchable
		// popup close on an outside tap.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		popupWindow.update();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tvCancel:// 收起键盘
			// hideSoftInputFromWindow returns false when no keyboard was hidden, so with the
			// keyboard already closed a cancel tap leaves the screen.
			if (!((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0)) {
				// 如果关闭键盘不成功就回退。
				onBackPressed();
			}
			break;
		case R.id.rlAddress:// 点击地区
			// The current selection goes to the child, and its returned list replaces the field in
			// onActivityResult under the same key.
			Intent intent = new Intent(this, CityActivity.class);
			intent.putExtra(SelectedCity.class.getCanonicalName(),
					this.selectedCities);
			startActivityForResult(intent, requestCity);
			break;
		case R.id.rlCareerName:
			Intent careerIntent = new Intent(this, CareerActivity.class);
			careerIntent.putExtra(SelectedCity.class.getCanonicalName(),
					this.selectedCareers);
			startActivityForResult(careerIntent, requestCareer);
			break;
		case R.id.rlMoney:
			Intent salaryIntent = new Intent(this, SalaryActivity.class);
			salaryIntent.putExtra(SalaryVo.class.getCanonicalName(),
					this.salary);
			startActivityForResult(salaryIntent, requestSalary);
			break;
		case R.id.rlExperience:
			// pickerTarget tells onScrollingFinished which field the shared wheel is editing when a
			// choice finishes.
			pickerTarget = 1;
			// The adapter must be set before setCurrentItem so the restored index refers to this
			// list.
			wheelView.setViewAdapter(experienceAdapter);
			wheelView.setCurrentItem(experienceIndex);
			popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.rlCareerType:
			pickerTarget = 2;
			wheelView.setViewAdapter(careerTypeAdapter);
			wheelView.setCurrentItem(careerTypeIndex);
			popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.rlCompanyType:
			pickerTarget = 3;
			wheelView.setViewAdapter(companyTypeAdapter);
			wheelView.setCurrentItem(companyTypeIndex);
			popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.btSearch:// 根据关键字搜索
			Intent data = new Intent();
			// The keyword is read only here and on clear, so typing alone does not change the
			// request.
			searchRequest.setKeyword(keywordInput.getText().toString());
			// putResult sets RESULT_OK but does not finish the activity. If a keyboard was
			// showing, this tap only hides it, and the already-set result is returned when the
			// user leaves later.
			putResult(data);
			if (!((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0)) {
				onBackPressed();
			}
			break;
		case R.id.tvClear:
			// Clearing sets the result right away, so leaving afterwards returns the cleared
			// filters. resetFilters has already refilled the keyword box from the new request
			// before it is copied back.
			resetFilters();
			Intent resetData = new Intent();
			searchRequest.setKeyword(keywordInput.getText().toString());
			putResult(resetData);
			break;
		}
	}

	private void putResult(Intent data) {
		// These are the same keys onCreate reads, so the caller can pass the returned extras
		// straight back in.
		data.putExtra(SearchRequestVo.class.getCanonicalName(), searchRequest);
		data.putExtra(
				SelectedCity.class.getCanonicalName(), selectedCities);
		data.putExtra("selectedCareerList", selectedCareers);
		data.putExtra(SalaryVo.class.getCanonicalName(), salary);
		setResult(RESULT_OK, data);
	}

	private void fillForm(SearchRequestVo searchRequestVo) {
		// A code that is null or not a number throws here and is caught, leaving the previous
		// index in place (0 on first create). For example, company nature "4" gives index 3, "国企".
		try {
			experienceIndex = Integer
					.valueOf(searchRequestVo.getExperience()) - 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A blank description falls back to "不限", which is also what the wheel's first item shows.
		if (StringUtils.isNotBlank(searchRequestVo.getExperienceDescription())) {
			experienceText.setText(searchRequestVo.getExperienceDescription());
		} else {
			experienceText.setText("不限");
		}
		keywordInput.setText(searchRequestVo.getKeyword());
		try {
			companyTypeIndex = Integer.valueOf(searchRequestVo
					.getCompanyNature()) - 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (StringUtils.isNotBlank(searchRequestVo.getCompanyTypeDescription())) {
			companyTypeText.setText(searchRequestVo
					.getCompanyTypeDescription());
		} else {
			companyTypeText.setText("不限");
		}
		try {
			careerTypeIndex = Integer.valueOf(searchRequestVo.getType()) - 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (StringUtils.isNotBlank(searchRequestVo.getCareerTypeDescription())) {
			careerTypeText.setText(searchRequestVo.getCareerTypeDescription());
		} else {
			careerTypeText.setText("不限");
		}
		if (StringUtils.isNotBlank(searchRequestVo.getCityName())) {
			addressText.setText(searchRequestVo.getCityName());
		} else {
			addressText.setText("不限");
		}
		if (StringUtils.isNotBlank(searchRequestVo.getCareerName())) {
			careerNameText.setText(searchRequestVo.getCareerName());
		} else {
			careerNameText.setText("不限");
		}
		// Besides the label, this copies the salary fields into the request.
		updateSalaryText();
	}

	private void resetFilters() {

		// A fresh request object replaces the old one, and the indices go back to 0, which is the
		// "不限" item of each wheel.
		searchRequest = new SearchRequestVo();
		careerTypeIndex = 0;
		companyTypeIndex = 0;
		experienceIndex = 0;
		// Existing lists are emptied in place, or recreated if they were null, so later size
		// checks work.
		if (null != selectedCareers) {
			selectedCareers.clear();
		} else {
			selectedCareers = new ArrayList<SelectedCity>();
		}
		if (null != selectedCities) {
			selectedCities.clear();
		} else {
			selectedCities = new ArrayList<SelectedCity>();
		}

		// A new SalaryVo means updateSalaryText, run through fillForm, copies its values into the
		// request and shows "不限" if its description is blank.
		salary = new SalaryVo();
		fillForm(searchRequest);
	}

	/**
	 * toString returns the label so the wheel adapter shows it. value is the code stored in the
	 * request.
	 */
	public class Option {
		String value;
		String label;

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * Codes run from "1" to "7" in list order, so fillForm's code-minus-one mapping lands on the
	 * matching item.
	 */
	private void initExperienceOptions() {
		List<Option> listItem = new ArrayList<Option>();
		Option option = new Option();
		option.value = "1";
		option.label = "不限";
		listItem.add(option);
		option = new Option();
		option.value = "2";
		option.label = "1年及以上";
		listItem.add(option);
		option = new Option();
		option.value = "3";
		option.label = "2年及以上";
		listItem.add(option);
		option = new Option();
		option.value = "4";
		option.label = "3年及以上";
		listItem.add(option);
		option = new Option();
		option.value = "5";
		option.label = "5年及以上";
		listItem.add(option);
		option = new Option();
		option.value = "6";
		option.label = "8年及以上";
		listItem.add(option);
		option = new Option();
		option.value = "7";
		option.label = "10年及以上";
		listItem.add(option);
		experienceAdapter = new OptionWheelAdapter<Option>(this,
				listItem);
	}

	/**
	 * Codes "1" to "9" are in list order, with "1" meaning no restriction.
	 */
	private void initCompanyTypeOptions() {
		List<Option> listItem = new ArrayList<Option>();
		Option option = new Option();
		option.value = "1";
		option.label = "不限";
		listItem.add(option);
		option = new Option();
		option.value = "2";
		option.label = "合资";
		listItem.add(option);
		option = new Option();
		option.value = "3";
		option.label = "外企";
		listItem.add(option);
		option = new Option();
		option.value = "4";
		option.label = "国企";
		listItem.add(option);
		option = new Option();
		option.value = "5";
		option.label = "民营";
		listItem.add(option);
		option = new Option();
		option.value = "6";
		option.label = "上市公司";
		listItem.add(option);
		option = new Option();
		option.value = "7";
		option.label = "国家机关";
		listItem.add(option);
		option = new Option();
		option.value = "8";
		option.label = "事业单位";
		listItem.add(option);
		option = new Option();
		option.value = "9";
		option.label = "其他";
		listItem.add(option);
		companyTypeAdapter = new OptionWheelAdapter<Option>(this,
				listItem);
	}

	/**
	 * Codes "1" to "4" are in list order, with "1" meaning no restriction.
	 */
	private void initCareerTypeOptions() {
		List<Option> listItem = new ArrayList<Option>();
		Option option = new Option();
		option.value = "1";
		option.label = "不限";
		listItem.add(option);
		option = new Option();
		option.value = "2";
		option.label = "全职";
		listItem.add(option);
		option = new Option();
		option.value = "3";
		option.label = "兼职";
		listItem.add(option);
		option = new Option();
		option.value = "4";
		option.label = "实习";
		listItem.add(option);
		careerTypeAdapter = new OptionWheelAdapter<Option>(this,
				listItem);
	}

	/**
	 * A result is applied only when data is non-null. resultCode is not consulted, and each branch
	 * refreshes the label and the request fields together.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case requestCity:
			if (null != data) {
				this.selectedCities = (ArrayList<SelectedCity>) data
						.getSerializableExtra(SelectedCity.class
								.getCanonicalName());
				updateCityText();
			}
			break;
		case requestCareer:
			if (null != data) {
				this.selectedCareers = (ArrayList<SelectedCity>) data
						.getSerializableExtra(SelectedCity.class
								.getCanonicalName());
				updateCareerText();
			}
			break;
		case requestSalary:
			if (null != data) {
				this.salary = (SalaryVo) data
						.getSerializableExtra(SalaryVo.class
								.getCanonicalName());
				updateSalaryText();
			}
			break;

		default:
			break;
		}
	}

	private void updateSalaryText() {
		// The request mirrors the salary's wage type, bounds and description so the returned
		// request carries them.
		searchRequest.setWageTypes(salary.getWageTypes());
		searchRequest.setSalaryLow(salary.getSalaryLow());
		searchRequest.setSalaryHigh(salary.getSalaryHigh());
		searchRequest.setSalaryDescription(salary.getSalaryDescription());
		if (StringUtils.isNotBlank(salary.getSalaryDescription())) {
			moneyText.setText(salary.getSalaryDescription());
		} else {
			moneyText.setText("不限");
		}

	}

	/**
	 * The region names are joined with "、" and the trailing separator is dropped, so two careers A
	 * and B give "A、B". Only the first three ids reach ProfessionId1 to ProfessionId3.
	 */
	private void updateCareerText() {
		if (null != selectedCareers && selectedCareers.size() > 0) {
			StringBuilder builder = new StringBuilder();
			for (SelectedCity selectedCity : selectedCareers) {
				builder.append(selectedCity.region).append("、");
			}
			if (builder.length() > 0) {
				builder.deleteCharAt(builder.length() - 1);
				careerNameText.setText(builder.toString());
			} else {
				careerNameText.setText("不限");
			}
			if (StringUtils.isNotBlank(builder.toString())) {
				searchRequest.setCareerName(builder.toString());
			} else {
				searchRequest.setCareerName("");
			}

			// With fewer than three items, get(1) or get(2) throws IndexOutOfBoundsException, and
			// the catch blanks that slot. A single career leaves ids 2 and 3 as "".
			searchRequest.setProfessionId1(selectedCareers.get(0).cityId);
			try {
				searchRequest.setProfessionId2(selectedCareers.get(1).cityId);
			} catch (Exception e) {
				e.printStackTrace();
				searchRequest.setProfessionId2("");
			}
			try {
				searchRequest.setProfessionId3(selectedCareers.get(2).cityId);
			} catch (Exception e) {
				e.printStackTrace();
				searchRequest.setProfessionId3("");
			}
		} else {
			careerNameText.setText("不限");
			searchRequest.setProfessionId1("");
			searchRequest.setProfessionId2("");
			searchRequest.setProfessionId3("");
			searchRequest.setCareerName("");
		}
	}

	/**
	 * Each entry shows its province unless it is blank or "全部". It adds the city only if the city
	 * differs from the province, and the region only if it differs from the city. For example,
	 * province P, city C and region "全部" give "P C".
	 */
	private void updateCityText() {
		if (null != selectedCities && selectedCities.size() > 0) {
			StringBuilder builder = new StringBuilder();
			for (SelectedCity selectedCity : selectedCities) {
				if (StringUtils.isNotBlank(selectedCity.province)
						&& !"全部".equals(selectedCity.province))
					builder.append(selectedCity.province);
				if (StringUtils.isNotBlank(selectedCity.city)
						&& !"全部".equals(selectedCity.city)
						&& !selectedCity.province.equals(selectedCity.city))
					builder.append(" ").append(selectedCity.city);
				if (StringUtils.isNotBlank(selectedCity.region)
						&& !"全部".equals(selectedCity.region)
						&& !selectedCity.city.equals(selectedCity.region))
					builder.append(" ").append(selectedCity.region);
				builder.append("、");
			}
			// The last character is always the trailing "、" added in the loop.
			if (builder.length() > 0) {
				builder.deleteCharAt(builder.length() - 1);
				addressText.setText(builder.toString());
			}
			if (StringUtils.isNotBlank(builder.toString())) {
				// The label set just above becomes the request's city name.
				searchRequest.setCityName(addressText.getText().toString());
			} else {
				searchRequest.setCityName("");
			}

			// The first three entries fill the CityId and Level pairs. Missing entries are caught
			// and blanked, the same way as in updateCareerText.
			searchRequest.setCityId1(selectedCities.get(0).cityId);
			searchRequest.setLevel1(selectedCities.get(0).level);
			LogUtils.info("level1=="+searchRequest.getLevel1());
			try {
				searchRequest.setCityId2(selectedCities.get(1).cityId);
				searchRequest.setLevel2(selectedCities.get(1).level);
			} catch (Exception e) {
				e.printStackTrace();
				searchRequest.setCityId2("");
				searchRequest.setLevel2("");
			}
			try {
				searchRequest.setCityId3(selectedCities.get(2).cityId);
				searchRequest.setLevel3(selectedCities.get(2).level);

			} catch (Exception e) {
				e.printStackTrace();
				searchRequest.setCityId3("");
				searchRequest.setLevel3("");
			}
		} else {
			addressText.setText("不限");
			searchRequest.setCityId1("");
			searchRequest.setCityId2("");
			searchRequest.setCityId3("");
			searchRequest.setCityName("");
		}
	}

	/**
	 * Each item is rendered into the item_salary layout's tvSalary view using its toString, which
	 * for Option is its label.
	 */
	class OptionWheelAdapter<T> extends AbstractWheelTextAdapter {

		List<T> items = new ArrayList<T>();

		protected OptionWheelAdapter(Context context, List<T> lists) {
			super(context, R.layout.item_salary,
					R.id.tvSalary);
			this.items = lists;
		}

		public T getItem(int index) {
			return items.get(index);
		}

		@Override
		public int getItemsCount() {
			// A null list counts as zero items.
			return items == null ? 0 : items.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return items.get(index).toString();
		}
	}

	/**
	 * Choices are committed only when scrolling finishes, so the start needs no handling.
	 */
	@Override
	public void onScrollingStarted(AbstractWheel wheel) {

	}

	/**
	 * The value code, index and description are stored for whichever list pickerTarget names.
	 * Index 0 stores an empty description, so fillForm shows its "不限" fallback. If pickerTarget is
	 * still 0, nothing is changed.
	 */
	@Override
	public void onScrollingFinished(AbstractWheel wheel) {
		int index = wheel.getCurrentItem();
		LogUtils.debug("onScrollingFinished index==" + index);
		Option option = null;
		switch (pickerTarget) {
		case 1:
			option = experienceAdapter.getItem(index);
			experienceText.setText(option.label);
			searchRequest.setExperience(option.value);
			experienceIndex = index;
			searchRequest.setExperienceDescription(experienceText.getText().toString());
			if(index==0){
				searchRequest.setExperienceDescription("");
			}
			break;
		case 2:
			option = careerTypeAdapter.getItem(index);
			careerTypeText.setText(option.label);
			searchRequest.setType(option.value);
			careerTypeIndex = index;
			searchRequest.setCareerTypeDescription(careerTypeText.getText().toString());
			if(index==0){
				searchRequest.setCareerTypeDescription("");
			}
			break;
		case 3:
			option = companyTypeAdapter.getItem(index);
			companyTypeText.setText(option.label);
			searchRequest.setCompanyNature(option.value);
			companyTypeIndex = index;
			searchRequest.setCompanyTypeDescription(companyTypeText.getText().toString());
			if(index==0){
				searchRequest.setCompanyTypeDescription("");
			}
			break;
		}

	}

	/**
	 * A tap moves the wheel to the item, commits it through the same path as a finished scroll,
	 * and then closes the popup. Scrolling alone leaves the popup open.
	 */
	@Override
	public void onItemClicked(AbstractWheel wheel, int newValue) {
		wheel.setCurrentItem(newValue);
		onScrollingFinished(wheel);

		popupWindow.dismiss();
		LogUtils.info("onItemClicked");
	}

}
