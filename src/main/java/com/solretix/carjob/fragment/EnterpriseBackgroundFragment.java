/*
 * Shows company background details read through SpUtils: an HTML introduction under the key
 * "background" and four labelled info lines. initView finds the views, fills them from the stored
 * values and registers an EnterpriseBackgroundPreDrawListener on the root view's tree observer.
 * showBackground repeats the fill later, so newly stored values can be shown without rebuilding
 * the view. A single instance is kept in a static field, created on demand and cleared in
 * onDestroy.
 */
package com.solretix.carjob.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.EnterpriseBackgroundVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;

public class EnterpriseBackgroundFragment extends CarBaseFragment {
	private static EnterpriseBackgroundFragment instance;
	/**
	 * Set in onAttach; the fill code reads stored values through the inherited activity field or
	 * the context passed to showBackground instead.
	 */
	private Context context;
	private TextView industryText;
	private TextView natureText;
	private TextView scaleText;
	private TextView urlText;
	private TextView introduceText;
	private TextView noDataText;
	private EnterpriseBackgroundVo backgroundVo = new EnterpriseBackgroundVo();
	View contentLayout ;
	/**
	 * Public so code outside the fragment can reach the scroll view; it stays null until initView
	 * runs.
	 */
	public ScrollView scrollView;

	public static EnterpriseBackgroundFragment getInstance() {
		if (instance == null) {
			synchronized (EnterpriseBackgroundFragment.class) {
				if (instance == null) {
					instance = new EnterpriseBackgroundFragment();
				}
			}
		}
		return instance;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context=activity;
	}

	@Override
	View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_enterprise_background, null);
	}

	@Override
	void initView(View view) {

		industryText = (TextView) findView(view, R.id.indusry);
		scaleText = (TextView) findView(view, R.id.company_scale);
		natureText = (TextView) findView(view, R.id.company_nature);
		urlText = (TextView) findView(view, R.id.company_url);
		contentLayout=findView(view, R.id.llContent);
		scrollView = (ScrollView)findView(view, R.id.enterprise_background_scrollview);
		noDataText=(TextView) findView(view, R.id.company_introduce_nodata);
		introduceText = (TextView) findView(view, R.id.company_introduce);
        // An empty stored value, or the "" default, takes the else branch, which shows the no-data
        // text and hides the content block and the introduction. A non-empty value is parsed as
        // HTML, so tags in it are rendered rather than shown as text.
        if(!"".equals(SpUtils.getValue(activity, "background", ""))){
            introduceText.setText(Html.fromHtml(SpUtils.getValue(activity, "background", "")));
        	noDataText.setVisibility(View.GONE);
        	contentLayout.setVisibility(View.VISIBLE);
        	introduceText.setVisibility(View.VISIBLE);
        }else{
        	introduceText.setVisibility(View.GONE);
        	noDataText.setVisibility(View.VISIBLE);
        	contentLayout.setVisibility(View.GONE);
        }
		// Each line is its label followed by the stored value, or the bare label when the value is
		// empty.
		industryText.setText("行业: "+ SpUtils.getValue(activity, "hangye", ""));
		scaleText.setText("规模: "+ SpUtils.getValue(activity, "guimo", ""));
		natureText.setText("性质: "+ SpUtils.getValue(activity, "xingzhi", ""));
		urlText.setText("网址: "+ SpUtils.getValue(activity, "wangzhi", ""));
		String type=(String) SpUtils.getValue(activity,
				"job_id", "");

                // The listener gets this fragment and the root view, and each initView call adds a
                // new one for the new view.
                view.getViewTreeObserver().addOnPreDrawListener(
                        new EnterpriseBackgroundPreDrawListener(this, view));
	}
	
	/**
	 * Re-reads "background" and the four info lines and toggles visibility the same way as
	 * initView. Call it only after initView: the views are null before then, and this throws
	 * NullPointerException.
	 */
	public void showBackground(Context context){
		// Reads every value through the context argument rather than the activity field.
		LogUtils.error("保存的背景====="+String.valueOf((Object) SpUtils.getValue(context, "background", "")));
        if(!"".equals(SpUtils.getValue(context, "background", ""))){
        	introduceText.setText(Html.fromHtml(SpUtils.getValue(context, "background", "")));
        	noDataText.setVisibility(View.GONE);
        	contentLayout.setVisibility(View.VISIBLE);
        	introduceText.setVisibility(View.VISIBLE);
        }else{
        	introduceText.setVisibility(View.GONE);
        	noDataText.setVisibility(View.VISIBLE);
        	contentLayout.setVisibility(View.GONE);
        }
		industryText.setText("行业: " + SpUtils.getValue(context, "hangye", ""));
		scaleText.setText("规模: " + SpUtils.getValue(context, "guimo", ""));
		natureText.setText("性质: " + SpUtils.getValue(context, "xingzhi", ""));
		urlText.setText("网址: " + SpUtils.getValue(context, "wangzhi", ""));
	}
}
