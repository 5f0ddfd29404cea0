/*
 * Dispatches the engine's requests to the channel SDK on the main looper of the given activity, by
 * the message's what code. Code 1 starts sign-in, 4 starts a payment whose success is reported
 * back through VegaSdkHelper.onPaySuccess, 5 finishes the activity and 6 only logs the account
 * fields. Senders pack the arguments into msg.obj: an ExchangeMessage for code 4 and a
 * SendMessages for code 6. Any other code is ignored.
 */
package com.mimenix.one;

import android.os.Handler;
import android.os.Message;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;

/** Runs on the UI thread what the engine asks of the channel SDK through VegaSdkHelper. */
public class SdkUIHandler extends Handler {
	private final vega_one activity;

	public SdkUIHandler(vega_one activity) {
		// Binding to the main looper makes handleMessage run on the UI thread, whichever thread
		// sent the message.
		super(activity.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // login; obj is the custom parameters handed back to the login listener
			SFOnlineHelper.login(activity, msg.obj);
			break;
		case 4: // pay
			// A code-4 message whose obj is not an ExchangeMessage throws ClassCastException here.
			final ExchangeMessage exchange = (ExchangeMessage) msg.obj;
			SFOnlineHelper.pay(activity, exchange.price, exchange.itemName,
					exchange.orderInfo, new SFOnlinePayResultListener() {
						@Override
						public void onSuccess(String remain) {
							// The engine gets the orderInfo passed to pay, not the SDK's remain
							// string.
							VegaSdkHelper.onPaySuccess(exchange.orderInfo);
						}

						@Override
						public void onFailed(String remain) {
							// The engine gets no call on failure.
							vega_one.vegaLog("sdkinfo", "pay failed: " + remain);
						}
					});
			break;
		case 5: // quit: onDestroy then ends the process
			activity.finish();
			break;
		case 6: // account
			SendMessages account = (SendMessages) msg.obj;
			// For example, "u1_a_b_c" sent through talkingDataPubluc("setAccount", …) logs
			// "setAccount uid=u1 a b c".
			vega_one.vegaLog("sdkinfo", "setAccount uid=" + account.uid
					+ " " + account.param0 + " " + account.param1 + " "
					+ account.param2);
			break;
		}
	}

	/**
	 * Arguments of one payment, for example buy(600, "gems", "order42") gives price 600.
	 */
	public static class ExchangeMessage {
		public final int price;
		public final String itemName;
		public final String orderInfo;

		public ExchangeMessage(int price, String itemName, String orderInfo) {
			this.price = price;
			this.itemName = itemName;
			this.orderInfo = orderInfo;
		}
	}

	/**
	 * The four setAccount fields; PayExitTest shows that text with fewer than four fields sends
	 * none.
	 */
	public static class SendMessages {
		public final String uid;
		public final String param0;
		public final String param1;
		public final String param2;

		public SendMessages(String uid, String param0, String param1,
				String param2) {
			this.uid = uid;
			this.param0 = param0;
			this.param1 = param1;
			this.param2 = param2;
		}
	}
}
