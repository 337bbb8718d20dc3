package com.solretix.carjob.fragment;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.ActVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import java.util.Objects;

/**
 * Handles AcFragment list responses. Page "1" replaces the list; any other page is appended.
 */
class AcFragmentCallback extends RequestCallBack<String> {
	final AcFragment fragment;
	final String page;
	final RequestParams params;

	AcFragmentCallback(AcFragment fragment, String page, RequestParams params) {
		this.fragment = fragment;
		this.page = page;
		this.params = params;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Default instance so that, if parsing throws, there is still an object to carry the error
		// message shown in the toast.
		ActVo vo = new ActVo();
		try {
			// An empty body parses to null: it counts as a reply that does not parse.
			vo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, ActVo.class));
		} catch (Exception e) {
			e.printStackTrace();
			vo.setMessage("服务器异常 ，请稍后重试");
		}
		try {
			LogUtils.error("返回的数据====" + URLDecoder.decode(responseInfo.result, "utf-8"));
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			// A "%" that starts no escape, as in a title "100%", only spoils this log line.
			e.printStackTrace();
		}
		// Only code "200" counts as success. Both branches stop the refresh and load-more
		// indicators. A later page that failed steps the counter back, so the next load-more asks
		// for it again.
		if (!"200".equals(vo.getCode())) {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			fragment.showToast(vo.getMessage());
			if (!"1".equals(page)) {
				fragment.page--;
			}
		} else {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			fragment.adapter.setImagePrefix(vo.getImgHost());
			if ("1".equals(page)) {
				fragment.adapter.clearItems();
				fragment.adapter.setItems(vo.getList());
				// An empty first page turns off both pull-to-refresh and load-more.
				if (vo.getList().size() == 0) {
					fragment.listView.setPullLoadEnable(false);
					fragment.listView.setPullRefreshEnable(false);
				} else {
					fragment.listView.setPullLoadEnable(true);
					fragment.listView.setPullRefreshEnable(true);
				}
			} else {
				// An empty later page means nothing is left: only load-more is disabled, and the
				// user is told.
				if (vo.getList().size() == 0) {
					fragment.listView.setPullLoadEnable(false);
					fragment.showToast("已经全部加载完毕");
				} else {
					fragment.adapter.addItems(vo.getList());
				}
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.showToast("服务器异常 ，请稍后重试");
		if (!"1".equals(page)) {
			fragment.page--;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(params.getBodyParams()));
		RequestUrlLogger.logRequestUrl(params);
	}
}
