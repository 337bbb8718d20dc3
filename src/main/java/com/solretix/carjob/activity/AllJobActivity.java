/*
 * Lists a company's jobs page by page in a pull-to-refresh list, with this activity acting as the
 * list's refresh and load-more listener. The company id comes from SpUtils. Each page request
 * posts that id with the page number and a page size of 10, and the callback also receives the
 * page number as sent. jobItems is the list shared with the adapter.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.AllJobAdapter;
import com.solretix.carjob.entity.AllJobItemVo;
import com.solretix.carjob.entity.AllJobVo;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.view.pullview.AbPullListView;
import com.solretix.carjob.view.pullview.PullListener;

import java.util.ArrayList;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

public class AllJobActivity  extends CarBaseActivity implements PullListener{
	
	
	/**
	 * 全部职位容器
	 * */
	AbPullListView listView;
	
	private ImageView backButton;
	
	AllJobVo allJobVo = new AllJobVo();
	
	AllJobAdapter adapter;
	
	ArrayList<AllJobItemVo> jobItems = new ArrayList<AllJobItemVo>();
	
	TextView jobNumText;

	/**
	 * Counts from 1. onRefresh resets it to 1 and onLoadMore raises it before requesting, so after
	 * two load-more pulls the request carries currentPage 3 with pageSize 10.
	 */
	int currentPage = 1;

	private int pageSize = 10;
	
	private String companyId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.titleVisible = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alljobs);
		
		listView = (AbPullListView) this.findViewById(R.id.alljob_listview);
		
		listView.setPullLoadEnable(true);

	    listView.setPullRefreshEnable(true);

		listView.setAbOnListViewListener(this);
		
		backButton = (ImageView) this.findViewById(R.id.all_job_back);
		
		jobNumText = (TextView) this.findViewById(R.id.alljob_num);
		
		adapter = new AllJobAdapter(this, jobItems);
		
		listView.setAdapter(adapter);
		
		companyId = SpUtils.getValue(this,"KEY_COMPANY_ID", "");		

		loadJobs(companyId, currentPage + "");
		
		backButton.setOnClickListener(new AllJobFinishListener(this));
		
	}
	
	private void loadJobs(String companyId, String currentPage) {
		HttpUtils httpUtils = new HttpUtils();
        RequestParams rp=new RequestParams();
        rp.addBodyParameter("por", "306");
        rp.addBodyParameter("company_id", companyId);
        rp.addBodyParameter("currentPage", currentPage);
        rp.addBodyParameter("pageSize", String.valueOf(pageSize));
        // The page is passed to the callback as the same string that was sent, so the callback has
        // the page number of the request it answers.
        httpUtils.send("https://api.jobsite.example/app_v1.0/", rp, new AllJobRequestCallback(this, currentPage, rp));
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		loadJobs(companyId, currentPage + "");
	}

	@Override
	public void onLoadMore() {
		// The counter is raised before the request is sent, not after a reply arrives.
		currentPage += 1;
		loadJobs(companyId, currentPage + "");
	}

}
