/*
 * Handles a tap in the city column of CityActivity's three-level picker. The tapped position is
 * stored and highlighted, and the region column is then refilled from the shared list. If the city
 * has regions, an extra "all" row goes in first and the choice continues in the region column. If
 * it has none, the city itself becomes a selection, capped at three, and is passed to
 * addSelectedCity. provincePosition must already be set, because the province row is read back
 * from it.
 */
package com.solretix.carjob.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solretix.carjob.entity.CityVo;
import com.solretix.carjob.entity.SelectedCity;

import java.util.ArrayList;

/**
 * 城市列表项点击
 */
class CityListItemClickListener implements AdapterView.OnItemClickListener {

    final CityActivity activity;

    /**
     * Raw list given to filterRegions on every tap to rebuild the region column.
     */
    final ArrayList list;

    CityListItemClickListener(CityActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        activity.cityPosition = i;
        activity.cityAdapter.setSelectedPosition(i);
        activity.filterRegions(list);
        CityVo cityVo = activity.cityAdapter.getItem(activity.cityPosition);
        // A non-empty region column after filtering means the city has sub-areas, so the user
        // picks among them instead of the city being selected here.
        if (activity.regionAdapter.getCount() > 0) {
            // The extra first row copies the city's id and level, so choosing it in the region
            // column yields a SelectedCity whose cityId is the city's own.
            CityVo all = new CityVo();
            all.setCityId(cityVo.getCityId());
            all.setLastCityId(cityVo.getCityId());
            all.setLevel(cityVo.getLevel());
            all.setCityName("全部");
            activity.regionAdapter.addItem(0, all);
        } else {
            CityVo provinceVo = activity.provinceAdapter.getItem(activity.provincePosition);
            // resetSelection runs before the three-city check, so it happens even when the new
            // choice is then refused.
            activity.resetSelection(activity.cityPosition, cityVo, provinceVo);
            // With 3 already chosen a fourth is refused with a toast; with 2, the new one goes
            // through.
            if (activity.selectedCities.size() >= 3) {
                activity.showToast("最多可以选择3个城市");
                return;
            }

            SelectedCity city = new SelectedCity();
            city.provincePosition = activity.provincePosition;
            city.cityPosition = activity.cityPosition;
            city.regionPosition = activity.regionPosition;
            city.city = cityVo.getCityName();
            city.province = provinceVo.getCityName();
            city.cityId = cityVo.getCityId();
            city.level = cityVo.getLevel();
            // Duplicates are skipped by SelectedCity equality, and null stands in for the region
            // because the city itself is the choice.
            if (!activity.selectedCities.contains(city)) {
                activity.addSelectedCity(null, city, cityVo, provinceVo);
            }
        }

    }
}
