/* Stand-in for the channel SDK's signed-in user. */
package com.snowfish.cn.ganga.helper;

/**
 * Keeps five user values, fixed when constructed and only returned by getters.
 */
public class SFOnlineUser {
	private final long id;
	private final String channelId;
	private final String channelUserId;
	private final String token;
	private final String productCode;

	public SFOnlineUser(long id, String channelId, String channelUserId, String token,
			String productCode) {
		this.id = id;
		this.channelId = channelId;
		this.channelUserId = channelUserId;
		this.token = token;
		this.productCode = productCode;
	}

	public long getId() {
		return id;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getToken() {
		return token;
	}

	public String getProductCode() {
		return productCode;
	}
}
