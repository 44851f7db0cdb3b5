/*
 * Holds the channel-name tables that StarActivity compares with its channel by exact,
 * case-sensitive string equality.
 */
package com.telrorix.star;

public final class ChannelConfig {
	public static final String[] channels = { "baidu23", "anzhuo4", "m360",
			"goapk", "taobao", "appchina", "anzhuo", "uc", "baidu", "tengxun",
			"anzhuo1" };

	/**
	 * 计费渠道
	 */
	public static final String[] payChannels = { "goapk" };

}
