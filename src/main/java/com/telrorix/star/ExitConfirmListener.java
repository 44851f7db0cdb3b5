/*
 * Handles the positive button of the exit dialog by finishing StarActivity.instance, which
 * onCreate must already have set.
 */
package com.telrorix.star;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MessageHandler outer;

	ExitConfirmListener(MessageHandler parent) {
		this.outer = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int idx) {
		StarActivity.instance.finish();
	}
}
