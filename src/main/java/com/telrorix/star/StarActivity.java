/*
 * Hosts the Cocos2d-x game view and turns its static ad, banner, point and exit calls into Handler
 * messages, so view and dialog work is queued on the handler's looper. Static fields share the
 * activity, layouts, ad objects and channel, so onCreate must run before any static entry point.
 * The channel read from manifest metadata prefixes each AdManager config key.
 */
package com.telrorix.star;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;
import com.game.download.AdManager;
import com.game.download.ConfigListener;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class StarActivity extends Cocos2dxActivity implements ConfigListener {
    static StarActivity instance;

    static LinearLayout bannerLayout;
    private static RelativeLayout rootLayout;
    private static BDBannerAd bannerView;
    private static BDInterstitialAd interstitialAd;
    private static String channel = "goapk";
    private static boolean isListedChannel = false;
    private static int point = 0;
    /**
     * Starts at 0 and is only ever set to 1, by the two config callbacks and openOfferWall;
     * getOpenW reads it.
     */
    static int openW = 0;
    /**
     * Created in the static initializer, so the no-argument Handler binds to the looper of
     * whichever thread first loads this class.
     */
    private static Handler handler = new MessageHandler();

    /**
     * Falls back to "goapk" only when the package lookup fails; if the metadata has no
     * UMENG_CHANNEL entry, Bundle.getString returns null and that null is returned.
     */
    private static String readChannel(Context context) {
        String channel = "goapk";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Shows the Baidu interstitial if it is already loaded; otherwise it only starts a load, so
     * that call shows nothing and a later call can show it.
     */
    public static void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.showAd();
        } else {
            interstitialAd.loadAd();
        }
    }

    /**
     * Each call adds a new bottom-aligned strip to rootLayout and overwrites bannerLayout, so hide
     * and show affect only the latest strip, which starts hidden until message 4 arrives.
     */
    public static void setupBanner(String channelName) {
        bannerLayout = new LinearLayout(instance);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(bannerLayout, params);
        if ("1".equals(channelName)) {
            AdManager.getInstance(instance).loadBanner(instance, bannerLayout);
        } else {
            bannerLayout.addView(bannerView);
        }
        bannerLayout.setVisibility(View.GONE);
    }

    /**
     * The key is the channel plus "bannerad", so "uc" gives "ucbannerad"; the reply goes to
     * BannerCallback.
     */
    public static void requestBannerConfig() {
        AdManager.getInstance(instance).requestData(
                channel + "bannerad", "0", new BannerCallback());
    }

    public static void bannerAd() {
        handler.sendEmptyMessage(2);
    }

    public static void buyWPoint(int price, int pointNum) {
        Message msg = new Message();
        msg.what = 5;
        msg.arg1 = price;
        msg.arg2 = pointNum;
        handler.sendMessage(msg);
    }

    public static void requestPopupAd() {
        AdManager.getInstance(instance).requestData(
                channel + "popad", "0", new InterstitialCallback());
    }

    /**
     * Channels in ChannelConfig.channels show the popup only when their banner config reads "1",
     * so "uc" with "0" returns silently; channels not in that list always show it.
     */
    public static void openOfferWall() {
        if (isListedChannel) {
            AdManager.getInstance(instance);
            if ("1".equals(AdManager.lookupConfig(channel + "bannerad"))) {
                openW = 1;
            } else {
                return;
            }
        }
        AdManager.getInstance(instance).showDefaultPopup(instance);
    }

    public static void exitGame() {
        handler.sendEmptyMessage(7);
    }

    public static int getOpenW() {
        return openW;
    }

    public static int getPoint() {
        return point;
    }

    public static native void setPoint(int point);

    public static void hideBanner() {
        handler.sendEmptyMessage(3);
    }

    public static void popAd() {
        handler.sendEmptyMessage(1);
    }

    public static void showBanner() {
        handler.sendEmptyMessage(4);
    }

    /**
     * Returns 1 for every channel outside payChannels; for a listed one such as "goapk", it
     * returns 1 only when the "goapkpay" config reads "1".
     */
    public static int showPayUI() {
        for (int i = 0; i < ChannelConfig.payChannels.length; i++) {
            if (ChannelConfig.payChannels[i].equals(channel)) {
                AdManager.getInstance(instance);
                return "1".equals(AdManager.lookupConfig(channel + "pay")) ? 1 : 0;
            }
        }
        return 1;
    }

    /**
     * Clamps the local total at zero, so 5 minus 8 gives 0, but the full amount is still passed to
     * AdManager.
     */
    public static void spendPoint(int pointNum) {
        point -= pointNum;
        if (point <= 0) {
            point = 0;
        }
        AdManager.getInstance(instance).spendScore(pointNum);
    }

    /**
     * AdManager listener callback, registered in onResume; it stores the score and passes it to
     * native code so both sides hold the same total.
     */
    @Override
    public final void setScore(int score) {
        point = score;
        setPoint(score);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        channel = readChannel(this);
        AdManager.init("YOUR_APP_KEY", channel, this);
        AdManager.getInstance(this).showSplash(this);
        // 创建插屏对象
        interstitialAd = new BDInterstitialAd(this, "YOUR_BAIDU_APP_ID", "YOUR_INTERSTITIAL_AD_ID");

        interstitialAd.setAdListener(new InterstitialListener(this));
        // 主动加载广告
        interstitialAd.loadAd();
        System.out.println("bannerAdViewbannerAdView2222222");
        // 创建横幅广告
        bannerView = new BDBannerAd(this, "YOUR_BAIDU_APP_ID",
                "YOUR_BANNER_AD_ID");
        // 设置广告尺寸
        bannerView.setAdSize(0);

        //设置广告监听接口
        bannerView.setAdListener(new BannerListener(this));

        isListedChannel = false;
        for (int i = 0; i < ChannelConfig.channels.length; i++) {
            if (ChannelConfig.channels[i].equals(channel)) {
                isListedChannel = true;
                break;
            }
        }
        // Queued rather than called directly, so the banner request runs after onCreate returns,
        // once bannerView exists.
        handler.sendEmptyMessage(2);
    }

    @Override
    public RelativeLayout onCreateLayout(Cocos2dxGLSurfaceView gLSurfaceView) {
        rootLayout = new RelativeLayout(this);
        rootLayout.addView(gLSurfaceView);
        return rootLayout;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {

        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests red 5, green 6, blue 5, no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        AdManager.getInstance(this).release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance(this);
        // Re-registers this activity on every resume so that score callbacks reach setScore.
        AdManager.setListener(this);
        MobclickAgent.onResume(this);
    }

}
