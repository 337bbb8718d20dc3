/*
 * Handles the reply to a paged job-list request from AllJobActivity and writes the parsed page
 * straight into the activity's fields and list. A loadType of "1" marks a refresh, which replaces
 * the adapter's items. Any other value is a load-more, which appends items; when a load-more
 * fails, the activity's currentPage is stepped back so the same page is asked for again. onStart
 * shows the loading dialog and logs the request. onSuccess and onFailure both close the dialog and
 * stop the list's header and footer animations.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.AllJobVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

/**
 * 职位请求回调(刷新与加载更多拿取的数据不一样，所以要区分)
 */
class AllJobRequestCallback extends RequestCallBack<String>
{
	final AllJobActivity activity;

	/**
	 * "1" means refresh. Every other value, null included, is treated as load-more.
	 */
	final String loadType;

	final RequestParams requestParams;




	AllJobRequestCallback(AllJobActivity activity, String loadType, RequestParams requestParams) {
		this.activity = activity;
		this.loadType = loadType;
		this.requestParams = requestParams;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		// A fresh allJobVo holds the message if parsing throws, so an earlier page is not shown again.
		activity.allJobVo = new AllJobVo();
		try{
			// An empty body parses to null: it counts as a reply that does not parse.
			activity.allJobVo= Objects.requireNonNull(JSON.parseObject(responseInfo.result,AllJobVo.class));
		}catch (Exception ex) {
			ex.printStackTrace();
			activity.allJobVo.setMessage("服务器异常 ，请稍后重试");
		}

		LoadingDialog.close();
		LogUtils.error("返回的数据===="+responseInfo.result);
		// Any code other than "200" shows the message, and a failed load-more gives its page
		// back. Both branches stop the header and footer animations.
		if(!"200".equals(activity.allJobVo.getCode())){
			activity.showToast(activity.allJobVo.getMessage());
			if (!"1".equals(loadType)) activity.currentPage--;
			//隐藏头部和尾部
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}else {
			//隐藏头部和尾部
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			// When a "200" reply has no job list, the list items, the job count text and the click
			// listener are all left untouched.
			if(activity.allJobVo.getCompany_job()!=null)
			{
				activity.jobItems=activity.allJobVo.getCompany_job();
				activity.jobNumText.setText(activity.allJobVo.getJob_num());
				// A refresh clears the adapter and then sets the new items. An empty first page
				// turns off both pull gestures, so the user can no longer pull to refresh or to
				// load more.
				if("1".equals(loadType)){
					activity.adapter.clearItems();
					activity.adapter.setItems( activity.jobItems);
					if(activity.allJobVo.getCompany_job().size()==0){
						activity.listView.setPullLoadEnable(false);
						activity.listView.setPullRefreshEnable(false);
					}else{
						activity.listView.setPullLoadEnable(true);
						activity.listView.setPullRefreshEnable(true);
					}
				}
				else{
					// An empty load-more page is taken as the end of the data: pull-to-load is
					// switched off, and the page counter is kept rather than stepped back.
					if(activity.allJobVo.getCompany_job().size()==0){
						activity.listView.setPullLoadEnable(false);
						activity.showToast("已经全部加载完毕");
					}
					else{
						activity.adapter.addItems(activity.allJobVo.getCompany_job());
					}
				}
				// A new listener is set after each successful reply. It reads the activity's
				// adapter at tap time, so it sees the items currently in the list.
				activity.listView.setOnItemClickListener(new AllJobItemClickListener(this));
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.close();
		activity.showToast("服务器异常 ，请稍后重试");
		// Same page rollback as a reply whose code is not "200", so a failed load-more can be
		// retried for the same page.
		if (!"1".equals(loadType)) activity.currentPage--;
		//隐藏头部和尾部
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
	@Override
	public void onStart() {
		super.onStart();
		LoadingDialog.show(activity,true);
		RequestUrlLogger.logRequestUrl(requestParams);
		// Logs the request's body parameters as JSON, appended to the base address string.
		LogUtils.info("https://api.jobs.example/app_v1.0/"+JSON.toJSONString(requestParams.getBodyParams()));
	}






}
