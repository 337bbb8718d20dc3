/*
 * Handles the reply to a request that marks a job as collected in AboutJobDetailActivity. onStart
 * opens the loading dialog and logs the request, and both onSuccess and onFailure close that
 * dialog before telling the user anything. A reply with code "200" switches the activity's collect
 * label to its collected look. The first such success, while IS_FIRST_IN_COLLECTION is "0", also
 * shows a one-time hint dialog. Any other code, or a body that fails to parse, shows the reply's
 * message as a toast.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.SpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

/**
 * 收藏职位回调
 * 
 */
class CollectCallback extends RequestCallBack<String> {
	final AboutJobDetailActivity activity;
	final RequestParams params;

	CollectCallback(AboutJobDetailActivity activity,
			RequestParams params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		BaseVo response = new BaseVo();
		try {
			// An empty body parses to null: it counts as a reply that does not parse.
			response = Objects.requireNonNull(JSON.parseObject(responseInfo.result,
					BaseVo.class));

		} catch (Exception ex) {
			ex.printStackTrace();
			// The fallback object carries this text, so the non-200 branch below can show it as
			// the toast.
			response.setMessage("服务器异常 ，请稍后重试");
		}
		LoadingDialog.close();
		LogUtils.error("返回的数据====" + responseInfo.result);
		if (!"200".equals(response.getCode())) {
			activity.showToast(response.getMessage());
		} else {
			// The preference defaults to "0", so the hint also shows when the key was never
			// written; the dismiss listener receives this callback.
			if("0".equals(SpUtils.getValue(activity, "IS_FIRST_IN_COLLECTION", "0"))){
				new SweetAlertDialog(activity)
				.showCancelButton(false)  
				.showConfirmButton(true)
				.setConfirmText("知道了")
				.setTitleText("职位收藏成功")
				.setContentText("您可以在“我”中点击“收藏职位”来查看收藏的所有职位信息哦")
				.setConfirmClickListener(new DismissFirstInCollectionDialogListener(this))
				.show();
			}
			// 我的收藏添加成功
			activity.collectText.setText("已收藏");
			activity.collectText.setTextColor(activity.getResources()
					.getColor(R.color.text_orange));
			activity.collectText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_collect, 0, 0, 0);
			// The tag records the collected state on the view itself, separately from its text and
			// colour.
			activity.collectText.setTag("collected");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.close();
		activity.showToast("服务器异常 ，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		LoadingDialog.show(activity, true);

		RequestUrlLogger.logRequestUrl(params);
	}
}
