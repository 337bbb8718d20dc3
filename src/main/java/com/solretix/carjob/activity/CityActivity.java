/*
 * Lets the user pick several areas from a three-column province, city and region picker and
 * returns the picks to the caller. The area data comes either from a server request or from
 * CityLoadTask, chosen by a stored flag. parseCityResponse turns a response string into the
 * columns: it splits entries by level, rebuilds any picks passed in through the Intent, and opens
 * the first province. Each pick lives in three places that must stay in step: selectedCities, a
 * chip at the same index in selectedCityLayout, and rows in provinceItems, cityItems and
 * regionItems, which the adapters receive as their selected-item lists. addSelectedCity and
 * resetSelection update all three together.
 */
package com.solretix.carjob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.adapter.CityAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.CityListVo;
import com.solretix.carjob.entity.CityVo;
import com.solretix.carjob.entity.SelectedCity;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.util.StringUtils;
import com.solretix.carjob.view.FlowLayout;
import com.baidu.location.BDLocation;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 该页面可以多选城市信息
 */
public class CityActivity extends CarBaseActivity {
    ListView provinceListView;
    ListView cityListView;
    ListView regionListView;

    FlowLayout selectedCityLayout;
    TextView myLocationText;
    TextView selectedNumText;

    CityAdapter provinceAdapter;
    CityAdapter cityAdapter;
    CityAdapter regionAdapter;
    /**
     * Picks in display order. Entry i matches chip i in selectedCityLayout, and addSelectedCity
     * and resetSelection rely on that to find the chip to remove. Replaced by the Intent extra in
     * onCreate and rebuilt in restoreSelections.
     */
    ArrayList<SelectedCity> selectedCities = new ArrayList<SelectedCity>();
    /**
     * Index of the highlighted row in each column, -1 until selectProvince runs. cityPosition 0 is
     * the synthetic 全部 (All) row that selectProvince inserts.
     */
    int provincePosition = -1;
    int cityPosition = -1;
    int regionPosition = -1;
    /**
     * Selected rows handed to the adapters. provinceItems holds one occurrence of a province per
     * pick under it, which updateSelectedNum counts. cityItems and regionItems also hold the
     * synthetic 全部 rows that mark whole-province and whole-city picks.
     */
    ArrayList<CityVo> provinceItems = new ArrayList<CityVo>();
    ArrayList<CityVo> cityItems = new ArrayList<CityVo>();
    ArrayList<CityVo> regionItems = new ArrayList<CityVo>();
    /**
     * Set in loadCityList to the cityCache file under the external cache directory, before either
     * loading path starts.
     */
    String cachePath;
    View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_city, null);
        setContentView(rootView);
        // The left text cancels and the right text saves; both are handled in onClick.
        titleLeftText.setText("取消");
        titleLeftText.setVisibility(View.VISIBLE);
        titleLeftText.setOnClickListener(this);
        titleLeftImage.setVisibility(View.GONE);
        titleMiddleText.setText("选择地区");
        titleRightText.setText("保存");
        titleRightText.setOnClickListener(this);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightImage.setVisibility(View.GONE);

        // 初始化控件
        provinceListView = (ListView) findView(R.id.lvProvince);
        cityListView = (ListView) findView(R.id.lvCity);
        regionListView = (ListView) findView(R.id.lvRegion);
        selectedNumText = (TextView) findView(R.id.tvSelecteNum);
        selectedCityLayout = (FlowLayout) findView(R.id.llSelectedCity);
        selectedCityLayout.removeAllViews();
        myLocationText = (TextView) findView(R.id.tvMylocation);
        // Uses the last fix held by CarApplication. With no fix or a blank address the text
        // becomes a failure hint and is made clickable, so onClick can open the system location
        // settings.
        BDLocation lastLocatoin = CarApplication.getInstance().lastLocation;
        if (lastLocatoin == null || StringUtils.isBlank(lastLocatoin.getAddrStr())) {
            myLocationText.setText("当前位置定位失败，请在设置中开启位置识别授权");
            myLocationText.setOnClickListener(this);
        } else {
            myLocationText.setText("当前位置: " + lastLocatoin.getAddrStr());
        }
        // 初始化
        provinceAdapter = new CityAdapter(this, new ArrayList<CityVo>());
        cityAdapter = new CityAdapter(this, new ArrayList<CityVo>());
        regionAdapter = new CityAdapter(this, new ArrayList<CityVo>());
        provinceAdapter.setSelectedItems(provinceItems);
        provinceAdapter.setShowNum(true);
        cityAdapter.setHalfHighlight(true);
        cityAdapter.setSelectedItems(cityItems);
        regionAdapter.setSelectedItems(regionItems);
        provinceListView.setAdapter(provinceAdapter);
        cityListView.setAdapter(cityAdapter);
        regionListView.setAdapter(regionAdapter);

        // 获取已经选择的城市列表
        selectedCities = (ArrayList<SelectedCity>) this.getIntent().getSerializableExtra(
                SelectedCity.class.getCanonicalName());
        if (selectedCities == null) {
            selectedCities = new ArrayList<SelectedCity>();
        }

        // Must run after the adapters and selectedCities exist, because parsing restores picks
        // into them.
        loadCityList();
    }

    /**
     * Fills the region column with only the regions whose parent id equals the id of the city row
     * at cityPosition. When that row is the synthetic 全部 row, which carries the province's id,
     * only regions whose parent is the province itself match.
     */
    void filterRegions(ArrayList<CityVo> regionVos) {
        CityVo selectedCityVo = cityAdapter.getItem(cityPosition);
        ArrayList<CityVo> resultList = new ArrayList<CityVo>();
        for (CityVo vo : regionVos) {
            if (vo.getLastCityId().equals(selectedCityVo.getCityId())) {
                resultList.add(vo);
            }
        }
        regionAdapter.setItems(resultList);
    }

    /**
     * Same filter one level up: keeps the cities whose parent id equals the id of the province row
     * at provincePosition and replaces the city column with them.
     */
    private void filterCities(ArrayList<CityVo> cityVos) {
        CityVo selectedProVo = provinceAdapter.getItem(provincePosition);
        ArrayList<CityVo> resultList = new ArrayList<CityVo>();
        for (CityVo cityVo : cityVos) {
            if (cityVo.getLastCityId().equals(selectedProVo.getCityId())) {
                resultList.add(cityVo);
            }
        }
        cityAdapter.setItems(resultList);
    }

    /**
     * The city_changed preference picks the source. "1" hides the whole layout, shows the loading
     * dialog and fetches from the server; any other value, including the default "0", runs
     * CityLoadTask instead.
     */
    private void loadCityList() {
        cachePath = this.getExternalCacheDir().getAbsolutePath() + File.separator + "cityCache";
        String change = SpUtils.getValue(this, "city_changed", "0");
        if ("1".equals(change)) {
            rootView.setVisibility(View.GONE);
            LoadingDialog.show(this);
            requestCityList();
        } else {
            new CityLoadTask(this).execute();
        }
    }

    /**
     * A code other than "200" shows the server message and returns false. A missing or empty list
     * returns true with the columns left empty.
     */
    boolean parseCityResponse(String result) throws Exception {
        // Undone first, so a parse exception below cannot leave the layout hidden behind the
        // dialog.
        rootView.setVisibility(View.VISIBLE);
        LoadingDialog.close();
        CityListVo json = JSON.parseObject(result, CityListVo.class);
        if (!"200".equals(json.getCode())) {
            showToast(json.getMessage());
            return false;
        }

        ArrayList<CityVo> list = json.getList();
        if (list == null || list.size() <= 0) {
            return true;
        }
        // 过滤
        final ArrayList<CityVo> cityVos = new ArrayList<CityVo>();
        final ArrayList<CityVo> regionVos = new ArrayList<CityVo>();
        final ArrayList<CityVo> proVos = new ArrayList<CityVo>();
        // Level "1" is a province, "2" a city and "3" a region; entries with any other level are
        // dropped.
        for (CityVo vo : list) {
            if ("1".equals(vo.getLevel())) {
                proVos.add(vo);
            } else if ("2".equals(vo.getLevel())) {
                cityVos.add(vo);
            } else if ("3".equals(vo.getLevel())) {
                regionVos.add(vo);
            }
        }
        // Picks are restored against the full lists before the province column is filled. The
        // listeners keep the full city and region lists so filtering can run again on every click.
        restoreSelections(proVos, cityVos, regionVos);
        provinceAdapter.setItems(proVos);
        provinceListView.setOnItemClickListener(new CityItemClickListener(this, cityVos, regionVos));
        cityListView.setOnItemClickListener(new CityListItemClickListener(this, regionVos));
        // Opens the first province. If it has no cities, this clears the restored picks and
        // selects it alone, because selectProvince resets on row 0.
        selectProvince(cityVos, regionVos, 0);
        regionListView.setOnItemClickListener(new CityRegionItemClickListener(this));
        return true;
    }

    /**
     * The reply goes to CityRequestCallback, which is given this activity and the same params.
     */
    final void requestCityList() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("por", "201");
        httpUtils.send("https://api.server.example/app_v1.0/", requestParams,
                new CityRequestCallback(CityActivity.this, requestParams));
    }

    /**
     * Highlights province row position and refreshes the columns below it. If the province has
     * cities, a 全部 row carrying the province's id, parent id and level is put first and selected,
     * so the region column is filtered by the province id. If it has none, the province itself
     * becomes a pick.
     */
    void selectProvince(ArrayList<CityVo> cityVos, ArrayList<CityVo> regionVos, int position) {
        provincePosition = position;
        provinceAdapter.setSelectedPosition(provincePosition);
        filterCities(cityVos);
        CityVo province = provinceAdapter.getItem(provincePosition);
        if (cityAdapter.getCount() > 0) {// 有城市，选第一个
            CityVo allCity = new CityVo();
            allCity.setCityId(province.getCityId());
            allCity.setLastCityId(province.getCityId());
            allCity.setLevel(province.getLevel());
            allCity.setCityName("全部");
            cityAdapter.addItem(0, allCity);
            cityPosition = 0;
            filterRegions(regionVos);
        } else {// 没有城市，直接选这个
            // position is passed as resetSelection's type, so only row 0 clears earlier picks.
            // Example: row 0 with no cities empties selectedCities, the size check below passes,
            // and row 0 becomes the single pick.
            resetSelection(position, null, province);
            // The limit of three picks is checked only on this path.
            if (selectedCities.size() >= 3) {
                showToast("最多可以选择3个城市");
            } else {
                SelectedCity selectedCity = new SelectedCity();
                selectedCity.provincePosition = provincePosition;
                selectedCity.cityPosition = cityPosition;
                selectedCity.regionPosition = regionPosition;
                selectedCity.province = province.getCityName();
                selectedCity.cityId = province.getCityId();
                selectedCity.level = province.getLevel();
                // Skips the add when selectedCities already holds an entry equal to this one by
                // SelectedCity.equals.
                if (!selectedCities.contains(selectedCity)) {
                    // City and region are null, so addSelectedCity removes nothing and only
                    // appends the pick.
                    addSelectedCity(null, selectedCity, null, province);
                }
            }
        }
    }

    /**
     * Matches the picks passed in through the Intent to the freshly loaded lists and re-adds each
     * one through addSelectedCity, which rebuilds the chips and selection rows. Province and city
     * are matched by name and region by id. The stored cityId tells the level: the province's id
     * means a whole-province pick, a city's id a whole-city pick, a region's id one region. A pick
     * that matches nothing is dropped. Returns the old list, which parseCityResponse ignores.
     */
    private ArrayList<SelectedCity> restoreSelections(ArrayList<CityVo> proVos, ArrayList<CityVo> cityVos,
            ArrayList<CityVo> regionVos) {
        ArrayList<SelectedCity> oldSelectedCities = selectedCities;
        // A fresh list is needed because addSelectedCity appends to selectedCities while the old
        // list is still being iterated.
        selectedCities = new ArrayList<SelectedCity>();
        for (SelectedCity selectedCity : oldSelectedCities) {
            CityVo proVo = null;
            for (CityVo provinceVo : proVos) {
                if (selectedCity.province.equals(provinceVo.getCityName())) {
                    proVo = provinceVo;
                    if (provinceVo.getCityId().equals(selectedCity.cityId)) {
                        // Whole-province pick: a synthetic 全部 city row with the province's id
                        // stands for it.
                        CityVo cityVo = new CityVo();
                        cityVo.setCityId(provinceVo.getCityId());
                        cityVo.setLastCityId(provinceVo.getCityId());
                        cityVo.setLevel(provinceVo.getLevel());
                        cityVo.setCityName("全部");
                        addSelectedCity(null, selectedCity, cityVo, provinceVo);
                    }
                    break;
                }
            }

            // Ends holding the city that has the stored id, or otherwise the last name match; the
            // region step below uses it.
            CityVo cityVo = null;
            for (CityVo cityVoTmp : cityVos) {
                if (selectedCity.city.equals(cityVoTmp.getCityName())) {
                    cityVo = cityVoTmp;
                    if (cityVoTmp.getCityId().equals(selectedCity.cityId)) {
                        // Whole-city pick, marked by a 全部 region row that carries the city's id.
                        CityVo regionVo = new CityVo();
                        regionVo.setCityId(cityVoTmp.getCityId());
                        regionVo.setLastCityId(cityVoTmp.getCityId());
                        regionVo.setLevel(cityVoTmp.getLevel());
                        regionVo.setCityName("全部");
                        addSelectedCity(regionVo, selectedCity, cityVoTmp, proVo);
                        break;
                    }
                }
            }

            // Region pick: every region whose id equals the stored id is re-added.
            for (CityVo regionVo : regionVos) {
                if (selectedCity.cityId.equals(regionVo.getCityId())) {
                    addSelectedCity(regionVo, selectedCity, cityVo, proVo);
                }
            }
        }
        return oldSelectedCities;
    }

    /**
     * 处理城市选择
     */
    final void addSelectedCity(CityVo regionVo, SelectedCity selectedCity, CityVo cityVo, CityVo proVo) {
        // Removes the picks that the new one supersedes, then appends it. Before a region pick,
        // two picks are dropped: the whole-city pick of cityVo (a region row with cityVo's id) and
        // the whole-province pick of proVo (a city row with proVo's id). Before a city-level pick,
        // the province's whole-province pick is dropped. Each removal takes the selection row, the
        // first matching SelectedCity, the chip at the same index and one occurrence of proVo from
        // provinceItems.
        View itemView = null;
        if (regionVo != null) {
            CityVo temp = null;
            for (CityVo vo : regionItems) {
                if (vo.getCityId().equals(cityVo.getCityId())) {
                    temp = vo;
                    break;
                }
            }
            if (temp != null) {
                regionItems.remove(temp);
                int position = 0;
                SelectedCity removedCity = null;
                // The chip to remove is found by counting entries, so its index equals the entry's
                // index in selectedCities.
                for (SelectedCity selCity : selectedCities) {
                    if (selCity.region.equals(temp.getCityName()) && selCity.province.equals(proVo.getCityName())
                            && selCity.city.equals(cityVo.getCityName())) {
                        itemView = selectedCityLayout.getChildAt(position);
                        removedCity = selCity;
                        provinceItems.remove(proVo);
                        break;
                    }
                    position++;
                }
                selectedCities.remove(removedCity);
                selectedCityLayout.removeView(itemView);
            }
            // Cleared so the second removal below does not start with the chip from the first one.
            itemView = null;

            CityVo temp2 = null;
            for (CityVo vo : cityItems) {
                if (vo.getCityId().equals(proVo.getCityId())) {
                    temp2 = vo;
                    break;
                }
            }
            if (temp2 != null) {
                cityItems.remove(temp2);
                int position = 0;
                SelectedCity removedCity = null;
                for (SelectedCity selCity : selectedCities) {
                    if (selCity.city.equals(temp2.getCityName()) && selCity.province.equals(proVo.getCityName())) {
                        itemView = selectedCityLayout.getChildAt(position);
                        removedCity = selCity;
                        provinceItems.remove(proVo);
                        break;
                    }
                    position++;
                }
                selectedCities.remove(removedCity);
                selectedCityLayout.removeView(itemView);
            }
        } else if (cityVo != null) {
            CityVo temp = null;
            for (CityVo vo : cityItems) {
                if (vo.getCityId().equals(proVo.getCityId())) {
                    temp = vo;
                    break;
                }
            }

            if (temp != null) {
                cityItems.remove(temp);

                int position = 0;
                SelectedCity removedCity = null;
                for (SelectedCity selCity : selectedCities) {
                    if (selCity.province.equals(proVo.getCityName())) {
                        itemView = selectedCityLayout.getChildAt(position);
                        removedCity = selCity;
                        provinceItems.remove(proVo);
                        break;
                    }
                    position++;
                }
                selectedCities.remove(removedCity);
                selectedCityLayout.removeView(itemView);
            }
        }
        LogUtils.info("level==" + selectedCity.level);
        // The pick is appended, so the chip added below lands at the same index.
        selectedCities.add(selectedCity);
        // The chip has orange text, 8dp margins and an x icon on the right, with half the margin
        // as padding.
        int margin = DensityUtil.dip2px(this, 8.0F);
        int orangeColor = getResources().getColor(R.color.text_orange);
        TextView textView = new TextView(this);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(orangeColor);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_x, 0);
        textView.setCompoundDrawablePadding(margin / 2);
        // The label uses the most specific level that is set, is not 全部 and does not repeat its
        // parent. Example: province A, city A, region B fails the first test because province
        // equals city, so it shows "A B". Province A with city 全部 and no region shows "A". With
        // nothing usable the label is 不限 (unlimited).
        if (StringUtils.isNotBlank(selectedCity.region) && !"全部".equals(selectedCity.region)
                && !selectedCity.city.equals(selectedCity.region) && !selectedCity.province.equals(selectedCity.city)) {
            textView.setText(String.format("%s %s %s", selectedCity.province, selectedCity.city, selectedCity.region));
        } else if (StringUtils.isNotBlank(selectedCity.region) && !"全部".equals(selectedCity.region)
                && !selectedCity.city.equals(selectedCity.region)) {
            textView.setText(String.format("%s %s", selectedCity.province, selectedCity.region));
        } else if (StringUtils.isNotBlank(selectedCity.city) && !"全部".equals(selectedCity.city)
                && !selectedCity.province.equals(selectedCity.city)) {
            textView.setText(String.format("%s %s", selectedCity.province, selectedCity.city));
        } else if (StringUtils.isNotBlank(selectedCity.province) && !"全部".equals(selectedCity.province)) {
            textView.setText(String.format("%s", selectedCity.province));
        } else {
            textView.setText("不限");
        }
        // Tapping the chip hands the pick and its rows to SelectedCityRemoveListener.
        textView.setOnClickListener(new SelectedCityRemoveListener(CityActivity.this, selectedCity, regionVo, cityVo,
                proVo));
        selectedCityLayout.addView(textView);

        // ArrayList.add returns true, so each non-null row is added, duplicates included, and its
        // adapter is refreshed.
        if (regionVo != null) {
            if (regionItems.add(regionVo)) {
                regionAdapter.notifyDataSetChanged();
            }
        }
        if (cityVo != null) {
            if (cityItems.add(cityVo)) {
                cityAdapter.notifyDataSetChanged();
            }
        }
        // One province occurrence per pick; updateSelectedNum turns the occurrences into the num
        // value of the province rows.
        if (proVo != null) {
            provinceItems.add(proVo);
        }
        updateSelectedNum(proVo);
    }

    /**
     * Counts how often cityVo occurs in provinceItems and writes that count into every occurrence,
     * then shows the total number of picks. Example: two picks under one province put it in
     * provinceItems twice, so both occurrences get num 2.
     */
    void updateSelectedNum(CityVo cityVo) {
        int count = 0;
        for (CityVo vo : provinceItems) {
            if (vo.equals(cityVo)) {
                count++;
            }
        }
        for (CityVo vo : provinceItems) {
            if (vo.equals(cityVo)) {
                vo.setNum(count);
            }
        }
        selectedNumText.setText(String.valueOf(selectedCities.size()));
        provinceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel leaves without setting a result.
            case R.id.title_left_tv:
                finish();
                break;
            // Save returns the picks under the same key that onCreate reads, so a caller can pass
            // them back in next time.
            case R.id.title_right_tv:
                Intent intent = new Intent();
                intent.putExtra(SelectedCity.class.getCanonicalName(), selectedCities);
                this.setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tvMylocation:
                // Only clickable after locating failed; opens the system location settings.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only type 0 does anything. With cityVo null, everything is cleared and vo becomes the only
     * province occurrence; no chip is added here. If cityVo carries vo's own id (the 全部 row),
     * every pick under province vo is removed with its chips, its city rows and their region rows.
     * Otherwise only the picks under that city are removed, together with its region rows and
     * every city row equal to cityVo.
     */
    void resetSelection(int type, CityVo cityVo, CityVo vo) {
        // 省
        if (type == 0) {
            if (cityVo == null) { // 全国
                selectedCities.clear();
                cityItems.clear();
                provinceItems.clear();
                regionItems.clear();
                selectedCityLayout.removeAllViews();
                provinceItems.add(vo);
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
                regionAdapter.notifyDataSetChanged();
                updateSelectedNum(vo);
            } else {
                // 全省
                if (vo.getCityId().equals(cityVo.getCityId())) {
                    // === 清除已选城市 ===
                    // 清除已选省列表项
                    ArrayList<CityVo> removedRegions = new ArrayList<CityVo>();
                    ArrayList<CityVo> removedCities = new ArrayList<CityVo>();
                    ArrayList<SelectedCity> removedProvinces = new ArrayList<SelectedCity>();
                    // Chips are collected by index during the loop and removed afterwards, because
                    // removing them inside it would shift the indices of chips still to be
                    // matched.
                    ArrayList<View> itemViews = new ArrayList<View>();
                    int position = 0;
                    for (SelectedCity selCity : selectedCities) {
                        if (selCity.province.equals(vo.getCityName())) {
                            removedProvinces.add(selCity);
                            itemViews.add(selectedCityLayout.getChildAt(position));
                            // One province occurrence leaves per removed pick, keeping the count
                            // in step.
                            provinceItems.remove(vo);
                        }
                        position++;
                    }
                    selectedCities.removeAll(removedProvinces);
                    updateSelectedNum(vo);
                    // 清除已选列表项
                    for (View gettedView : itemViews) {
                        selectedCityLayout.removeView(gettedView);
                    }

                    // 查找已选城市
                    for (CityVo cityv : cityItems) {
                        // The synthetic 全部 city row also has vo's id as its parent id, so it is
                        // removed here as well.
                        if (cityv.getLastCityId().equals(vo.getCityId())) {
                            // 清除已选区域
                            for (CityVo vorr : regionItems) {
                                if (vorr.getLastCityId().equals(cityv.getCityId())) {
                                    removedRegions.add(vorr);
                                }
                            }
                            removedCities.add(cityv);
                        }
                    }
                    // 清除已选城市列表项
                    cityItems.removeAll(removedCities);
                    // 清除已选区域列表
                    regionItems.removeAll(removedRegions);
                    regionAdapter.notifyDataSetChanged();
                    cityAdapter.notifyDataSetChanged();
                } else {
                    // 清除已选市列表项
                    ArrayList<SelectedCity> removedCities = new ArrayList<SelectedCity>();
                    ArrayList<View> itemViews = new ArrayList<View>();
                    int position = 0;
                    for (SelectedCity selCity : selectedCities) {
                        if (selCity.province.equals(vo.getCityName()) && selCity.city.equals(cityVo.getCityName())) {
                            removedCities.add(selCity);
                            itemViews.add(selectedCityLayout.getChildAt(position));
                            provinceItems.remove(vo);
                        }
                        position++;
                    }
                    selectedCities.removeAll(removedCities);
                    updateSelectedNum(vo);
                    // 清除已选列表项
                    for (View gettedView : itemViews) {
                        selectedCityLayout.removeView(gettedView);
                    }

                    // 清除已选区域
                    ArrayList<CityVo> removedRegions = new ArrayList<CityVo>();
                    for (CityVo vorr : regionItems) {
                        if (vorr.getLastCityId().equals(cityVo.getCityId())) {
                            removedRegions.add(vorr);
                        }
                    }
                    regionItems.removeAll(removedRegions);
                    regionAdapter.notifyDataSetChanged();

                    // 清除已选城市
                    Iterator<CityVo> itTmp = cityItems.iterator();
                    while (itTmp.hasNext()) {
                        if (cityVo.equals(itTmp.next())) {
                            itTmp.remove();
                        }
                    }
                    cityAdapter.notifyDataSetChanged();

                }
            }
        }
    }

}
