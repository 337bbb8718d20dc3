/*
 * Handles a tap in the region column of CityActivity's picker and turns that region, or the
 * leading "all" row, into a selected entry. It reads the province, city and region adapters at the
 * positions the activity holds, so the province and city taps must have set those first. The
 * three-city cap and duplicate check match the city path in CityListItemClickListener.
 */
package com.solretix.carjob.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solretix.carjob.entity.CityVo;
import com.solretix.carjob.entity.SelectedCity;

/**
 * 地区项点击
 */
class CityRegionItemClickListener implements AdapterView.OnItemClickListener {

    final CityActivity activity;

    CityRegionItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.regionPosition = i;
        activity.regionAdapter.setSelectedPosition(activity.regionPosition);

        CityVo regionVo = activity.regionAdapter.getItem(activity.regionPosition);
        CityVo cityVo = activity.cityAdapter.getItem(activity.cityPosition);
        CityVo provinceVo = activity.provinceAdapter.getItem(activity.provincePosition);

        // Here resetSelection gets the region position, where the city path passes the city
        // position.
        activity.resetSelection(activity.regionPosition, cityVo, provinceVo);

        if (activity.selectedCities.size() >= 3) {
            activity.showToast("最多可以选择3个城市");
            return;
        }

        SelectedCity city = new SelectedCity();
        city.provincePosition = activity.provincePosition;
        city.cityPosition = activity.cityPosition;
        city.regionPosition = activity.regionPosition;
        city.region = regionVo.getCityName();
        city.city = cityVo.getCityName();
        city.province = provinceVo.getCityName();
        // Id and level come from the region row; for the "all" row these equal the city's own.
        city.cityId = regionVo.getCityId();
        city.level = regionVo.getLevel();
        if (!activity.selectedCities.contains(city)) {
            activity.addSelectedCity(regionVo, city, cityVo, provinceVo);
        }

    }
}
