package com.solretix.carjob.fragment;

import android.view.View;

import com.solretix.carjob.util.LogUtils;

class MapNavigateClickListener implements View.OnClickListener {

    MapNavigateClickListener(EnterpriseInfoCallback infoCallback) {
        callback = infoCallback;
    }

    /**
     * Bound only when both coordinates are non-null. They must also be numeric text, or
     * Double.valueOf throws here. Latitude comes first, then longitude, then the address.
     */
    public void onClick(View view) {
        LogUtils.error("dianjile =========================");
        EnterpriseFragment fragment=callback.fragment;
        double latitude=Double.valueOf(callback.fragment.introduceVo.getLatitude()).doubleValue();
        fragment.openNavigation(latitude, Double.valueOf
                (callback.fragment.introduceVo.getLongitude()).doubleValue(), callback.fragment.introduceVo
                        .getAddress());
    }

    final EnterpriseInfoCallback callback;
}
