/*
 * Runs as an unbound background service that keeps a local countdown for prepaid parking orders,
 * raises reminder notifications, posts a parking refresh event on the RxBus once a minute, and
 * uploads a usage record on request. onCreate starts the minute timer, and each onStartCommand
 * reads an integer "service" extra and routes to the countdown setup or to the upload. The
 * countdown runs on its own single-thread executor, ticks once per second and reads the order list
 * held in a field, so a later TIME_UPDATE intent only swaps that list. onDestroy stops both
 * executors, clears notifications and releases the upload subscriptions.
 */
package com.lanlatro.epark.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.api.ApiService;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.Environments;
import com.lanlatro.epark.util.TagUtil;

import java.io.Serializable;
import java.util.List;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class UpdateService extends Service {
	/**
	 * Created in onCreate through ServiceTimerTask and shut down in onDestroy.
	 */
	private ScheduledThreadPoolExecutor serviceexecutor;// 服务计时线程

	private SettingPreferences spf;// 存储sp
	/**
	 * Orders counted down by the one-second task; their parktime values are decremented in place,
	 * so this list is both input and running state.
	 */
	private List<ParkingOrderInfo> mParkingInfoList;// 当前的计时数据
	private boolean isRefresh;
	/**
	 * Executor for the one-second countdown; null whenever no prepaid order is being timed, which
	 * lets initTimeData create it at most once.
	 */
	private ScheduledThreadPoolExecutor executor;
	private Notification foreNotifi;
	/**
	 * Incremented on every upload call, retries included, and never reset, so at most two requests
	 * go out per service instance.
	 */
	private int count;// 记录上传userrecode的接口次数
	/**
	 * Once true, no further upload is attempted by this instance; set by a success or by a
	 * user-level error.
	 */
	private boolean isSended;// 是否已上传使用记录

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		spf = SettingPreferences.getInstance();
		ServiceTimerTask();
	}

	NotificationManager m_NotificationManager;// 通知栏管理
	private PowerManager.WakeLock mWakeLock = null;

	public static final int SERVICE_TIME = 60 * 1000;// 定时任务周期 60s
	public static final int SERVICE_DELAY = 60 * 1000 * 1;// 服务延时时长 60s

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Created lazily here, and cancelNotification depends on it, so notifications are cleared
		// in onDestroy only if at least one start command arrived.
		if (m_NotificationManager == null) {
			m_NotificationManager = (NotificationManager) getApplicationContext()
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		if (intent != null) {
			// A missing extra defaults to 0, which is APP_UPDATE and only logs.
			int service = intent.getIntExtra("service", 0);
			switch (service) {
			case APP_UPDATE:
				TagUtil.showLogDebug("APP_UPDATE");
				break;
			case TIME_UPDATE:
				TagUtil.showLogDebug("TIME_UPDATE");
				initTimeData(intent);
				break;
			case CONSTANT_UPLOAD_LOC:
				// 上传定位信息
				updateUserRecode();
				break;
			// APP_DOWNLOAD and any unknown value are ignored.
			default:
				break;
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 获取当前是否有收费计时数据，来判断定时器的启停
	 */
	private void initTimeData(Intent intent) {
		// A missing extra leaves list null, which hasParkingClock treats as no prepaid timing, so
		// the countdown is stopped.
		Serializable mSerializableExtra = intent.getSerializableExtra("mParkingInfoList");
		List<ParkingOrderInfo> list = null;
		if (null != mSerializableExtra) {
			list = (List<ParkingOrderInfo>) mSerializableExtra;
		}

		// 如果有计时数据，开启本地计时，该计时器每秒刷新一次
		if (hasParkingClock(list)) {
			// Only the first qualifying intent starts the task, immediately and then every 1000
			// ms; later ones keep the running executor and just replace the list below.
			if (executor == null) {
				executor = new ScheduledThreadPoolExecutor(1);
				executor.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						// 开启定时刷新定时数据
						handleParkingClock();
					}
				}, 0, 1000, TimeUnit.MILLISECONDS);
			}
			this.mParkingInfoList = list;
			TagUtil.showLogDebug("服务获取到新的计时数据：闹钟提醒开启");
		} else {
			// 如果没有计时数据，关闭计时
			if (executor != null) {
				// shutdownNow stops the repeating task; nulling the field lets the next qualifying
				// intent create a fresh executor.
				executor.shutdownNow();
				executor = null;
			}
			this.mParkingInfoList = null;
			TagUtil.showLogDebug("服务获取到新的计时数据：闹钟提醒关闭");
		}
	}

	/**
	 * 判断当前是否有预付费计时
	 */
	private boolean hasParkingClock(List<ParkingOrderInfo> list) {
		// False when the list is null or empty or the clock reminder setting is off; otherwise
		// true as soon as one order is prepaid.
		if (list == null || list.isEmpty() || !ConfigInfo.getBoolClock(getApplicationContext())) {
			return false;
		} else {
			for (ParkingOrderInfo info : list) {
				if (info.isPrePaid()) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * 如果有计时数据，就进行计时
	 */
	private void handleParkingClock() {
		// Re-checked on every tick, so turning the clock setting off pauses the countdown without
		// stopping the executor. Example: a prepaid, not frozen order at parktime 301 drops to 300
		// on one tick, and noticeShow compares 300 with the reminder threshold; frozen orders are
		// neither decremented nor checked.
		if (hasParkingClock(mParkingInfoList)) {
			for (ParkingOrderInfo info : mParkingInfoList) {
				if (info.isPrePaid() && !info.isFreezingTime()) {
					info.parktime -= 1;
					noticeShow(info.parktime);// 判断是否提醒
				}
			}
		}
	}

	private void solveRoadTimes() {
		if (mParkingInfoList != null && mParkingInfoList.size() > 0) {
			for (int i = 0; i < mParkingInfoList.size(); i++) {
				ParkingOrderInfo info = mParkingInfoList.get(i);
				if (info.isPrePaid()) {
					if (!info.isFreezingTime()) {
						info.parktime -= 1;
					}
					noticeShow(info.parktime);// 判断是否提醒
				}
			}
		}
	}

	/**
	 * 定时发送停车数据刷新事件
	 */
	private void ServiceTimerTask() {
		// Any earlier executor is shut down first, so calling this again never leaves two minute
		// timers running.
		if (serviceexecutor != null) {
			serviceexecutor.shutdownNow();
			serviceexecutor = null;
		}
		// 每60秒发送一次停车刷新事件
		serviceexecutor = new ScheduledThreadPoolExecutor(1);
		// The first post comes one SERVICE_TIME (60 s) after creation and then every 60 s; the
		// event carries only a tag and a fixed string for subscribers to react to.
		serviceexecutor.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				RxBus.getDefault().post("com.szchmtech.parkingfee.services.acition", "CONSTANT_FLAG_PARK_ACTION");
			}
		}, SERVICE_TIME, SERVICE_TIME, TimeUnit.MILLISECONDS);
	}

	/** 手机震动 */
	public void getShock() {
		if (ConfigInfo.getBoolShack(getApplicationContext())) {
			Vibrator vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
			try {
				long[] pattern = { 100, 100, 100, 1000 }; // 停止 开启 停止 开启
				// Repeat index 0 loops the pattern without end, so the sleep and cancel below
				// bound it to about 3 seconds; the calling thread, the countdown executor when
				// reached from a tick, is blocked for that time.
				vibrator.vibrate(pattern, 0);
				Thread.sleep(3000);
				vibrator.cancel();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void noticeShow(Long time) {
		// 停车预约 提醒缴费(总停车时长和停车费用)是否打开
		if (ConfigInfo.getBoolClock(getApplicationContext())) {
			String timetxt = ConfigInfo.getRemindText(getApplicationContext());
			// The minutes are the part of the reminder text after 后 up to 分. Example: if that
			// slice is "10", the reminder fires when time equals 600, a single exact tick; if 分 is
			// absent or the slice is not a number, this throws.
			String minutes = timetxt.substring(timetxt.indexOf("后") + 1, timetxt.indexOf("分"));
			if (time == Long.parseLong(minutes) * 60) {
				showNotification(getApplicationContext(),
						"您的停车预买时间只剩下" + timetxt + "了，请尽快续时！");
			}
			// A second notice marks the moment prepaid time runs out; values below zero trigger
			// nothing.
			if (time == 0) {
				showNotification(getApplicationContext(),
						getApplicationContext().getString(R.string.tips_payment_arrears_buy_time));
			}
		}
	}

	@SuppressWarnings("unused")
	private void startVibrate() {
		final Vibrator mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
		long[] pattern = { 100, 100, 100, 1000 }; // 停止 开启 停止 开启
		mVibrator.vibrate(pattern, 0);
		new Handler(getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				mVibrator.cancel();
			}
		}, 2000);
	}

	/**
	 * 通知栏提醒
	 */
	@SuppressWarnings("deprecation")
	private void showNotification(Context mContext, String string) {

		// Tapping opens MainActivity with state "1" and the extra category; with request code 0
		// and flags 0, each reminder reuses a matching PendingIntent.
		Intent intent = new Intent(mContext, MainActivity.class);

		// 设置通知栏显示内容 下拉
		CharSequence contentText = getString(R.string.app_name);
		intent.putExtra("state", "1");
		intent.addCategory("window");

		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, 0);

		NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification.Builder builder = new Notification.Builder(mContext).setSmallIcon(R.drawable.ic_launcher).setTicker(string)
				.setContentTitle(string).setContentText(contentText).setContentIntent(contentIntent);

		if (ConfigInfo.getBoolShack(getApplicationContext())) {
			// Vibration runs before notify, so with vibration on the notification appears only
			// after getShock returns, about 3 seconds later.
			getShock();
		}
		Notification mNotification = builder.getNotification();
		// Auto-cancel removes the notification once tapped; sound is added only when the bell
		// setting is on.
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		if (ConfigInfo.getBoolBellShack(getApplicationContext())) {
			mNotification.defaults |= Notification.DEFAULT_SOUND;
		}
		// The fixed id 0 makes each reminder replace the previous one instead of stacking.
		mNotificationManager.notify(0, mNotification);
	}

	/**
	 * 取消通知
	 */
	private void cancelNotification() {
		if (m_NotificationManager != null) {
			// cancelAll removes every notification of this app, including those posted through
			// showNotification's own manager.
			m_NotificationManager.cancelAll();
		}
	}

	static int endTimes = 0;// 倒计时

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both executors are stopped here; their non-daemon threads would otherwise keep posting
		// events and counting down after the service is gone.
		if (serviceexecutor != null) {
			serviceexecutor.shutdownNow();
			serviceexecutor = null;
		}

		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
		cancelNotification();
		// rxManage is only created by updateUserRecode; the null check covers instances that never
		// uploaded.
		if (null != rxManage) {
			rxManage.clear();
		}
	}

	/**
	 * Values of the "service" intent extra read in onStartCommand; APP_DOWNLOAD has no case there.
	 */
	public static final int APP_UPDATE = 0;// 页面刷新
	public static final int TIME_UPDATE = 1;// 计时数据更新
	public static final int APP_DOWNLOAD = 2;// 版本更新
	public static final int CONSTANT_UPLOAD_LOC = 3;// 上传定位信息到服务器
	private final int Upload_Error_Msg = 0;

	/** 本地路径 **/
	public final String File_Cache_Path = "/oneall/cache/log";
	private boolean notifyFlag = true;

	private boolean isBuyed = true;

	RxManage rxManage = null;

	/**
	 * 上传用户使用记录
	 */
	private void updateUserRecode() {
		if (rxManage == null) {
			rxManage = new RxManage();
		}
		// 请求成功或者请求次数用完后终止请求
		count++;
		if (!TextUtils.isEmpty(BasisActivity.CITY) && !isSended && count < 3) {
			SettingPreferences spf = SettingPreferences.getInstance();
			// Coordinates come from stored preferences and fall back to empty strings when none
			// were saved.
			String lat = spf.getData("latitude", String.class, "");
			String lon = spf.getData("longitude", String.class, "");
			// TreeMap keeps parameters sorted by key; the whole map passes through
			// securityKeyMethodEnc, and the returned map is what gets sent.
			TreeMap<String, String> param = MajorEx.getTreeMapByV();
			param.put("method", "addUseRecord");
			param.put("cityname", BasisActivity.CITY);
			param.put("versin", "1.2.65");
			param.put("phonetype", Environments.getOsBuildModel());
			param.put("longitude", lon);
			param.put("latitude", lat);
			param.put("issendmsg", "1");
			param.put("devicetoken", "1");
			param = MajorEx.securityKeyMethodEnc(param);
			// The subscription is added to rxManage so onDestroy can clear it.
			Subscription rx = ApiBox.getInstance().createService(ApiService.class, HttpUrl.Base_Url_Rx)
					.addUseRecordRx(param).compose(RxUtils.getScheduler(false, null))
					.subscribe(new BaseSubscriberEx<ResBase>(null, null) {
						@Override
						protected void onUserSuccess(ResBase res) {
							isSended = true;
						}

						@Override
						protected void onUserError(CommonException e) {
							// A user-level error also counts as sent, so the call below only
							// increments count and returns.
							isSended = true;
							updateUserRecode();
						}

						@Override
						protected void onUnifiedError(CommonException e) {
							// A unified error leaves isSended false and retries at once, limited
							// only by count.
							isSended = false;
							updateUserRecode();
						}
					});
			rxManage.add(rx);
		}
	}

}
