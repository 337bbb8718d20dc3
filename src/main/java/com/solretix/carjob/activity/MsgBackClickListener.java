/*
 * On a click, asks the shared OpportunityFragment instance to reload its data and then finishes
 * the message activity.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.fragment.OpportunityFragment;

class MsgBackClickListener
  implements View.OnClickListener
{
  final MsgActivity.MsgPagerAdapter adapter;
  final MsgActivity activity;

  MsgBackClickListener(MsgActivity.MsgPagerAdapter adapter, MsgActivity activity)
  {
    this.adapter = adapter;
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    OpportunityFragment.getInstance().reloadData();
    this.activity.finish();
  }
}
