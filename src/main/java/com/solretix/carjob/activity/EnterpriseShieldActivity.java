/*
 * Lists the enterprises the logged-in user has blocked. The back and add buttons are handled by
 * EnterpriseShieldBackListener and EnterpriseShieldSearchClickListener. The list is requested
 * again on every onResume with the user id, and EnterpriseShieldCallback receives the reply.
 * shieldItems is the list the adapter shows, and noCompanyTip takes its place while the list is
 * empty.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.EnterpriseShieldAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.EnterpriseShieldItemVO;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * 功能描述：屏蔽企业列表界面<br/>
 */
public class EnterpriseShieldActivity extends CarBaseActivity {
    private ImageView backButton;
    private TextView addButton;
    ListView shieldListView;
    EnterpriseShieldAdapter shieldAdapter;
    ArrayList<EnterpriseShieldItemVO> shieldItems = new ArrayList<EnterpriseShieldItemVO>();
    /**
     * Static so other classes can reach this screen; created in onCreate.
     */
    public static Handler shieldHandler;
    TextView tipText;
    TextView noCompanyTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleVisible = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_sheild_layout);
        shieldListView = (ListView) this.findViewById(R.id.enterprise_shield_listview);
        backButton = (ImageView) this.findViewById(R.id.enterprise_shield_back);
        addButton = (TextView) this.findViewById(R.id.enterprise_shield_add);
        tipText = (TextView) this.findViewById(R.id.enterpriseTextTip);
        noCompanyTip = (TextView) this.findViewById(R.id.enterpriseNoCompanyTip);
        // Shown instead of the list while the adapter has no rows.
        shieldListView.setEmptyView(noCompanyTip);
        shieldAdapter = new EnterpriseShieldAdapter(this, shieldItems, "0");
        shieldListView.setAdapter(shieldAdapter);

        backButton.setOnClickListener(new EnterpriseShieldBackListener(this));
        addButton.setOnClickListener(new EnterpriseShieldSearchClickListener(this));

        shieldHandler = new EnterpriseShieldHandler(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages with what 0; the static reference itself stays set.
        shieldHandler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen comes back
        // to the front.
        this.loadShieldList();
    }

    private void loadShieldList() {
        HttpUtils hu = new HttpUtils();
        RequestParams rr = new RequestParams();
        rr.addBodyParameter("por", "803");
        rr.addBodyParameter("userId", CarApplication.getLoginUserId());
        hu.send("https://api.server.example/app_v1.0/", rr, new EnterpriseShieldCallback(this, rr));
    }
}
