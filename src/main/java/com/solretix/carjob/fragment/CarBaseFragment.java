/*
 * Base fragment that splits view setup into two steps. onCreateView inflates through createView,
 * stores the host activity and fragment manager, and only then calls initView. fragmentManager is
 * therefore still unset inside createView, while both fields are ready inside initView.
 */
package com.solretix.carjob.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solretix.carjob.activity.CarBaseActivity;
import com.solretix.carjob.util.LogUtils;

public abstract class CarBaseFragment extends Fragment {

	protected CarBaseActivity activity;
	protected FragmentManager fragmentManager;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity is not a CarBaseActivity.
		this.activity = (CarBaseActivity)activity;
		LogUtils.error("CarBaseFragment.onAttach");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.error("CarBaseFragment.onCreateView");
		View view = createView(inflater, container, savedInstanceState);
		activity = (CarBaseActivity) getActivity();
		fragmentManager = getFragmentManager();
		initView(view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtils.error("CarBaseFragment.onActivityCreated");
	}

	abstract View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	abstract void initView(View view);
	
	/**
	 * findViewById
	 * 
	 * @return T
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(View view, int id) {
		return (T) (view.findViewById(id));
	}
	
	/**
	 * 弹出提示
	 * @param msg
	 */
	public void showToast(String msg){
		// Does nothing for a null message, or once the fragment is detached and getActivity
		// returns null.
		if(msg !=null && getActivity() != null)
		  Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

}
