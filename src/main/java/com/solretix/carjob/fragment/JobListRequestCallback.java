/*
 * Loads one page of jobs for OpportunityFragment's current sort tab and shows it both in the list
 * adapter and as markers on the Baidu map. onStart may clear the list. onSuccess stops the refresh
 * and load-more spinners, parses the reply and advances the checked tab's page counter. On that
 * tab's first page, it clears the items through refreshJobList before adding the new ones. It then
 * adds a marker per job and keeps the marker nearest the location marker in
 * fragment.clickedMarker. That marker is handled as if tapped, and loading more is enabled only
 * after a full page.
 */
package com.solretix.carjob.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.adapter.JobListAdapter;
import com.solretix.carjob.entity.JobListVo;
import com.solretix.carjob.entity.JobVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.view.showtips.ShowTipsBuilder;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class JobListRequestCallback extends RequestCallBack<String> {
    final JobListAdapter adapter;
    final RequestParams request;

    JobListRequestCallback(OpportunityFragment opportunityFragment, JobListAdapter jobListAdapter,
                           RequestParams requestParams) {
        fragment = opportunityFragment;
        adapter = jobListAdapter;
        request = requestParams;
    }

    @Override
    public void onStart() {
        super.onStart();
        // needReload is consumed once: the list is emptied at the start of the next request and
        // the flag is cleared.
        if (fragment.needReload) {
            adapter.clearItems();
            fragment.needReload = false;
        }
        RequestUrlLogger.logRequestUrl(request);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        JobListVo jobListVo;
        // Load-more stays off until a full page arrives, so a parse failure, an error code or a
        // null list leaves it disabled.
        fragment.jobListView.setPullLoadEnable(false);
        fragment.jobListView.stopRefresh();
        fragment.jobListView.stopLoadMore();
        LogUtils.error(response.result);
        try {
            // If JSON.parseObject throws, a toast is shown and nothing is added. The spinners have already
            // been stopped.
            // An empty body parses to null: it counts as a reply that does not parse.
            jobListVo = Objects.requireNonNull(JSON.parseObject(response.result, JobListVo.class));
        } catch (Exception exception) {
            exception.printStackTrace();
            fragment.showToast("\u670d\u52a1\u5668\u5f02\u5e38 \uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }
        if (!"200".equals(jobListVo.getCode())) {
            fragment.showToast(jobListVo.getMessage());
            return;
        }
        fragment.imgHost = jobListVo.getImgHost();
        boolean firstPage = false;
        // Each tab has its own page counter. At 1, the reply replaces the list, and the counter
        // goes up after every successful reply; e.g. newPage 1 refreshes and becomes 2, so the
        // next reply is appended. With no known tab checked, items are appended and no counter
        // moves.
        switch (fragment.filterGroup.getCheckedRadioButtonId()) {
            case R.id.rbMoney:
                if (fragment.moneyPage == 1) {
                    refreshJobList(adapter, jobListVo);
                    firstPage = true;
                    // The tips overlay is tied to the first money page. isTipsShown defaults to
                    // true and is set to false before showing, so the overlay appears at most once
                    // per stored preference.
                    if (fragment.needShowTips) {
                        fragment.needShowTips = false;
                        fragment.requestRefreshLayout();
                        if (((Boolean) SpUtils.getValue(fragment.activity, "isTipsShown",
                                Boolean.valueOf(true))).booleanValue()) {
                            SpUtils.putValue(fragment.activity, "isTipsShown", Boolean.valueOf(false));
                            View view = View.inflate(fragment.activity, R.layout.tips_layout_1, null);
                            // The fragment itself handles the tip's next button.
                            view.findViewById(R.id.btNext).setOnClickListener(fragment);
                            fragment.tipsView = (new ShowTipsBuilder(fragment.activity))
                                    .setTarget(fragment.cardListSwitch).setContentView(view).setDelay(400).build();
                            fragment.tipsView.show(fragment.activity);
                        }
                    }
                }
                fragment.moneyPage++;
                break;
            case R.id.rbNew:
                if (fragment.newPage == 1) {
                    refreshJobList(adapter, jobListVo);
                    firstPage = true;
                }
                fragment.newPage++;
                break;
            case R.id.rbDistance:
                if (fragment.distancePage == 1) {
                    refreshJobList(adapter, jobListVo);
                    firstPage = true;
                }
                fragment.distancePage++;
                break;
            default:
                break;
        }
        if (jobListVo.getList() != null) {
            LogUtils.error((new StringBuilder("\u8fd4\u56de\u7684\u96c6\u5408\u7684\u957f\u5ea6========")).append
                    (jobListVo.getList().size()).toString());
            adapter.addItems(jobListVo.getList());
            int index = 0;
            for (JobVo job : jobListVo.getList()) {
                MarkerOptions markerOptions;
                if (job.getLatitude() != null
                        && job.getLongitude() != null) {
                    // Coordinates are parsed with Double.valueOf, so non-numeric text throws here.
                    markerOptions = (new MarkerOptions()).position(new LatLng(Double.valueOf
                            (job.getLatitude()).doubleValue(), Double.valueOf
                            (job.getLongitude()).doubleValue())).icon
                            (fragment.overlayIcon).zIndex(9).draggable(true);
                } else {
                    // jobs without coordinates are placed at a fixed default position
                    markerOptions = (new MarkerOptions()).position(new LatLng(Double.valueOf
                            ("36.56545").doubleValue(), Double.valueOf("112.545465").doubleValue()))
                            .icon(fragment.overlayIcon).zIndex(9).draggable(true);
                }
                Marker marker = (Marker) fragment.baiduMap.addOverlay(markerOptions);
                // Nearest-marker search: with no chosen marker or no location marker, the first
                // marker of this batch is taken. Otherwise a marker replaces the choice when it is
                // closer to the location marker, e.g. a distance of 300 against 500 for the
                // current choice.
                if (fragment.clickedMarker == null || fragment.locationMarker == null) {
                    if (index == 0) {
                        fragment.clickedMarker = marker;
                        LogUtils.info("\u6ca1\u627e\u5230\u4e00\u4e2a\u8fd1\u4e00\u70b9\u7684\u8ddd\u79bb\u70b9");
                    }
                } else if (DistanceUtil.getDistance(fragment.locationMarker.getPosition(),
                        fragment.clickedMarker.getPosition())
                        > DistanceUtil.getDistance(fragment.locationMarker.getPosition(), marker.getPosition())) {
                    fragment.clickedMarker = marker;
                    LogUtils.info("\u627e\u5230\u4e00\u4e2a\u8fd1\u4e00\u70b9\u7684\u8ddd\u79bb\u70b9");
                }
                index++;
            }

            if (fragment.clickedMarker != null) {
                // The map's marker listener is called directly, handling the chosen marker as if
                // it had been tapped.
                fragment.markerClickListener.onMarkerClick(fragment.clickedMarker);
            }
            // A reply with fewer than 10 items is treated as the last page. The toast is only for a
            // later page of the tab.
            if (jobListVo.getList().size() < 10) {
                fragment.jobListView.setPullLoadEnable(false);
                if (!firstPage) {
                    fragment.showToast("\u5df2\u7ecf\u5168\u90e8\u52a0\u8f7d\u5b8c\u6bd5");
                }
            } else {
                fragment.jobListView.setPullLoadEnable(true);
            }
        }
    }

    /**
     * Called only for a tab's first page, before the new items are added. The empty header is
     * removed before it is added again, so it is never attached twice, and it is left off unless
     * hot is "2". Clearing clickedMarker makes the nearest-marker search start over for the new
     * list, and startLocating is called on every fresh list.
     */
    private void refreshJobList(JobListAdapter jobListAdapter, JobListVo jobListVo) {
        if ("2".equals(jobListVo.getHot())) {
            fragment.jobListView.removeHeaderView(fragment.emptyView);
            fragment.jobListView.addHeaderView(fragment.emptyView);
        } else {
            fragment.jobListView.removeHeaderView(fragment.emptyView);
        }
        jobListAdapter.clearItems();
        fragment.startLocating();
        fragment.clickedMarker = null;
    }

    /**
     * Only the spinners are stopped; page counters are not advanced and load-more keeps its last
     * state.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.jobListView.stopRefresh();
        fragment.jobListView.stopLoadMore();
        fragment.showToast("\u670d\u52a1\u5668\u5f02\u5e38 \uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    final OpportunityFragment fragment;
}
