package com.telrorix.star;

import android.content.DialogInterface;

/**
 * Confirm button of the exit dialog; finishes the game activity.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MessageHandler handler;

	ExitConfirmListener(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int idx) {
		StarActivity.instance.finish();
	}
}
