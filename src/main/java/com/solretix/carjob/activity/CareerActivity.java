/*
 * Screen for picking entries from a three-level career list; each chosen entry is kept as a
 * SelectedCity record and shown as a removable chip. onCreate sets up the title bar, a grouped
 * list adapter, a popup grid adapter for third-level items and the selection lists handed to them.
 * It then reads earlier selections from the intent and loads the list, from the server or through
 * CareerLoadTask depending on a stored flag. After a successful parse, restoreSelectedCities
 * matches the earlier selections against the new data and re-adds each match through
 * addSelectedCity, which keeps the chips, selection lists and counts in step.
 */
package com.solretix.carjob.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.adapter.CareerChildAdapter;
import com.solretix.carjob.adapter.CareerExpandableAdapter;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.entity.CareerListVo;
import com.solretix.carjob.entity.CareerVo;
import com.solretix.carjob.entity.SelectedCity;
import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.view.AnimatedExpandableListView;
import com.solretix.carjob.view.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

public class CareerActivity extends CarBaseActivity {

	AnimatedExpandableListView expandableListView;
	CareerExpandableAdapter careerAdapter;
	PopupWindow popupWindow;
	View leftArrow;
	View rightArrow;
	GridView gridView;
	CareerChildAdapter gridAdapter;
	String cacheFilePath;
	FlowLayout selectedCareerLayout;
	/**
	 * Holds every chosen record in chip order; its size is the number shown in selectedNumText.
	 */
	ArrayList<SelectedCity> selectedCities = new ArrayList<SelectedCity>();
	TextView selectedNumText;
	int firstCareerIndex = -1;
	int secondCareerIndex = -1;
	int thirdCareerIndex = -1;
	ArrayList<CareerVo> selectedCareers = new ArrayList<CareerVo>();
	ArrayList<CareerVo> selectedCareerGroups = new ArrayList<CareerVo>();
	ArrayList<CareerVo> selectedCareerTags = new ArrayList<CareerVo>();
	/**
	 * File name of the cached list under the external cache directory.
	 */
	final String cacheKey = "professionCache";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_career);
		titleLeftImage.setVisibility(View.GONE);
		titleLeftText.setText("取消");
		titleLeftText.setVisibility(View.VISIBLE);
		titleLeftText.setOnClickListener(new CareerFinishListener(this));
		titleMiddleText.setText("选择职业");
		titleRightImage.setVisibility(View.GONE);
		titleRightText.setText("保存");
		titleRightText.setVisibility(View.VISIBLE);
		titleRightText.setOnClickListener(new CareerConfirmListener(this));
		selectedCareerLayout = findView(R.id.llSelectedCareer);
		selectedCareerLayout.removeAllViews();
		selectedNumText = findView(R.id.tvSelecteNum);
		expandableListView = findView(R.id.expandableListView);
		careerAdapter = new CareerExpandableAdapter(this, new ArrayList<CareerVo>());
		careerAdapter.setCheckedItems(selectedCareers);
		careerAdapter.setSelectedChildItems(selectedCareerGroups);
		gridAdapter = new CareerChildAdapter(this, new ArrayList<CareerVo>());
		gridAdapter.setSelectedItems(selectedCareerTags);
		initPopupWindow();
		careerAdapter.setOnItemClickListener(new CareerItemClickListener(this));
		expandableListView.setAdapter(careerAdapter);
		expandableListView.setOnGroupClickListener(new CareerGroupClickListener(this));
		// Earlier selections come in under the class's canonical name; without that extra the
		// screen starts with none.
		selectedCities = (ArrayList<SelectedCity>) getIntent().getSerializableExtra(SelectedCity.class.getCanonicalName());
		if(selectedCities==null){
			selectedCities = new ArrayList<SelectedCity>();
		}
		loadCareerData();
	}


	final void addSelectedCity(CareerVo secondCareer, CareerVo thirdCareer, SelectedCity selectedCity,
			CareerVo firstCareer){
		// The chip margin is 8dp and the gap before the close icon is half of that.
		int margin = DensityUtil.dip2px(this,8);
		int color = getResources().getColor(R.color.text_orange);
		TextView textView = new TextView(this);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(layoutParams);
		textView.setTextColor(color);
		textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.solretix.carjob.R.drawable.icon_x, 0);
		textView.setCompoundDrawablePadding(margin / 2);
		textView.setText(selectedCity.region);
		// The remove listener receives the record and all three levels passed in here.
		textView.setOnClickListener(new CareerRemoveListener(this,selectedCity,thirdCareer,secondCareer,firstCareer));
		selectedCareerLayout.addView(textView);
		this.selectedCities.add(selectedCity);
		boolean changed = false;
		if(thirdCareer!=null){
			// ArrayList.add always returns true, so each non-null level is appended, duplicates
			// included, and its adapter refreshed.
			changed = selectedCareerTags.add(thirdCareer);
			if (changed) {
				gridAdapter.notifyDataSetChanged();
			}
		}
		if(secondCareer!=null){
			changed = selectedCareerGroups.add(secondCareer);
			if (changed) {
				careerAdapter.getChildAdapter().notifyDataSetChanged();
			}
		}
		
		// The first level only feeds the count below; its adapter is refreshed in
		// updateSelectedCount.
		if(firstCareer!=null){
			changed = selectedCareers.add(firstCareer);
		}
		updateSelectedCount(firstCareer);
	}
	
	
	
	/**
	 * Counts how many entries of selectedCareers equal firstCareer and writes that count into each
	 * of them. For example, with A, B, A and firstCareer A, both A entries get 2. A null
	 * firstCareer matches nothing, so no count changes, but the number text and the list are still
	 * refreshed.
	 */
	void updateSelectedCount(CareerVo firstCareer) {
		
		int num = 0;
		for (CareerVo careerVo : selectedCareers) {
			if(careerVo.equals(firstCareer)){
				num++;
			}
		}
		for (CareerVo careerVo : selectedCareers) {
			if(careerVo.equals(firstCareer)){
				careerVo.setNum(num);
			}
		}
		selectedNumText.setText(String.valueOf(selectedCities.size()));
		careerAdapter.notifyDataSetChanged();
	}

	private void loadCareerData() {
		cacheFilePath = getExternalCacheDir().getAbsolutePath()+File.separator+cacheKey;
		// A value of 1 under profession_changed forces a network load; any other value, or none
		// (default 0), loads through CareerLoadTask.
		boolean needForceGetFromServer = "1"
				.equals(SpUtils.getValue(this, "profession_changed", "0"));
		if (needForceGetFromServer) {
			LoadingDialog.show(this);
			fetchCareersFromServer();
		} else {
			CareerLoadTask task = new CareerLoadTask(this);
			task.execute();
		}
	}

	
	final void fetchCareersFromServer(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The request is sent as a form body with por set to 202, and the callback receives the
		// same params.
		params.addBodyParameter("por", "202");
		httpUtils.send("https://api.service.example/app_v1.0/", params,
				new CareerRequestCallback(this,params));
	}
	
	boolean parseCareerList(String response) throws Exception{
		// The loading dialog is closed before parsing, so it goes away even if parsing throws.
		LoadingDialog.close();
		boolean parsed = true;
		CareerListVo resp = JSON.parseObject(response, CareerListVo.class);
		// Only code 200 counts as success; otherwise the server message is shown as a toast and
		// false is returned, with the adapter data left as it was.
		if (!"200".equals(resp.getCode())) {
			parsed = false;
			showToast(resp.getMessage());
		} else {
			careerAdapter.updateData(resp.getList());
			restoreSelectedCities(careerAdapter.getParentItems(),careerAdapter.getChildItems(),careerAdapter.getLevel3Items());
		}
		return parsed;
	}
	
	private ArrayList<SelectedCity> restoreSelectedCities(List<CareerVo> firstCareers,List<CareerVo> secondCareers,List<CareerVo> thirdCareers) {
		// addSelectedCity appends to selectedCities, so the old list is set aside and iterated
		// while a new one is built; records that match nothing are dropped. parseCareerList does
		// not use the returned old list.
		ArrayList<SelectedCity> citiesTemp = selectedCities;
		selectedCities = new ArrayList<SelectedCity>();
		for (SelectedCity selectedCity : citiesTemp) {
			CareerVo first = null;
			CareerVo second = null;
			for (CareerVo firstCareer : firstCareers) {
				// A first-level match on province, city or region name is kept for the lower
				// levels even when its id differs; only the first such item is used.
				if(selectedCity.province.equals(firstCareer.getPosition())||selectedCity.city.equals(firstCareer.getPosition())||selectedCity.region.equals(firstCareer.getPosition())){
					first = firstCareer;
					if(firstCareer.getId().equals(selectedCity.cityId)){
						addSelectedCity(null, null, selectedCity, firstCareer);
					}
					break;
				}
			}
			for (CareerVo secondCareer : secondCareers) {
				if(selectedCity.city.equals(secondCareer.getPosition())||selectedCity.region.equals(secondCareer.getPosition())){
					second = secondCareer;
					if(secondCareer.getId().equals(selectedCity.cityId)){
						addSelectedCity(second, null, selectedCity, first);
					}
					break;
				}
			}
			// There is no break here: every third-level item whose id equals cityId adds the
			// record again, under the first and second levels found above. A record whose id
			// matches at more than one level is added once for each level.
			for (CareerVo thirdCareer : thirdCareers) {
				if(selectedCity.cityId.equals(thirdCareer.getId())){
					addSelectedCity(second, thirdCareer, selectedCity, first);
				}
			}
		}
		return citiesTemp;
	}

	private void initPopupWindow() {
		// Built once; later calls keep the existing popup and grid.
		if(popupWindow == null){
		View view = View.inflate(this, R.layout.pop_career,null);
		leftArrow = view.findViewById(R.id.ivLeft);
		rightArrow = view.findViewById(R.id.ivRight);
		
		gridView = (GridView) view.findViewById(R.id.gvPop);
		gridAdapter.setHighlighted(true);
		gridView.setAdapter(gridAdapter);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The background drawable, together with focusable and outside-touchable, lets the popup
		// close on a tap outside it or on back.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.update();
		}
	}
}
