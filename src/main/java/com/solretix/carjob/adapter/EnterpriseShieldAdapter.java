/*
 * Binds shielded-company entries to list rows and sends the request that removes one. In mode "0"
 * bindView shows the company and a delete control, and that control's ShieldDeleteClickListener
 * calls deleteShield with the entry id and row position. ShieldDeleteCallback then reads the
 * reply, removes that position from items and refreshes the list.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.EnterpriseShieldItemVO;

import java.util.ArrayList;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

/**
 * 企业屏蔽列表的适配器。
 *
 */
public class EnterpriseShieldAdapter extends ItemListAdapter<EnterpriseShieldItemVO> {
    /**
     * Compared with "0" on every bind; any other value, null included, gives the name-only layout
     * with the delete control hidden.
     */
    private String mode;
    Context context;

    /**
     * 创建 EnterpriseShieldAdapter.
     *
     * @param context   context
     * @param beans     完整的Bean对象列表
     * @param mode 显示模式，为 "0" 时显示公司名并可删除
     */
    public EnterpriseShieldAdapter(Context context, ArrayList<EnterpriseShieldItemVO> beans,
                                   String mode) {
        super(context, R.layout.item_enterprise_sheild, beans);
        this.mode = mode;
        this.context = context;
    }

    @Override
    void bindView(int position, View convertView) {
        final EnterpriseShieldItemVO bean = getItem(position);

        TextView tvName = ViewFinder.findViewCached(convertView, R.id.item_enterprise_sheild_name);
        TextView tvDelete = ViewFinder.findViewCached(convertView,
                R.id.item_enterprise_sheild_name_delete);

        if ("0".equals(mode)) {
            tvName.setText(bean.getCompany());
        } else {
            tvName.setText(bean.getName());
        }
        // The listener is attached in both modes, but it can only be tapped in mode "0", where the
        // control is visible.
        tvDelete.setOnClickListener(new ShieldDeleteClickListener(this, bean, position));

        // Visibility is set in both branches because a recycled row may carry the other mode's
        // state.
        if ("0".equals(mode)) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * The position is passed to the callback, which removes the entry at that index when the
     * server reports success.
     */
    void deleteShield(String id,int position) {
        HttpUtils httpUtils = new HttpUtils();
        String url = "https://api.service.example/app_v1.0/";
        RequestParams params = new RequestParams();
        params.addBodyParameter("por", "804");
        params.addBodyParameter("id", id);
        // The callback opens the loading dialog when the request starts and closes it on success
        // or failure.
        httpUtils.send(url, params, new ShieldDeleteCallback(this,position,params));
    }
}
