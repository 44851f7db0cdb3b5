/*
 * Dispatches the numeric codes that StarActivity's static methods post, so ad, banner and dialog
 * work runs on this handler's looper thread. Codes 1 and 2 request the popup and banner configs, 3
 * and 4 hide and show the banner, 5 and 6 show popups, and 7 builds the exit dialog.
 */
package com.telrorix.star;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.game.download.AdManager;
import com.umeng.analytics.MobclickAgent;

final class MessageHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			StarActivity.requestPopupAd();
		} else if (msg.what == 2) {
			StarActivity.requestBannerConfig();
		} else if (msg.what == 3) {
			// The null checks cover a hide or show that arrives before a banner config reply has
			// run setupBanner.
			if (StarActivity.bannerLayout != null) {
				StarActivity.bannerLayout.setVisibility(View.GONE);
			}
		} else if (msg.what == 4) {
			if (StarActivity.bannerLayout != null) {
				StarActivity.bannerLayout.setVisibility(View.VISIBLE);
			}
		} else if (msg.what == 5) {
			MobclickAgent.onEvent(StarActivity.instance, "shop");
			AdManager.getInstance(StarActivity.instance).showDefaultPopup(
					StarActivity.instance);
		} else if (msg.what == 6) {
			StarActivity.openOfferWall();
		} else if (msg.what == 7) {
			AlertDialog.Builder builder = new AlertDialog.Builder(StarActivity.instance)
					.setTitle("温馨提示\u02be").setMessage("是否退出游戏")
					.setPositiveButton("确定", new ExitConfirmListener(this))
					.setNeutralButton("取消", new CancelDialogListener(this));
			// 创建对话框
			AlertDialog alertDialog = builder.create();
			// 显示对话框
			alertDialog.show();
		}
		super.handleMessage(msg);
	}

}
