/*
 * Shows a company's image and video attachments in a grid. initView reads the company id from
 * shared preferences, creates an empty adapter and requests the attachments, and
 * EnterpriseLevelCallback receives this fragment and the params. showLevel turns the relative
 * paths in the reply into full urls before it hands them to the adapter. One instance is cached in
 * a static field until onDestroy or clearInstance clears it.
 */
package com.solretix.carjob.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.EnterpriseLevelAdapter;
import com.solretix.carjob.entity.EnterpriseLevelItemVo;
import com.solretix.carjob.entity.EnterpriseLevelVo;
import com.solretix.carjob.util.SpUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class EnterpriseLevelFragment extends CarBaseFragment {
	private static EnterpriseLevelFragment instance;
	public GridView levelView;
	private EnterpriseLevelAdapter adapter;
	Context context;

	
	private TextView noDataText;
	
	private String companyId ="";

	EnterpriseLevelVo levelVo;

	/**
	 * The instance is created under the class lock only while the field is null, and onDestroy
	 * nulls the field so that a later call builds a new fragment.
	 */
	public static EnterpriseLevelFragment getInstance(){
		if(instance == null) {
		    synchronized (EnterpriseLevelFragment.class) {
		          if(instance == null) {
		        	  instance = new EnterpriseLevelFragment();
		          }
		    }
		}
		return instance;
	}
	 // Drops the cached instance together with its activity reference.
	 public static void clearInstance(){
         if (instance != null
                     && instance.activity != null) 
                instance.activity=null;
         instance = null;
	 }  
	@Override
	public void onDestroy() {
		super.onDestroy();
		instance =null;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}
	
	
	
	
	@Override
	View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_enterprise_level,null);
	}

	@Override
	void initView(View view) {
		levelView =  (GridView) findView(view, R.id.enterprise_level_gridview);
		noDataText =  (TextView) findView(view, R.id.enterprise_level_gridview_nodata);
		companyId=SpUtils.getValue(context, "KEY_COMPANY_ID", "");
		// A new empty adapter is made each time the view is created, so the grid starts blank
		// until showLevel adds items.
		adapter =new EnterpriseLevelAdapter(context, new ArrayList<EnterpriseLevelItemVo>(), "0");
		levelView.setAdapter(adapter);
		loadLevel(companyId);
		
		
	}
	


	private void loadLevel(String companyId){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "302");
		params.addBodyParameter("company_id",companyId);
		httpUtils.send("https://api.jobs.example/app_v1.0/", params, new EnterpriseLevelCallback(this, params));
	}
	void showLevel(EnterpriseLevelVo vo) {
		// A null attachment list shows the no-data text but leaves the grid visible, while an
		// empty list also hides the grid.
		if (vo.getB_attachment()!=null) {
			if(vo.getB_attachment().size()==0){
				noDataText.setVisibility(View.VISIBLE);
				levelView.setVisibility(View.GONE);
			}else{
				// The urls are rewritten in place on the vo's own list, so the same vo must not be
				// passed in twice or the host would be prefixed again.
				ArrayList<EnterpriseLevelItemVo> attachments = vo.getB_attachment();
				for (int i=0; i<attachments.size(); i++) {
					// file type "1" is an image, anything else a video with a preview image
					if ("1".equals(attachments.get(i).getFile_type())) {
						// For example, an imgHost of "h/" and a url of "a.jpg" give "h/a.jpg".
						attachments.get(i).setUrl(vo.getImgHost() + attachments.get(i).getUrl());
					} else {
						// Videos need two rewrites: url gets the video host and img_url gets the
						// image host.
						attachments.get(i).setUrl(vo.getVideoHost() + attachments.get(i).getUrl());
						attachments.get(i).setImg_url(vo.getImgHost() + attachments.get(i).getImg_url());
					}
				}
				adapter.addItems(attachments);
			}
		} else {
			
			noDataText.setVisibility(View.VISIBLE);
			
		}
	}
}
