package com.solretix.carjob.fragment;

import android.view.View;

import com.solretix.carjob.util.LogUtils;

class MapNavigateClickListener implements View.OnClickListener {

    MapNavigateClickListener(EnterpriseInfoCallback infoCallback) {
        callback = infoCallback;
    }

    /**
     * Bound only when both coordinates are non-null. They must also be numeric text, or
     * Double.parseDouble throws here. Latitude comes first, then longitude, then the address.
     */
    public void onClick(View view) {
        LogUtils.error("dianjile =========================");
        EnterpriseFragment fragment=callback.fragment;
        double latitude=Double.parseDouble(callback.fragment.introduceVo.getLatitude());
        fragment.openNavigation(latitude, Double.parseDouble
                (callback.fragment.introduceVo.getLongitude()), callback.fragment.introduceVo
                        .getAddress());
    }

    final EnterpriseInfoCallback callback;
}
