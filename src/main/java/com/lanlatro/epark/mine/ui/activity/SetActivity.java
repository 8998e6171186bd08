/*
 * Lets the user switch message and clock reminders on or off and tune their sound, vibration,
 * remind time and bell, committing each choice at once to the preferences reached through
 * ConfigInfo. initView fills the two labels from stored text, wires the two clickable rows and
 * calls switchinit, which sets every switch from its stored flag before attaching its listener.
 * Clicks arrive in onClick: the remind row opens a ChooseDialog whose buttons also report back to
 * onClick and save through setChage, and the bell row starts the system ringtone picker, whose
 * answer lands in onActivityResult.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ChooseDialog;
import com.lanlatro.epark.view.SwitchButton;

public class SetActivity extends BasisActivity implements View.OnClickListener {
	/**
	 * The view fields up to Clock_belldis are filled by SetActivity_ViewBinding; they are null
	 * before it binds and again after unbind.
	 */
	SwitchButton Message_Switch;
	SwitchButton Message_soundSwitch;
	SwitchButton Message_shockSwitch;
	SwitchButton Clock_Switch;
	SwitchButton Clock_shockSwitch;
	LinearLayout Message_linear;
	LinearLayout Clock_linear;

	RelativeLayout Clock_remindreal;
	RelativeLayout Clock_soundreal;
	TextView Clock_ReodeTime;
	TextView Clock_belldis;
	/**
	 * Holds the stored sound URI once the bell row is opened, and is replaced by the picked URI
	 * when the picker returns OK.
	 */
	Uri myUri = null;
	/**
	 * Non-null while a remind-time dialog is open; the null check in onClick keeps a second tap
	 * from opening another, and each dialog button sets it back to null.
	 */
	ChooseDialog choseDig = null;

	@Override
	public void initPresenter() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		AppUiUtil.initTitleLayout("提醒设置", this, this);
		Clock_belldis.setText(ConfigInfo.getBellText(SetActivity.this));
		Clock_ReodeTime.setText(ConfigInfo.getRemindText(SetActivity.this));
		Clock_remindreal.setOnClickListener(this);
		Clock_soundreal.setOnClickListener(this);
		switchinit();
	}

	/**
	 * switch初始化
	 * 
	 * @see SetActivity
	 */
	private void switchinit() {
		// Each setChecked here runs before its listener is attached, so loading the stored value
		// cannot trigger a write back.
		Message_Switch.setChecked(ConfigInfo.getBoolMessage(SetActivity.this));
		// Only hides the message detail rows when the flag is off; when it is on they keep
		// whatever visibility the layout gives them.
		if (!ConfigInfo.getBoolMessage(SetActivity.this)) {
			Message_linear.setVisibility(View.GONE);
		}
		Message_Switch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SharedPreferences.Editor edit = ConfigInfo
								.getEditor(SetActivity.this);
						// Both branches commit synchronously, so the new flag is stored before the
						// handler returns even if the screen closes right after.
						if (isChecked) {
							Message_linear.setVisibility(View.VISIBLE);
							edit.putBoolean("notifition_message",
									true);
							edit.commit();
						} else {
							Message_linear.setVisibility(View.GONE);
							edit.putBoolean("notifition_message",
									false);
							edit.commit();
						}
					}
				});
		Clock_Switch.setChecked(ConfigInfo.getBoolClock(SetActivity.this));
		if (!ConfigInfo.getBoolClock(SetActivity.this)) {
			Clock_linear.setVisibility(View.GONE);
		}
		Clock_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				SharedPreferences.Editor edit = ConfigInfo
						.getEditor(SetActivity.this);
				// Same pattern as the message switch: visibility of the clock detail rows follows
				// the switch, and the flag is committed.
				if (isChecked) {
					Clock_linear.setVisibility(View.VISIBLE);
					edit.putBoolean("notifition_clock", true);
					edit.commit();
				} else {
					Clock_linear.setVisibility(View.GONE);
					edit.putBoolean("notifition_clock", false);
					edit.commit();
				}
			}
		});
		// The sound and vibration switches only store flags; unlike the two master switches they
		// change no visibility.
		Message_soundSwitch.setChecked(ConfigInfo
				.getBoolMessageBell(SetActivity.this));
		Message_soundSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SharedPreferences.Editor edit = ConfigInfo
								.getEditor(SetActivity.this);
						if (isChecked) {
							edit.putBoolean("notifition_messagebell", true);
							edit.commit();
						} else {
							edit.putBoolean("notifition_messagebell", false);
							edit.commit();
						}
					}
				});
		Message_shockSwitch.setChecked(ConfigInfo
				.getBoolBellShack(SetActivity.this));
		Message_shockSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SharedPreferences.Editor edit = ConfigInfo
								.getEditor(SetActivity.this);
						// The vibrator is fetched anew on each toggle; the preview below needs no
						// state kept between toggles.
						Vibrator vibrator = (Vibrator) getApplication()
								.getSystemService(
										SetActivity.this.VIBRATOR_SERVICE);
						if (isChecked) {
							// Waits 100 ms, vibrates 100 ms, pauses 100 ms, then vibrates 1000
							// ms. Repeat index 0 loops the 1300 ms cycle until cancel, so the
							// cancel 2000 ms later covers one full cycle plus 700 ms of the next.
							vibrator.vibrate(new long[] { 100, 100, 100,
									1000 }, 0);
							edit.putBoolean(
									"notifition_bellshack", true);
							edit.commit();
							new Handler().postDelayed(vibrator::cancel, 2000);
						} else {
							// Turning the switch off also stops a preview that is still running
							// from a recent toggle-on.
							vibrator.cancel();
							edit.putBoolean(
									"notifition_bellshack", false);
							edit.commit();
						}
					}
				});
		Clock_shockSwitch.setChecked(ConfigInfo
				.getBoolShack(SetActivity.this));
		Clock_shockSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SharedPreferences.Editor edit = ConfigInfo
								.getEditor(SetActivity.this);
						Vibrator vibrator = (Vibrator) getApplication()
								.getSystemService(
										SetActivity.this.VIBRATOR_SERVICE);
						if (isChecked) {
							// Same preview as the message vibration switch, stopped by the cancel
							// posted 2000 ms later.
							vibrator.vibrate(new long[] { 100, 100, 100,
									1000 }, 0);
							edit.putBoolean("notifition_shack", true);
							edit.commit();
							new Handler().postDelayed(vibrator::cancel, 2000);
						} else {
							vibrator.cancel();
							edit.putBoolean("notifition_shack", false);
							edit.commit();
						}
					}
				});
	}

	/**
	 * 点击事件
	 * 
	 * @see SetActivity
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.Clock_remindreal:
			// The stored text is matched by substring, "10" checked first: "最后10分钟" marks
			// chose_img3, "最后15分钟" marks chose_img2, and anything else, including "最后20分钟", marks
			// chose_img1.
			String time = ConfigInfo.getRemindText(SetActivity.this);
			if (choseDig == null) {
				choseDig = new ChooseDialog(this);
				choseDig.setCanceledOnTouchOutside(false);
				choseDig.show();
				if (time.indexOf("10") != -1) {
					ImageView choseImg3 = (ImageView) choseDig
							.findViewById(R.id.chose_img3);
					choseImg3.setImageResource(R.drawable.select_chose);
				} else if (time.indexOf("15") != -1) {
					ImageView choseImg2 = (ImageView) choseDig
							.findViewById(R.id.chose_img2);
					choseImg2.setImageResource(R.drawable.select_chose);
				} else {
					ImageView choseImg1 = (ImageView) choseDig
							.findViewById(R.id.chose_img1);
					choseImg1.setImageResource(R.drawable.select_chose);
				}
				// The dialog's buttons report to this activity, so chose_one, chose_two,
				// chose_three and chose_dis arrive in the cases below.
				choseDig.setButtonOnClickListener(this);
			}
			break;
		case R.id.Clock_soundreal:
			Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
			// 只列出通知铃声
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
					RingtoneManager.TYPE_NOTIFICATION);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "设置通知铃声");
			// 不显示静音选项
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
			// 读出原来设定的铃声
			Uri oldUri = Uri
					.parse(ConfigInfo.getSysNati(SetActivity.this).trim());
			myUri = oldUri;
			if (oldUri != null) {
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
						oldUri);
			}
			// The chosen sound returns through onActivityResult, which does not look at the
			// request code.
			startActivityForResult(intent, 0);
			break;
		case R.id.chose_dis:
			// Clearing the field lets the next tap on the remind row build a fresh dialog.
			choseDig.dismiss();
			choseDig = null;
			break;
		case R.id.chose_one:
			// Each option saves a fixed text that the substring test above reads back later:
			// chose_one 20, chose_two 15, chose_three 10 minutes.
			String time1 = "最后20分钟";
			setChage(time1);
			choseDig.setBackGround(R.id.chose_one);
			choseDig.dismiss();
			choseDig = null;
			break;
		case R.id.chose_three:
			String time3 = "最后10分钟";
			setChage(time3);
			choseDig.setBackGround(R.id.chose_three);
			choseDig.dismiss();
			choseDig = null;
			break;
		case R.id.chose_two:
			String time2 = "最后15分钟";
			setChage(time2);
			choseDig.setBackGround(R.id.chose_two);
			choseDig.dismiss();
			choseDig = null;
			break;

		default:
			break;
		}
	}

	/**
	 * 保存提醒时间，并且显示
	 * 
	 * @see SetActivity
	 */
	private void setChage(String time2) {
		// Commits the text, then shows the same string in Clock_ReodeTime, so the label matches
		// storage without reading it back.
		SharedPreferences.Editor edit = ConfigInfo.getEditor(SetActivity.this);
		edit.putString("notifition_remindtime", time2);
		edit.commit();
		Clock_ReodeTime.setText(time2);
	}

	/**
	 * 铃声选择
	 * 
	 * @see SetActivity
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 如果是取消设置，则也什么都不做
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			// data is read only after RESULT_OK; if no URI was picked, nothing stored changes.
			Uri pickedUri = data
					.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// 如果是设置了铃声
			if (pickedUri != null) {
				myUri = pickedUri;
				Ringtone ringtone = RingtoneManager.getRingtone(this,
						pickedUri);
				// The title is stored for display under notifition_bell, and the URI's string form
				// (myUri + "") separately under systembell.
				String name = ringtone.getTitle(this);
				// 保存用户选择的铃声
				SharedPreferences.Editor edit = ConfigInfo
						.getEditor(SetActivity.this);
				edit.putString("notifition_bell", name);
				edit.commit();
				edit.putString("systembell", myUri + "");
				edit.commit();
				Clock_belldis.setText(name);
				// Besides the app's own preferences, this also replaces the system default
				// notification sound. Without the right to write system settings it throws,
				// after the pick is saved and shown.
				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_NOTIFICATION, pickedUri);
			}
		} catch (Exception e) {
			// Any failure here is only logged; values already committed stay saved.
			e.printStackTrace();
		}
		// Reached on every path except the early return for a cancelled pick.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_set;
	}
}
