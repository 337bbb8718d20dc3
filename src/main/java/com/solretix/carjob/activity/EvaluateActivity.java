/*
 * Lets the user write a review of a company, pick a heart score and choose anonymity, then posts
 * it. Each of the five heart views, the anonymity image, the cancel and send buttons and the text
 * box gets its own listener class that receives this activity. Those listeners can use the
 * package-visible fields and the showStarGray/showStarDone helpers. submitEvaluation sends the
 * text, anonymity flag and score, together with the login user id and
 * CarApplication.commentObjectId, to EvaluateSubmitCallback.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 企业点评窗口
 */
public class EvaluateActivity extends CarBaseActivity {

	private TextView cancelButton;
	private TextView sendButton;
	EditText contentEdit;
	TextView star1, star2, star3, star4, star5, contentCount;
	/**
	 * Posted as the anonymity parameter; it holds "0" unless something changes it.
	 */
	String anonymityFlag = "0";
	/**
	 * Kept as a string because it is posted as-is as overall_merit; it starts at "0".
	 */
	String meritScore = "0";
	ImageView anonymousCheck;
	boolean selected = true;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		titleVisible=false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluate);
		cancelButton = (TextView) findViewById(R.id.evaluate_cancel);
		sendButton = (TextView) findViewById(R.id.evaluate_send);
		contentEdit = (EditText) findViewById(R.id.evaluate_content_text);
		contentCount = (TextView) findViewById(R.id.evaluate_content_sum);
		star1=(TextView) findViewById(R.id.hear1);
		star2=(TextView) findViewById(R.id.hear2);
		star3=(TextView) findViewById(R.id.hear3);
		star4=(TextView) findViewById(R.id.hear4);
		star5=(TextView) findViewById(R.id.hear5);
		anonymousCheck = (ImageView) findViewById(R.id.noname);
		anonymousCheck.setOnClickListener(new EvaluateToggleListener(EvaluateActivity.this));
		star1.setOnClickListener(new EvaluateScore1Listener(EvaluateActivity.this));
		star2.setOnClickListener(new EvaluateScore2Listener(EvaluateActivity.this));
		star3.setOnClickListener(new EvaluateScore3Listener(EvaluateActivity.this));
		star4.setOnClickListener(new EvaluateScore4Listener(EvaluateActivity.this));
		star5.setOnClickListener(new EvaluateScore5Listener(EvaluateActivity.this));
		cancelButton.setOnClickListener(new EvaluateBackListener(EvaluateActivity.this));
		sendButton.setOnClickListener(new EvaluateSubmitListener(EvaluateActivity.this));
		contentEdit.addTextChangedListener(new EvaluateTextWatcher(EvaluateActivity.this));
	}
	
	/**
	 * Sets the gray heart as the top compound drawable; the zeros mean no left, right or bottom
	 * drawable, so any drawable already there is removed.
	 */
	void showStarGray(TextView txt){
		txt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.evaluate_hear_gray, 0, 0);
	}
	/**
	 * Same as showStarGray but with the filled heart drawable.
	 */
	void showStarDone(TextView txt) {
		txt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.evaluate_heart_done, 0, 0); 
	}
	
	/**
	 * The type is fixed to "1" and p_id is sent empty. The object id is read from the shared
	 * CarApplication.commentObjectId at call time, so that field has to be set before a review is
	 * sent from this screen.
	 */
	void submitEvaluation(String content, String anonymity, String score) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "307");
		params.addBodyParameter("user_id", CarApplication.getLoginUserId());
		params.addBodyParameter("type", "1");
		params.addBodyParameter("obj_id", CarApplication.commentObjectId);
		params.addBodyParameter("p_id", "");
		params.addBodyParameter("overall_merit", score);
		params.addBodyParameter("content", content);
		params.addBodyParameter("anonymity", anonymity);
		http.send("https://api.service.example/app_v1.0/",params,new EvaluateSubmitCallback(EvaluateActivity.this, params));
	}

}
