/*
 * Shows the comments on one object, identified by the ACTIVITY_ID extra, with pull-to-refresh and
 * load-more, and posts new comments or replies. Both requests go out through xUtils with type "2".
 * CommentListCallback and CommentSubmitCallback handle the replies. currentPage is the page cursor
 * shared by the first load, onRefresh and onLoadMore. The static refreshHandler lets other code
 * reach this screen while it exists, and onDestroy releases it.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.EnterpriseImpressionAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.EnterpriseImpressionItemVo;
import com.solretix.carjob.view.pullview.AbPullListView;
import com.solretix.carjob.view.pullview.PullListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * 功能描述：评论<br/>
 */
public class CommentActivity extends CarBaseActivity implements PullListener {

    AbPullListView listView;
    EnterpriseImpressionAdapter commentAdapter;
    byte firstPage = 1;
    byte pageSize = 10;
    ArrayList<EnterpriseImpressionItemVo> impressionItems = new ArrayList<EnterpriseImpressionItemVo>();
    private ImageView backButton;
    private TextView sendButton;
    String activityId = "";
    int currentPage = 1;
    public static Handler refreshHandler;
    EditText commentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleVisible = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);

        listView = (AbPullListView) this.findViewById(R.id.comment_listview);
        sendButton = (TextView) this.findViewById(R.id.comment_send);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setAbOnListViewListener(this);
        backButton = (ImageView) this.findViewById(R.id.comment_back);
        commentEdit = (EditText) this.findViewById(R.id.comment_edittext);
        commentAdapter = new EnterpriseImpressionAdapter(this, impressionItems, "2");
        listView.setAdapter(commentAdapter);
        // The extras must be present; the id is read once and used for every page request.
        activityId = getIntent().getExtras().getString("ACTIVITY_ID");
        loadComments(activityId, "" + currentPage);

        refreshHandler = new CommentFocusHandler(this);

        commentEdit.setOnFocusChangeListener(new CommentFocusChangeListener(this));
        backButton.setOnClickListener(new CommentCloseClickListener(this));
        sendButton.setOnClickListener(new CommentSendClickListener(this));
    }

    /**
     * The object id sent comes from the activityId field. The page string and the params are also
     * passed to CommentListCallback.
     */
    void loadComments(String activityId, String currentPage) {
        HttpUtils hu = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("por", "303");
        rp.addBodyParameter("obj_id", this.activityId);
        rp.addBodyParameter("type", "2");
        rp.addBodyParameter("page", currentPage);
        rp.addBodyParameter("page_size", String.valueOf(pageSize));
        hu.send("https://api.server.example/app_v1.0/", rp, new CommentListCallback(this, currentPage, rp));

    }

    /**
     * Posts the text in the edit box as a comment on objId. The reply target's user id, content
     * and name are read from CarApplication's static fields at send time, and overall_merit is
     * always sent empty.
     */
    void sendComment(String objId, String parentId, String anonymity) {
        HttpUtils hu = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("por", "307");
        rp.addBodyParameter("user_id", CarApplication.getLoginUserId());
        rp.addBodyParameter("type", "2");
        rp.addBodyParameter("obj_id", objId);
        rp.addBodyParameter("p_id", parentId);
        rp.addBodyParameter("p_user_id", CarApplication.replyToUserId);
        rp.addBodyParameter("p_content", CarApplication.replyToContent);
        rp.addBodyParameter("p_user_name", CarApplication.replyToUserName);
        rp.addBodyParameter("overall_merit", "");
        rp.addBodyParameter("content", commentEdit.getText().toString());
        rp.addBodyParameter("anonymity", anonymity);
        hu.send("https://api.server.example/app_v1.0/", rp, new CommentSubmitCallback(this, rp));
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1.
        currentPage = 1;
        loadComments(activityId, "" + currentPage);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request goes out.
        currentPage += 1;
        loadComments(activityId, "" + currentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped and the static reference is cleared when the screen goes
        // away.
        refreshHandler.removeMessages(0);
        refreshHandler = null;
    }
}
