/*
 * Lets the user pick one of two reminder times, shown as two AlarmTimeSelectView items that act as
 * a pair of radio choices. initData checks the item matching the saved remind text, and each
 * selection unchecks the other item and stores the selected item's text under
 * "notifition_remindtime".
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.view.AlarmTimeSelectView;

import butterknife.BindView;

public class AlarmTimeSelectActivity extends BasisActivity
		implements View.OnClickListener, AlarmTimeSelectView.OnSexSelectedChangListener {

	@Override
	public int getLayoutId() {
		return R.layout.activity_alarm_time_select;
	}


	@Override
	public void initPresenter() {

	}


	@BindView(R.id.atsv_first_item)
	AlarmTimeSelectView mFirstItem;

	@BindView(R.id.atsv_secend_item)
	AlarmTimeSelectView mSecendItem;


	@Override
	public void initData() {
		TextView head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText("提醒时间");

		View back_btn = findViewById(R.id.back_btn);
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);

		String remindText = ConfigInfo.getRemindText(AlarmTimeSelectActivity.this);

		// Only an exact match selects the first item; any other stored text, including a value
		// matching neither item, checks the second.
		if (remindText.equals(mFirstItem.getItemText())) {
			mFirstItem.setIsChecked(true);
		} else {
			mSecendItem.setIsChecked(true);
		}
	}


	@Override
	public void initView() {
		initListenter();
	}


	private void initListenter() {
		mFirstItem.setOnSexSelectedChangListener(this);
		mSecendItem.setOnSexSelectedChangListener(this);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			this.finish();
			break;
		}
	}


	/**
	 * Choosing an item unchecks the other one and commits the chosen text at once, so
	 * AlarmSetActivity shows the new time when it rereads the remind text after this screen
	 * closes.
	 */
	@Override
	public void sexSelectedChange(View view) {
		switch (view.getId()) {
			case R.id.atsv_first_item:
				mSecendItem.setIsChecked(false);
				SharedPreferences.Editor editor = ConfigInfo.getEditor(this);
				editor.putString("notifition_remindtime", mFirstItem.getItemText());
				editor.commit();
				break;
			case R.id.atsv_secend_item:
				mFirstItem.setIsChecked(false);
				SharedPreferences.Editor editor2 = ConfigInfo.getEditor(this);
				editor2.putString("notifition_remindtime", mSecendItem.getItemText());
				editor2.commit();
				break;
		}
	}

}
