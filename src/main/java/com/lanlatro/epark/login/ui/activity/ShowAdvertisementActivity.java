/*
 * Shows the start-up advertisement, then moves on to MainActivity. initReq asks the presenter for
 * the ad. setData receives the picture URL (purl), landing URL (aurl), display seconds (adtime)
 * and id, resets per-ad state, and either starts the countdown or loads the picture with Glide.
 * The skip button, countdown end, a failed load after a 3000 ms grace period and an empty aurl all
 * go through goToMainPage, whose flag lets only the first act. Tapping the picture cancels the
 * countdown and opens ShowAdActivity with the landing URL.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.R;
import com.lanlatro.epark.login.interfaces.ShowAdvertisementContract;
import com.lanlatro.epark.login.presenter.ShowAdvertisementPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

public class ShowAdvertisementActivity extends BasisActivity
        implements ShowAdvertisementContract.IViewSub {

    /**
     * Grace period for the picture: a load failure within the first 3000 ms still waits until then
     * before leaving, with the logo showing meanwhile.
     */
    private static final long START_PAGE_WAIT_MS = 3000L;
    Button skipbutton;
    ImageView adshow;
    ImageView adlogo;
    private ShowAdvertisementPresenter showadvertisementpresenter;
    private TextView textViewCountDown;
    private CountDownTimer countDownTimer;
    private String purl;
    private String aurl;
    private String adtime;
    private String adid;
    private final Handler adLoadHandler = new Handler();
    /**
     * Set only by Glide's failure callback and read by the fallback runnable.
     */
    private boolean isAdLoadFailed = false;
    private boolean hasNavigatedToMain = false;
    /**
     * Absolute wall-clock deadline for the failure fallback; 0 when none is pending.
     */
    private long adFailFallbackAt = 0L;
    /**
     * Leaves only if the load has already failed when this fires. A load still running at 3000 ms
     * keeps the user here until it finishes.
     */
    private final Runnable adLoadFailFallbackRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdLoadFailed) {
                goToMainPage();
            }
        }
    };
    @Override
    public void initPresenter() {
        addOtherPs(showadvertisementpresenter =
                new ShowAdvertisementPresenter(this, this, new PubModel()));
    }

    @Override
    public void initReq() {
        super.initReq();
        showadvertisementpresenter.reqActShowListAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transparent theme has to be set before super.onCreate to take effect.
        setTheme(R.style.AppThemeTransparent);
        super.onCreate(savedInstanceState);
        fullScreen(this);
        adno();
        adshow();
    }

    protected void adshow() {
        adshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty aurl or purl just opens MainActivity without finishing this screen.
                // Otherwise the countdown is cancelled so it cannot navigate behind the ad page,
                // the click is counted for adid, and ShowAdActivity gets the landing URL.
                if (aurl.equals("")) {
                    Intent intent = new Intent(ShowAdvertisementActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    if (purl.equals("")) {
                        Intent intent = new Intent(ShowAdvertisementActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        showadvertisementpresenter.counttimes(adid);
                        Intent intent = new Intent(ShowAdvertisementActivity.this, ShowAdActivity.class);
                        intent.putExtra("aurl", aurl);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    protected void adno() {
        skipbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to the main page at most once and closes this activity.
                goToMainPage();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Stopping the timer and the fallback keeps either from starting MainActivity after this
        // screen is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        adLoadHandler.removeCallbacks(adLoadFailFallbackRunnable);
    }


    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void setData(String aurl, final String purl, String adtime, String adid) {

        this.purl = purl;
        this.aurl = aurl;
        this.adtime = adtime;
        this.adid = adid;
        this.isAdLoadFailed = false;
        this.hasNavigatedToMain = false;
        this.adFailFallbackAt = 0L;
        // Cancelling leftovers from an earlier setData call keeps an old timer or fallback from
        // acting on the new ad.
        adLoadHandler.removeCallbacks(adLoadFailFallbackRunnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        skipbutton.setVisibility(View.GONE);
        // Without a picture the logo stays and the countdown starts at once. The skip button stays
        // hidden, so the countdown end, or an empty aurl, leaves.
        if (this.purl.equals("")) {
            adlogo.setVisibility(View.VISIBLE);
            adshow.setVisibility(View.GONE);
            skipbutton.setVisibility(View.GONE);
            startAdCountDown();
        } else {
            adlogo.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the view in the layout while Glide loads into it.
            adshow.setVisibility(View.INVISIBLE);
            adFailFallbackAt = System.currentTimeMillis() + START_PAGE_WAIT_MS;
            adLoadHandler.postDelayed(adLoadFailFallbackRunnable, START_PAGE_WAIT_MS);
            Glide.with(this).load(this.purl).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // A failure at 1200 ms only sets the flag, and the runnable leaves at 3000 ms.
                    // A failure at 3500 ms finds the deadline passed and leaves at once. Returning
                    // false leaves Glide's own failure handling in place.
                    isAdLoadFailed = true;
                    adlogo.setVisibility(View.VISIBLE);
                    adshow.setVisibility(View.GONE);
                    skipbutton.setVisibility(View.GONE);
                    if (System.currentTimeMillis() >= adFailFallbackAt) {
                        goToMainPage();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // Success cancels the fallback and clears the deadline, so only the countdown
                    // or skip lead on.
                    adLoadHandler.removeCallbacks(adLoadFailFallbackRunnable);
                    adFailFallbackAt = 0L;
                    adlogo.setVisibility(View.GONE);
                    adshow.setVisibility(View.VISIBLE);
                    skipbutton.setVisibility(View.VISIBLE);
                    startAdCountDown();
                    return false;
                }
            })
                    .into(adshow);
            adshow.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // An empty aurl also starts MainActivity whatever happened with the picture. This activity
        // is finished and MainActivity starts at most once.
        if ((this.aurl.equals(""))) {
            goToMainPage();
        }
    }

    public void onFinish() {
        finish();
    }

    private void goToMainPage() {
        // setData resets this flag, so the once-only guarantee holds within one ad response.
        if (hasNavigatedToMain) {
            return;
        }
        hasNavigatedToMain = true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void startAdCountDown() {
        // Any running countdown is cancelled first so two timers never both reach goToMainPage.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Turns adtime seconds into milliseconds by appending "000": "5" gives 5000 ms ticking
        // every 1000 ms, and a tick at 3999 ms shows "3 跳过". A non-numeric adtime makes parseLong
        // throw NumberFormatException.
        countDownTimer = new CountDownTimer(Long.parseLong(adtime + "000"), 1000) {
            public void onTick(long millisUntilFinished) {
                skipbutton.setText(millisUntilFinished / 1000 + " 跳过");
            }

            public void onFinish() {
                goToMainPage();
            }
        };
        countDownTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {

    }


}
