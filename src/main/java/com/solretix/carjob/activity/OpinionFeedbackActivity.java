/*
 * Feedback form that sends the user's typed text to the server. onCreate attaches three helper
 * objects: one on the back image, one on the send button and one watching the text box.
 * sendFeedback posts the content together with the logged-in userId under the "por" value 814. The
 * request is sent on the same pattern used by the other activities.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

/**
 * 意见反馈
 */
public class OpinionFeedbackActivity extends CarBaseActivity {
    private ImageView backImage;
    // 意见反馈
    EditText feedbackEdit;
    private Button sendButton;
    // 字数提示
    TextView textSumText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the base class's onCreate already sees false.
        titleVisible = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opinion_feedback);
        backImage = (ImageView) findViewById(R.id.opinion_feedback_title_back);
        sendButton = (Button) findViewById(R.id.opinion_feedback_send);
        feedbackEdit = (EditText) findViewById(R.id.opinion_feedback_text);
        textSumText = (TextView) findViewById(R.id.opinion_feedback_text_sum);
        // The back image, send button and text box are each handled by separate listener objects
        // that receive this activity.
        backImage.setOnClickListener(new HideKeyboardClickListener(this));
        sendButton.setOnClickListener(new FeedbackSubmitListener(this));
        feedbackEdit.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    // 发意见反馈
    void sendFeedback(String feedback) {
        // Sends the feedback string as passed in by the caller; this method does no length or
        // emptiness check of its own.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("por", "814");
        rp.addBodyParameter("content", feedback);
        rp.addBodyParameter("userId", CarApplication.getLoginUserId());
        httpUtils.send("https://api.jobapp.example/app_v1.0/", rp, new FeedbackCallback(OpinionFeedbackActivity.this, rp));
    }

}
