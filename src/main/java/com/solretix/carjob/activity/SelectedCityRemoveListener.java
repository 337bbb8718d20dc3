/*
 * Removes one chosen place from CityActivity's selection when its view in selectedCityLayout is
 * clicked. The listener holds the SelectedCity and the region, city and province VOs passed in
 * with it; any of the VOs may be null and each is checked before use. After the removals it calls
 * updateSelectedNum with the province.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.entity.CityVo;
import com.solretix.carjob.entity.SelectedCity;

/**
 * 已选择的城市项移除监听
 */
class SelectedCityRemoveListener implements View.OnClickListener {

    final CityActivity activity;

    final SelectedCity city;

    final CityVo regionVo;

    final CityVo cityVo;

    final CityVo provinceVo;

    SelectedCityRemoveListener(CityActivity activity, SelectedCity city, CityVo regionVo, CityVo cityVo, CityVo provinceVo) {
        this.activity = activity;
        this.city = city;
        this.regionVo = regionVo;
        this.cityVo = cityVo;
        this.provinceVo = provinceVo;
    }

    @Override
    public void onClick(View view) {
        activity.selectedCities.remove(city);
        // The clicked view is the entry itself, so it is taken straight out of selectedCityLayout.
        activity.selectedCityLayout.removeView(view);

        // Each VO is removed from its item list with List.remove(Object), which matches by equals.
        // An adapter is refreshed only when something was actually removed.
        if (regionVo != null) {
            if (activity.regionItems.remove(regionVo)) {
                activity.regionAdapter.notifyDataSetChanged();
            }
        }
        if (cityVo != null) {
            if (activity.cityItems.remove(cityVo)) {
                activity.cityAdapter.notifyDataSetChanged();
            }
        }
        if (provinceVo != null) {
            if (activity.provinceItems.remove(provinceVo)) {
            }
        }

        activity.updateSelectedNum(provinceVo);
    }
}
