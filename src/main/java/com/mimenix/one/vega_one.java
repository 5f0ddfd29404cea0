/*
 * Runs the game's main screen, which hosts the native engine's GL view and forwards each lifecycle
 * event to SFOnlineHelper. When init runs, it stacks a text input, the GL view and a fading start
 * logo. Login flows from the SDK into onLoginSuccess and then LoginCheck. LoginCheck asks the game
 * server on a background thread to verify the channel user and token, then reports success to
 * native code on the GL thread; a rejection or a network error goes to onLogout. Static SdkConfig
 * fields carry shared state: accountID holds the current channel user and logoutState marks a
 * logout that onResume finishes. The back key and onBackPressed both ask the SDK to exit, falling
 * back to VegaSdkHelper.quitApp when the SDK provides no exit flow.
 */
package com.mimenix.one;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ahxyj.mxtc.R;
import com.easyndk.classes.AndroidNDKHelper;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate registers this activity with SFOnlineHelper as the login listener, so the SDK's login
 * success, failure and logout callbacks arrive here.
 */
@SuppressLint({ "HandlerLeak", "NewApi" })
public class vega_one extends Cocos2dxActivity implements
		SFOnlineLoginListener {
	// Root view set by init; children are added in drawing order, so the logo added last covers
	// the GL view until it is removed.
	private FrameLayout framelayout;
	private ImageView iv_talk_single_state;
	// Full-screen start logo; the splash animation's end listener removes it from framelayout.
	private ImageView cpLogo;
	private AnimationDrawable record_state_anim;
	private LinearLayout ll_record_voice_state;
	private FrameLayout.LayoutParams logoLayoutParms;

	// Created in onCreate and handed to VegaSdkHelper.init; onDestroy also posts the process kill
	// through it, so it stays null for a launch that finished at once.
	private SdkUIHandler mHandler;
	// Set to the latest fully created instance; the SDK exit and login-listener calls pass this
	// reference.
	public static vega_one mActivity = null;
	private static boolean isImmersive = false;
	// Created only when isImmersive is true; both the first hide and each re-hide after a system
	// UI change are posted through it.
	private static Handler sHandler;
	public static Dialog splashDialog;
	// Set by initChannelId during onCreate; onLogout and onResume compare it with one fixed
	// package name, so it must be set before they run.
	public static String mPackageName;

	private ImageView distLogo;

	public String serverurl;
	public JSONObject userData;

	protected PowerManager.WakeLock mWakeLock = null;

	static {
		// Loads the native engine library once, when the class is loaded, so it is in place before
		// any native helper call.
		System.loadLibrary("cocos2djs");
	}

	// 设置延迟时间
	public static void delayTime() {
		try {
			// Blocks the calling thread for three seconds; an interruption is swallowed and just
			// ends the wait early.
			Thread.sleep(3000);
		} catch (Exception e) {
		}
	}

	// Reads one value from the application's manifest meta-data. The result is null only when the
	// package lookup fails; a key that is absent makes get return null, and the following toString
	// then throws an exception that this catch does not handle.
	public static String getMetaData(Activity activity, String key) {
		String value = null;
		try {
			value = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA).metaData.get(key)
					.toString();
			Log.e("Appidkey", key + " == " + value);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	/** 定义信息打印 **/
	public static void vegaLog(String tag, String msg) {
		// Substitutes default text so Log.i is never given a null tag or message.
		if (tag == null)
			tag = "sdkinfo";
		if (msg == null)
			msg = "vega_game_log";
		Log.i(tag, msg);
	}

	// Called from onLoginSuccess once accountID has been stored; the server's answer decides
	// between a native login callback and onLogout.
	public void LoginCheck(final SFOnlineUser user) {
		vegaLog("sdkinfo", "This is Information2222222------");
		vegaLog("sdkinfo", "SdkConfig.url --222----" + SdkConfig.url);
		// The HTTP call runs on a new thread because Android forbids network access on the main
		// thread; the SDK callback that calls this method returns at once.
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					vegaLog("sdkinfo",
							"=========================================");
					vegaLog("sdkinfo", "===user.getId()=" + user.getId());
					vegaLog("sdkinfo",
							"===user.getChannelId=" + user.getChannelId());
					vegaLog("sdkinfo", "===user.getChannelUserId="
							+ user.getChannelUserId());
					vegaLog("sdkinfo", "===user.getToken=***");
					String sdkIdString = user.getChannelId();
					vegaLog("sdkinfo", sdkIdString);

					try {
						vegaLog("sdkinfo", " SdkConfig.channelid=111=="
								+ sdkIdString);
						// Only channel ids longer than five characters replace
						// SdkConfig.channelid; a six-character id is stored, a five-character one
						// keeps the old value, and a null id throws inside this try and is
						// ignored.
						if (sdkIdString.length() > 5) {
							SdkConfig.channelid = sdkIdString;
							vegaLog("sdkinfo", " SdkConfig.channelid=222=="
									+ SdkConfig.channelid);
						}
					} catch (Exception e) {
					}

					String productCode = user.getProductCode();
					vegaLog("sdkinfo", "productCode=======" + productCode);
					vegaLog("sdkinfo", "productCode=======" + productCode);
					// URLEncodedUtils.format percent-encodes each pair as UTF-8 and joins them
					// with ampersands, so pairs sdk=ab and app=7 become "sdk=ab&app=7".
					List<NameValuePair> list = new LinkedList<NameValuePair>();
					list.add(new BasicNameValuePair("sdk", sdkIdString));
					list.add(new BasicNameValuePair("app",
							SdkConfig.CHANNEL_ID));
					list.add(new BasicNameValuePair("uin", ""
							+ user.getChannelUserId()));
					list.add(new BasicNameValuePair("sess", ""
							+ user.getToken()));
					String query = URLEncodedUtils.format(list, "UTF-8");
					vegaLog("sdkinfo", "===请求链接地址===" + "sdk=" + sdkIdString
							+ "&app=" + SdkConfig.CHANNEL_ID);
					String requestUrl = SdkConfig.url + "/sdk/yiJieLogin?"
							+ query;
					vegaLog("sdkinfo", "===laseurl===" + SdkConfig.url
							+ "/sdk/yiJieLogin");
					// 创建 HttpGet对象
					HttpGet httpget = new HttpGet(requestUrl);
					// 创建 HttpClient
					HttpClient httpclient = new DefaultHttpClient();
					// Only an HTTP 200 whose body is exactly "SUCCESS" counts as verified; any
					// other status, any other body and any ClientProtocolException or IOException
					// all lead to onLogout.
					try {
						// 执行请求
						HttpResponse response = httpclient.execute(httpget);
						// 检验响应状态码
						if (response.getStatusLine().getStatusCode() == 200) {
							vegaLog("sdkinfo",
									"=============请求返回===========1");
							// The body is compared with equals, case-sensitive and untrimmed, so
							// "success" or "SUCCESS" followed by a newline is treated as a
							// rejection.
							String retSrc = EntityUtils.toString(
									response.getEntity(), "utf-8");
							vegaLog("sdkinfo", "=============请求返回数据==========="
									+ retSrc);
							// 得到返回的字符串：SUCCESS
							if (retSrc.equals("SUCCESS")) {
								vegaLog("sdkinfo", "=============请求返回===========2");
								String dashedChannelId = user.getChannelId();
								// For the log, "12345678AB" becomes "12345678-AB"; an id of
								// 8 characters or fewer gets the dash at its end.
								int cut = Math.min(8, dashedChannelId.length());
								dashedChannelId = dashedChannelId.substring(0, cut)
										+ "-"
										+ dashedChannelId.substring(cut,
												user.getChannelId().length());
								vegaLog("sdkinfo",
										"=============请s33333333333333===========2");
								vegaLog("sdkinfo", dashedChannelId);
								final String uid = "" + user.getChannelUserId();
								// The native login callback must run on the engine's GL thread,
								// not this worker thread; uid is copied into a final local so the
								// Runnable can capture it.
								vega_one.this.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										VegaSdkHelper.nativeOnLoginSuccess(uid,
												SdkConfig.CHANNEL_ID);
										vegaLog("sdkinfo",
												"=============请求返回===========3");
									}
								});
							} else {
								// This call runs on the worker thread; onLogout itself clears
								// accountID and hands the platform logout to the GL thread or to
								// onResume.
								onLogout(null);
							}

						} else {
							onLogout(null);
						}
					} catch (ClientProtocolException e) {
						e.printStackTrace();
						onLogout(null);
					} catch (IOException e) {
						e.printStackTrace();
						onLogout(null);
					} finally {
						// Releases the client's connections on every path, including after
						// onLogout and after an exception.
						httpclient.getConnectionManager().shutdown();
					}
				} catch (Exception e) {
					// Exceptions other than those caught above, such as a null channel id reaching
					// substring, end here with only a log line: no logout is sent, so the login
					// just stops.
					Log.e("ganga", "LoginCheck ERROR:" + e.toString());
				}
			}
		}).start();

	}

	public void getSystemInfo(JSONObject json) {
		String to_be_called = null;
		try {
			// When the key is missing, the exception is only printed and a null name is still
			// passed to SendMessageWithParameters.
			to_be_called = json.getString("to_be_called");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		AndroidNDKHelper.SendMessageWithParameters(to_be_called, null);
	}

	@SuppressLint("NewApi")
	public void hideNavigationBar() {
		// Only API 12 through 18 take this branch and API 11 and below change nothing; the bounds
		// are strict, so Honeycomb itself is excluded.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.GONE);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// for new api versions.
			View decorView = getWindow().getDecorView();
			// Sticky immersive mode lets a swipe show the bars briefly; they then hide again
			// without the app's help.
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	// The edit text is added before the GL view so it sits beneath it, and the engine needs it
	// linked through setCocos2dxEditText for text input; setContentView comes last, once the whole
	// tree is built.
	public void init() {
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.framelayout = new FrameLayout(this);
		this.framelayout.setLayoutParams(layoutParams);
		ViewGroup.LayoutParams editTextLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Cocos2dxEditText editText = new Cocos2dxEditText(this);
		editText.setLayoutParams(editTextLayoutParams);
		this.framelayout.addView(editText);

		this.mGLSurfaceView = onCreateView();
		this.framelayout.addView(this.mGLSurfaceView);

		// Emulators get an explicit EGL config: 8 bits each for red, green, blue and alpha, a
		// 16-bit depth buffer and no stencil.
		if (isAndroidEmulator())
			this.mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		this.mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
		this.mGLSurfaceView.setCocos2dxEditText(editText);

		this.logoLayoutParms = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		this.cpLogo = new ImageView(this);
		this.cpLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.cpLogo.setLayoutParams(this.logoLayoutParms);
		this.cpLogo.setImageResource(R.drawable.dcn_vega_logo);// 初始logo
		this.framelayout.addView(this.cpLogo);

		// Removing the logo at the end of the animation stops it from drawing over the game.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash);
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation anim) {
				vega_one.this.framelayout.removeView(vega_one.this.cpLogo);
			}

			public void onAnimationRepeat(Animation anim) {
			}

			public void onAnimationStart(Animation anim) {
			}
		});
		this.cpLogo.startAnimation(animation);
		setContentView(this.framelayout);
	}

	// Hands the channel id to native code before any login, then records the package name that
	// onLogout and onResume rely on.
	public void initChannelId() {
		VegaSdkHelper.nativeOnSaveArgs(SdkConfig.CHANNEL_ID);

		this.mPackageName = getPackageName();
		vegaLog("sdkinfo", "mPackageName : " + this.mPackageName);
	}

	@Override
	public void onBackPressed() {
		vega_one.vegaLog("sdkinfo",
				"================onBackPressed================3");

		// The SDK decides how exit looks. isExited true finishes this activity and calls
		// onDestroy, which posts the process kill; false leaves the game running; when the SDK has
		// no exit flow, VegaSdkHelper.quitApp is called instead.
		SFOnlineHelper.exit(mActivity, new SFOnlineExitListener() {
			@Override
			public void onSDKExit(boolean isExited) {
				if (isExited) {
					vega_one.vegaLog("sdkinfo",
							"================onSDKExit================3");

					vega_one.this.finish();
					vega_one.this.onDestroy();
				}
			}

			@Override
			public void onNoExiterProvide() {

				vega_one.vegaLog("sdkinfo",
						"================onNoExiterProvide================3");

				VegaSdkHelper.quitApp();
			}
		});
	}

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A launch that only brings an existing task forward finishes at once and skips all setup
		// below, so mActivity and the handlers are left as they were.
		if ((Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT & getIntent().getFlags()) != 0) {
			finish();
		} else {
			// isImmersive is static and is only ever set to true. It gates re-hiding in onKeyUp
			// and onWindowFocusChanged.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				vegaLog("sdkinfo", "sdkeee111111111111111111111111111");
				isImmersive = true;
			}

			if (isImmersive) {

				vegaLog("sdkinfo", "sdkeee22222222222222222222222222");
				// A new Handler is made for each full creation; the post defers hiding until after
				// the current message, and the listener posts again whenever system UI visibility
				// changes.
				sHandler = new Handler();
				sHandler.post(mHideRunnable);
				getWindow()
						.getDecorView()
						.setOnSystemUiVisibilityChangeListener(
								new View.OnSystemUiVisibilityChangeListener() {
									@Override
									public void onSystemUiVisibilityChange(
											int visibility) {

										vegaLog("sdkinfo",
												"sdkeee333333333333333333");
										sHandler.post(mHideRunnable);
									}
								});
			}

			// Keeps the display on while this window is visible.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			mActivity = this;

			// Registers this activity with AndroidNDKHelper as the receiver of messages sent from
			// native code.
			AndroidNDKHelper.SetNDKReciever(this);
			// create handler for ui update
			mHandler = new SdkUIHandler(this);
			// init sdk
			VegaSdkHelper.init(this, mHandler, mActivity);

			VegaSdkHelper.getMetaData("TD_AD_SIGN");

			initChannelId();

			// Clearing accountID means the first login after start is never treated as an account
			// switch in onLoginSuccess.
			SdkConfig.accountID = "";

			SFOnlineHelper.onCreate(this);

			// Only "success" and "fail" are logged, compared without regard to case; any other
			// status is ignored.
			SFOnlineHelper.onCreate(this, new SFOnlineInitListener() {
				@Override
				public void onResponse(String status, String reason) {
					if (status.equalsIgnoreCase("success")) {
						vegaLog("sdkinfo",
								"sdk初始化成功=========================");
					} else if (status.equalsIgnoreCase("fail")) {
						vegaLog("sdkinfo",
								"sdk初始化失败=========================");
					}

				}
			});

			SFOnlineHelper.setLoginListener(mActivity, this);// 设置登录接口的回调接口
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// accountID is static and outlives this instance, so it is cleared before the process is
		// killed.
		SdkConfig.accountID = "";

		SFOnlineHelper.onDestroy(this);

		// Posting the kill lets onDestroy and the SDK teardown return first. The whole process
		// ends, including the native engine. A launch that finished at once made no handler and
		// leaves the running game alone.
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
		}
	}

	/**
	 * 监听按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, returning true, so the default back handling never runs; every
		// other key goes to super.
		boolean handled;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			vegaLog("info", "================gameover================1222");
			SFOnlineHelper.exit(mActivity, new SFOnlineExitListener() {
				@Override
				public void onSDKExit(boolean isExited) {
					if (isExited) {
						vegaLog("info", "================finish================11");
						// Clearing accountID makes a later login start fresh instead of being
						// compared with this user.
						SdkConfig.accountID = "";
						vega_one.this.finish();
					}
				}

				@Override
				public void onNoExiterProvide() {
					vegaLog("info", "================quitApp================11");

					VegaSdkHelper.quitApp();
					SdkConfig.accountID = "";
				}
			});
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	// Always returns false, reporting the key as unhandled; super is only called, and the bars
	// only hidden again, when immersive mode is on.
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (isImmersive) {
			super.onKeyUp(keyCode, event);
			hideNavigationBar();
		}
		return false;
	}

	// 账户登录失败
	@Override
	public void onLoginFailed(String reason, Object customParams) {
		// Both branches clear accountID. Only app id "621" with an existing account also logs out;
		// for example, app id "620" with account "A" just clears it.
		vegaLog("sdkinfo", "账户登录失败~~");
		if (SdkConfig.appId.equals("621") && !SdkConfig.accountID.equals("")) {
			onLogout(null);
			SdkConfig.accountID = "";
		} else {
			SdkConfig.accountID = "";
		}

	}

	// 账户登录成功
	@Override
	public void onLoginSuccess(SFOnlineUser user, Object object) {
		// logoutState is reset at the start so a stale deferred logout is not replayed by onResume
		// after this login.
		ApplicationInfo info;

		SdkConfig.logoutState = false;

		vegaLog("sdkinfo", "账户登录成功~~");
		String appIdString = "";
		Object app_id = null;
		try {
			info = mActivity.getPackageManager().getApplicationInfo(
					mActivity.getPackageName(), PackageManager.GET_META_DATA);
			Object channelid = info.metaData.get("UMENG_CHANNEL");
			app_id = info.metaData.get("com.snowfish.appid");
			if (null != app_id) {
				appIdString = app_id.toString();
				SdkConfig.appId = appIdString;
			}
			if (null != channelid) { // 动态修改UMENG_CHANNEL
				String chID = user.getChannelId();
				if (!chID.equals(""))
					info.metaData.putString("UMENG_CHANNEL", chID);
				vegaLog("sdkinfo",
						"channel:" + info.metaData.get("UMENG_CHANNEL")
								.toString());
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// An account switch is a non-empty stored id that differs from the new one. With stored
		// "A" and new "B", app id "620" sets logoutState so onResume logs out, "621" logs out now,
		// and any other app id falls through and accepts "B".
		if (!SdkConfig.accountID.equals("")
				&& !SdkConfig.accountID.equals(user.getChannelUserId())) {

			vegaLog("sdkinfo",
					"账户登录 accountID:" + SdkConfig.accountID + "  ChannelUserId:"
							+ user.getChannelUserId());

			if (null != app_id) {
				appIdString = app_id.toString();
				SdkConfig.appId = appIdString;
				vegaLog("sdkinfo",
						"账户登录 accountID:" + SdkConfig.accountID
								+ "  ChannelUserId:" + user.getChannelUserId()
								+ "   app_id:" + app_id.toString());
			}

			if (appIdString.equals("620")) {
				SdkConfig.logoutState = true;
				return;
			}
			if (appIdString.equals("621")) {
				onLogout(null);
				return;
			}
		}
		vegaLog("sdkinfo", "账户登录 accountID: go");
		// Stored before verification, so a second success for the same user is not mistaken for a
		// switch.
		SdkConfig.accountID = user.getChannelUserId();
		// 接入账号验证
		LoginCheck(user);
	}

	/**
	 * 账户登出
	 */
	@Override
	public void onLogout(Object customParams) {

		// May be called on a worker thread from LoginCheck, so the platform logout is posted to
		// the GL thread rather than run here.
		SdkConfig.accountID = "";

		vegaLog("sdkinfo", "onLogout账户登出~111~");
		// For this one package the logout is deferred: logoutState makes the next onResume perform
		// it.
		if (this.mPackageName.equals("com.tq.dszz.x7sy")) {
			SdkConfig.logoutState = true;
		} else {
			vega_one.this.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					VegaSdkHelper.platformLogout();
					vegaLog("sdkinfo", "onLogout账户登出成功~~");
				}
			});
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		SFOnlineHelper.onPause(this);

	}

	@Override
	public void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(this);
	}

	Timer timer;
	TimerTask task;

	@Override
	protected void onResume() {
		super.onResume();
		SFOnlineHelper.onResume(this);

		vegaLog("sdkinfo", "onResume。。。。。");
		// logoutState is consumed once here; it is reset before acting so a second resume does not
		// repeat the logout.
		if (SdkConfig.logoutState == true) {
			vegaLog("sdkinfo", "SdkConfig.onResume");
			SdkConfig.logoutState = false;
			if (this.mPackageName.equals("com.tq.dszz.x7sy")) {

				if (timer != null) {
					timer = null;
					task = null;
					vegaLog("sdkinfo", "SdkConfig.onResume---NULL");
				}

				// The task first runs after 100 ms and posts platformLogout to the GL thread, then
				// cancels its own timer, so the 3000 ms repeat never fires.
				timer = new Timer();
				task = new TimerTask() {
					@Override
					public void run() {
						vegaLog("sdkinfo", "SdkConfig.onResume0");
						runOnGLThread(new Runnable() {
							@Override
							public void run() {
								VegaSdkHelper.platformLogout();
								vegaLog("sdkinfo", "onLogout账户登出成功~~44444");
							}
						});
						vegaLog("sdkinfo", "SdkConfig.onResume3");
						timer.cancel();
					}
				};
				timer.schedule(task, 100, 3000);
			} else {
				// For other packages, the SDK is asked to log out; the SDK's logout callback is
				// what clears accountID.
				SFOnlineHelper.logout(mActivity, "LoginOut");
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		SFOnlineHelper.onStop(this);
	}

	/**
	 * 监听状态
	 */
	Runnable mHideRunnable = new Runnable() {
		// Runs on sHandler, posted at creation and after each system UI visibility change.
		@Override
		public void run() {
			// 需要隐藏的虚拟按键方法
			hideNavigationBar();
		}
	};

	// 设置全屏
	public void onWindowFocusChanged(boolean hasFocus) {
		// Only in immersive mode; regaining focus, for example after a dialog closes, hides the
		// bars again, and losing focus changes nothing.
		if (isImmersive) {
			super.onWindowFocusChanged(hasFocus);
			if (hasFocus) {
				hideNavigationBar();
			}
		}
	}

}
