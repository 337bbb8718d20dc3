/*
 * Shows a searchable, paged list of enterprises the logged-in user can block, and sends the block
 * request. The list view only offers load-more. Each load-more raises currentPage and posts the
 * current search text with that page number, and EnterpriseShieldSearchCallback is given that page
 * string and the request params. Typing, the back icon and row taps are handled by separate
 * listener classes that receive this activity. applyShield posts the company name and id with the
 * login user id to EnterpriseShieldBlockCallback.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.EnterpriseShieldAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.EnterpriseShieldItemVO;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.view.pullview.AbPullListView;
import com.solretix.carjob.view.pullview.PullListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * 屏蔽公司搜索窗口
 */
public class EnterpriseShieldSearchActivity extends CarBaseActivity implements PullListener {
	
	private ImageView backButton;
	AbPullListView pullListView;
	EditText searchEditText;
	EnterpriseShieldAdapter adapter;
	/**
	 * Passed to the adapter in onCreate as the list it is built from.
	 */
	ArrayList<EnterpriseShieldItemVO> items = new ArrayList<EnterpriseShieldItemVO>();
	/**
	 * onLoadMore raises this by one before each request, so from the initial 1 the first load-more
	 * asks for page 2, then 3, and so on.
	 */
	int currentPage = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate runs, so the flag is already false during the base class's
		// creation step.
		titleVisible=false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_sheild_search);
		pullListView = (AbPullListView) findViewById(R.id.enterprise_shield_search_listview);
		//设置加载更多可见
		pullListView.setPullLoadEnable(true);
		// Pull-to-refresh is off, which is why onRefresh can stay empty; only the load-more
		// gesture calls back into this activity.
		pullListView.setPullRefreshEnable(false);	
		pullListView.setAbOnListViewListener(this);
		
		backButton=(ImageView) findViewById(R.id.enterprise_shield_search_back);
		searchEditText = (EditText)findViewById(R.id.enterprise_shield_search_edittext);
		adapter = new EnterpriseShieldAdapter(EnterpriseShieldSearchActivity.this, items, "1");
		pullListView.setAdapter(adapter);
		backButton.setOnClickListener(new EnterpriseShieldSearchBackListener(this));
		searchEditText.addTextChangedListener(new EnterpriseShieldSearchTextWatcher(this));
		pullListView.setOnItemClickListener(new EnterpriseShieldItemClickListener(this));
		
	}
	
	/**
	 * Both values are sent as text with a fixed pageSize of 20; the same page string and params
	 * are also handed to the callback along with the reply.
	 */
	void searchShields(String keyWord,String currentPage){
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("por","805");
		params.addBodyParameter("keyWord",keyWord);
		params.addBodyParameter("currentPage",currentPage);
		params.addBodyParameter("pageSize","20");
		http.send("https://api.service.example/app_v1.0/",
				params,new EnterpriseShieldSearchCallback(EnterpriseShieldSearchActivity.this, currentPage,params));
	}
	
	/**
	 * The dialog is not touched here; it is only passed on to EnterpriseShieldBlockCallback
	 * together with the params.
	 */
	void applyShield(String company, String id, SweetAlertDialog dialog) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "806");
		params.addBodyParameter("company", company);
		params.addBodyParameter("companyId", id);
		params.addBodyParameter("userId", CarApplication.getLoginUserId());
		http.send("https://api.service.example/app_v1.0/", params, new EnterpriseShieldBlockCallback(EnterpriseShieldSearchActivity.this, dialog, params));
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// The counter moves before sending, and the keyword is whatever the search box holds at
		// this moment, not the text used for earlier pages.
		currentPage ++;
		searchShields(searchEditText.getText().toString(), currentPage+"");
	}

}
