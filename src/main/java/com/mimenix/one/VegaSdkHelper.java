/*
 * Bridges game-side calls to the Android platform, a native library and the SFOnlineHelper SDK
 * through static methods. init must run first, because it stores the Context, the SdkUIHandler and
 * the vega_one activity that later calls rely on. Login, purchase, quit and account actions are
 * not run directly: they are packed into Message objects with a what code and posted to the
 * handler. Role and game data pushed as JSON are parsed on the UI thread, normalised by
 * setRoleData and forwarded to SFOnlineHelper. Device details come from TelephonyManager, Build,
 * network interfaces and manifest meta-data, while payment and logout results go to native code
 * through the native methods.
 */
package com.mimenix.one;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.os.Build;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state, so every caller shares the one context and handler set by the most
 * recent init call.
 */
public class VegaSdkHelper {
   private static vega_one act = null;
   /**
    * Source of system services and the package manager, and the context passed to SFOnlineHelper;
    * it is null until init runs, so calls made before then fail with a NullPointerException.
    */
   private static Context sContext = null;
   /**
    * Receives every Message this class posts; the what code (1, 4, 5 or 6) tells the handler which
    * action to run.
    */
   private static SdkUIHandler sHandler = null;
   
    //yijie
    public static void JsMessageToPlatform(String codeString){
        vega_one.vegaLog("sdkInfo", "JsMessageToPlatform  yijie");
        // initChannelId runs on every call, before codeString is parsed and whether or not it
        // parses.
        vega_one.mActivity.initChannelId();
         try {
            JSONObject jsonObj = new JSONObject(codeString);
            // getString throws JSONException when codeType is absent, and the catch below only
            // prints it.
            String codeType = jsonObj.getString("codeType");
            // Only the value initChanael is recognised, and it only logs; any other codeType is
            // ignored.
            if(codeType.equals("initChanael")){
                vega_one.vegaLog("sdkInfo", "codeType:"+jsonObj.getString("codeType"));
            }           
         } catch (JSONException e) {
            e.printStackTrace();
         }
    
    }
    /**
     * Returns at once; the purchase runs later on the handler's thread, which takes message code 4
     * and reads price, item name and order info from the ExchangeMessage in obj.
     */
    public static void buy(int price, String itemName, String orderInfo)
    {
        Message message = new Message();
        message.what = 4;
        SdkUIHandler.ExchangeMessage exchangemessage = 
                new SdkUIHandler.ExchangeMessage(price, itemName, orderInfo);
        message.obj = exchangemessage;
        sHandler.sendMessage(message);
    }

    /**
     * Turns null into an empty string, so setRoleData can treat absent and empty values alike with
     * a single equals("") test.
     */
    public static String checkIsNull(String value)
    {
        if(value == null)
        {
            value = "";
        }
        return value;
    }

    /**
     * Reads the telephony device identifier on each call without caching it, and depends on
     * sContext set by init.
     */
    public static String getDeviceId()
    {
        return ((TelephonyManager)sContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * Reads the LANG entry from the application's manifest meta-data; the result is null when the
     * package lookup fails.
     */
    public static String getLang()
    {
        return getMetaDataForKey("LANG");
    }

    /**
     * Implemented in native code, so the library that registers it must be loaded before the first
     * call or an UnsatisfiedLinkError is thrown.
     */
    public static native String getLocalData(String key);

    // Returns the first non-loopback address found, or null
    public static String getLocalIpAddress()
    {
        try
        {
            // Interfaces and their addresses are scanned in the order the platform reports them,
            // so the result may be an IPv6 or link-local address if one of those comes first.
            Enumeration<NetworkInterface> enumer = NetworkInterface.getNetworkInterfaces();
            while(true)
            {
                if(!enumer.hasMoreElements())
                {
                    break;
                }
                NetworkInterface ni = enumer.nextElement();
                Enumeration<InetAddress> enumIp = ni.getInetAddresses();
                while(true)
                {
                    if(!enumIp.hasMoreElements())
                    {
                        break;
                    }
                    InetAddress ia = enumIp.nextElement();
                    // The inner loop returns from the whole method on the first match, so later
                    // interfaces are never examined.
                    if(!ia.isLoopbackAddress())
                    {
                        return ia.getHostAddress();
                    }
                }
            }
        }
        catch(SocketException se)
        {
            se.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up key in the application's manifest meta-data; getMetaDataForKey below performs the
     * same lookup.
     */
    public static String getMetaData(String key)
    {
        ApplicationInfo appInfo;
        try
        {
            PackageManager pm = sContext.getPackageManager();
            // Without GET_META_DATA appInfo.metaData is not filled in and the lookup below fails.
            appInfo = pm.getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
        }
        catch(android.content.pm.PackageManager.NameNotFoundException nnfe)
        {
            nnfe.printStackTrace();
            return null;
        }
        // getString yields null when the key has no entry.
        return appInfo.metaData.getString(key);
    }

    public static String getMetaDataForKey(String key)
    {
        ApplicationInfo appInfo;
        try
        {
            PackageManager pm = sContext.getPackageManager();
            appInfo = pm.getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
        }
        catch(android.content.pm.PackageManager.NameNotFoundException nnfe)
        {
            nnfe.printStackTrace();
            return null;
        }
        return appInfo.metaData.getString(key);
    }

    /**
     * Fixed identifier of this platform binding, returned unchanged on every call.
     */
    public static String getPlatformSign()
    {
        return "vega_yijie";
    }

    /**
     * Builds a JSON string of device and OS details. Every put sits in one try, so an exception
     * stops the remaining puts, and the fields added so far are still returned.
     */
    public static String getSystemInfo()
    {
        TelephonyManager tm;
        JSONObject json;
        tm = (TelephonyManager)sContext.getSystemService(Context.TELEPHONY_SERVICE);
        json = new JSONObject();
        try
        {
            json.put("deviceId", tm.getDeviceId());
            json.put("deviceName", Build.MANUFACTURER + "-" + Build.PRODUCT);
            json.put("osName", "android");
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("deviceModel", Build.MODEL);
            // getLocalIpAddress may return null, and putting a null value leaves the ipAddress key
            // out of the object.
            json.put("ipAddress", getLocalIpAddress());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Must be called before any other method here that uses the context or the handler; calling it
     * again replaces all three references.
     */
    public static void init(Context context, SdkUIHandler handler, vega_one activity)
    {
        sContext = context;
        sHandler = handler;
        act = activity;
    }

    /**
     * Goes straight to SFOnlineHelper on the calling thread rather than through the handler.
     */
    public static void logout()
    {
        vega_one.vegaLog("sdkinfo", "logout=====================================3");
        SFOnlineHelper.logout(vega_one.mActivity, "LoginOut");
    }

    /**
     * Native callbacks into the game; each call crosses into native code synchronously on the
     * caller's thread.
     */
    public static native void nativeOnLoginSuccess(String uid, String channelId);

    public static native void nativeOnPaySuccess(String orderInfo);

    public static native void nativeOnSaveArgs(String channelId);

    public static native void nativePlatformLogout();

    /**
     * Forwards the order info unchanged to native code, with no check made on the Java side.
     */
    public static void onPaySuccess(String orderInfo)
    {
        nativeOnPaySuccess(orderInfo);
    }

    /**
     * The native side is told first, and the log line follows only if that call returns normally.
     */
    public static void platformLogout()
    {
        nativePlatformLogout();
        vega_one.vegaLog("sdkinfo", "platformLogout=====================================3");
    }

    /**
     * Work is posted to the UI thread, so the method returns before userData is parsed, and parse
     * errors are only printed there.
     */
    public static void pushGameData(final String userData)
    {
        vega_one.mActivity.runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                vega_one.vegaLog("ThreadInfo", "ThreadINfo" + Thread.currentThread().getName());
                TelephonyManager tm = (TelephonyManager)sContext.getSystemService(Context.TELEPHONY_SERVICE);
                tm.getDeviceId();
                try
                {
                    JSONObject json = new JSONObject(userData);
                    // setRoleData runs for every command before the switch, so any push that
                    // carries a complete role also reports it to SFOnlineHelper, even when cmd is
                    // neither 2 nor 7 or is missing.
                    JSONObject roleJson = VegaSdkHelper.setRoleData(json);
                    // getInt throws JSONException when cmd is missing or not numeric, which ends
                    // the run in the catch below.
                    switch(json.getInt("cmd"))
                    {
                    default:
                        break;

                    case 2:
                        // Command 2 stores a fresh parse of the same text rather than the json
                        // instance already built.
                        vega_one.mActivity.userData = new JSONObject(userData);
                        break;

                    case 7:
                        // Command 7 forwards data only when setRoleData accepted the role by
                        // returning a non-null object.
                        if(roleJson == null)
                        {
                            vega_one.vegaLog("sdkinfo", "======== return push================");
                        } else
                        {
                            vega_one.vegaLog("sdkinfo", "=========== go on push===============");
                            // dataType selects the SFOnlineHelper key, which is the same string;
                            // any value other than the four listed is dropped without a log.
                            String dataType = json.getString("dataType");
                            if(dataType.equals("loginGameRole"))
                            {
                                SFOnlineHelper.setData(VegaSdkHelper.sContext, "loginGameRole", roleJson.toString());
                            } else
                            if(dataType.equals("createrole"))
                            {
                                SFOnlineHelper.setData(VegaSdkHelper.sContext, "createrole", roleJson.toString());
                            } else
                            if(dataType.equals("levelup"))
                            {
                                SFOnlineHelper.setData(VegaSdkHelper.sContext, "levelup", roleJson.toString());
                            } else
                            if(dataType.equals("enterServer"))
                            {
                                SFOnlineHelper.setData(VegaSdkHelper.sContext, "enterServer", roleJson.toString());
                            }
                        }
                        break;
                    }
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts code 5 with no payload, leaving the handler to decide how the app exits.
     */
    public static void quitApp()
    {
        Message message = new Message();
        message.what = 5;
        message.obj = null;
        sHandler.sendMessage(message);
    }

    public static native void setLocalData(String key, String value);

    /**
     * Copies role fields from gameData into a new object, filling defaults and converting types,
     * and returns null when any required field is missing or empty. Each field is read in its own
     * try, so one absent key does not stop the rest; getString throws for a missing key, and the
     * variable keeps its empty default.
     */
    public static JSONObject setRoleData(JSONObject gameData)
    {
        JSONObject jsonRole = new JSONObject();
        String roleId = "";
        try
        {
            roleId = checkIsNull(gameData.getString("roleId"));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        vega_one.vegaLog("sdkinfo", "roleId ================" + roleId);
        String roleName = "";
        try
        {
            roleName = checkIsNull(gameData.getString("roleName"));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        vega_one.vegaLog("sdkinfo", "roleName ================" + roleName);
        String roleLevel = "";
        try
        {
            roleLevel = checkIsNull(gameData.getString("roleLevel"));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        vega_one.vegaLog("sdkinfo", "roleLevel ================" + roleLevel);
        String zoneId = "";
        try
        {
            zoneId = checkIsNull(gameData.getString("zoneId"));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        vega_one.vegaLog("sdkinfo", "zoneId ================" + zoneId);
        String zoneName = "";
        try
        {
            zoneName = checkIsNull(gameData.getString("zoneName"));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        vega_one.vegaLog("sdkinfo", "zoneName ================" + zoneName);
        String balance = "";
        try
        {
            balance = checkIsNull(gameData.getString("balance"));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        vega_one.vegaLog("sdkinfo", "balance ================" + balance);
        String vip = "";
        try
        {
            vip = checkIsNull(gameData.getString("vip"));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        vega_one.vegaLog("sdkinfo", "vip ================" + vip);
        String partyName = "";
        try
        {
            partyName = checkIsNull(gameData.getString("partyName"));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        vega_one.vegaLog("sdkinfo", "partyName ================" + partyName);
        
        // One timestamp is the default for both time fields, so when neither is supplied both get
        // the same value in whole seconds; for example, 12345678 ms becomes 12345.
        long nowSeconds = System.currentTimeMillis() / 1000L;
        String roleCTime = "" + nowSeconds;
        try
        {
            // roleCTime is overwritten with the raw text before parsing, so a missing key keeps
            // the current time, but text that cannot be parsed stays as that raw text.
            roleCTime = checkIsNull(gameData.getString("roleCTime"));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(roleCTime);
            // The date is read in the device's default time zone and converted from milliseconds
            // to whole seconds.
            roleCTime = "" + date.getTime() / 1000L;
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        catch(ParseException pe)
        {
            pe.printStackTrace();
        }
        catch(java.text.ParseException pe)
        {
            pe.printStackTrace();
        }
        vega_one.vegaLog("sdkinfo", "roleCTime ================" + roleCTime);
        String roleLevelMTime = "" + nowSeconds;
        vega_one.vegaLog("sdkinfo", "roleLevelMTime Default ================" + roleLevelMTime);
        try
        {
            // Follows the same steps as roleCTime: a missing key keeps the current time, and
            // unparsable text stays raw.
            roleLevelMTime = checkIsNull(gameData.getString("roleLevelMTime"));
            vega_one.vegaLog("sdkinfo", "roleLevelMTime GetForJS ================" + roleLevelMTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(roleLevelMTime);
            roleLevelMTime = "" + date.getTime() / 1000L;
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        catch(java.text.ParseException pe)
        {
            pe.printStackTrace();
        }
        vega_one.vegaLog("sdkinfo", "roleLevelMTime ================" + roleLevelMTime);
        // Six fields are required. balance, vip and partyName get defaults below, and
        // roleLevelMTime always holds at least the current time, so none of those can cause
        // rejection.
        if(roleId.equals("") || roleName.equals("") || roleLevel.equals("") || zoneId.equals("") || zoneName.equals("") || roleCTime.equals(""))
        {
            vega_one.vegaLog("sdkinfo", "=============return null ===========================");
            jsonRole = null;
        } else
        {
            vega_one.vegaLog("sdkinfo", "=================go  on=============================");
            try
            {
                jsonRole.put("roleId", roleId);
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            try
            {
                jsonRole.put("roleName", roleName);
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            try
            {
                // roleLevel is stored as a number; text such as 12a throws NumberFormatException,
                // which is printed, the key is left out and the method carries on.
                jsonRole.put("roleLevel", Long.parseLong(roleLevel));
            }
            catch(NumberFormatException e)
            {
                e.printStackTrace();
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            try
            {
                jsonRole.put("zoneId", zoneId);
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            try
            {
                jsonRole.put("zoneName", zoneName);
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            // An empty balance becomes 0 and an empty vip becomes 1, and both are stored as
            // strings, not numbers.
            if(balance.equals(""))
            {
                vega_one.vegaLog("sdkinfo", "roleLevelMTime ==========balance.equalsbalance.equals======");
                balance = "0";
            }
            try
            {
                jsonRole.put("balance", balance);
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            if(vip.equals(""))
            {
                vip = "1";
            }
            try
            {
                jsonRole.put("vip", vip);
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            if(partyName.equals(""))
            {
                // Fixed placeholder text used when no party name was given.
                partyName = "\u65E0\u5E2E\u4F1A";
            }
            try
            {
                jsonRole.put("partyName", partyName);
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            try
            {
                // If roleCTime kept unparsable raw text, parseLong fails here and roleCTime is
                // left out of the object.
                jsonRole.put("roleCTime", Long.parseLong(roleCTime));
            }
            catch(NumberFormatException e)
            {
                e.printStackTrace();
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            try
            {
                vega_one.vegaLog("sdkinfo", "final put RLMTTIme value is " + Long.parseLong(roleLevelMTime));
                jsonRole.put("roleLevelMTime", Long.parseLong(roleLevelMTime));
            }
            catch(NumberFormatException e)
            {
                e.printStackTrace();
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            // SFOnlineHelper receives the raw string fields, including roleLevel as text, whenever
            // the required checks pass, even if some puts above failed.
            SFOnlineHelper.setRoleData(sContext, roleId, roleName, roleLevel, zoneId, zoneName);
        }
        return jsonRole;
    }

    public static void showGameCenter()
    {
    }

    /**
     * Both overloads post code 1, and the handler runs the login flow later.
     */
    public static void showLogin()
    {
        vega_one.vegaLog("hahahahaha", "This is Information33333333----999999--");
        Message message = new Message();
        message.what = 1;
        message.obj = null;
        sHandler.sendMessage(message);
    }

    public static void showLogin(String customParams)
    {
        vega_one.vegaLog("hahahahaha", "This is Information33333333----999999--");
        Message message = new Message();
        message.what = 1;
        // Same as showLogin() but passes customParams as obj instead of null.
        message.obj = customParams;
        sHandler.sendMessage(message);
    }

    /**
     * Dispatches on type, and each recognised branch splits strList on underscores. Only
     * setAccount and seturl have effects outside the method: the first posts a message and the
     * second changes SdkConfig.url.
     */
    public static void talkingDataPubluc(String type, String strList)
    {
      Log.i("talkingDataPubluc","strlist>>>"+strList);
      Log.i("talkingDataPubluc","type>>>"+type);
        if(type.equals("setAccount"))
        {
        Log.i("talkingDataPubluc","setAccount>>"+type);
            // setAccount needs at least four parts: u1_a_b_c gives uid u1 and params a, b and c,
            // and any extra parts are ignored. split drops trailing empty strings, so u1_a_b_
            // yields only three parts; the index error is then caught and the method returns
            // without posting.
            String list[] = strList.split("_");
            String uid;
            String param0;
            String param1;
            String param2;
            try{
                uid=list[0];
                param0=list[1];
                param1=list[2];
                param2=list[3];
            }catch(Exception e)
            {
                e.printStackTrace();
                return;
            }
            // Code 6 carries the account fields to the handler in a SendMessages object.
            Message message = new Message();
            message.what = 6;
            SdkUIHandler.SendMessages sendsMessage = 
                    new SdkUIHandler.SendMessages(uid, param0, param1, param2);
            message.obj = sendsMessage;
            sHandler.sendMessage(message);
            
            Log.i("talkingDataPubluc","uid>>>"+uid);
        
        }
        if(type.equals("seturl"))
        {
            Log.i("talkingDataPubluc","strlist>>>"+strList);
            // Only the text before the first underscore is kept, so a value containing underscores
            // is cut at that point.
            String list[] = strList.split("_");
            Log.i("talkingDataPubluc","list[0]>>>"+list[0]);
            String js_url = list[0];
            Log.i("talkingDataPubluc","js_url>>>"+js_url);
            // SdkConfig.url is a static field, so the new value is seen by every later reader of
            // SdkConfig.
            SdkConfig.url=js_url;
            Log.i("talkingDataPubluc","SdkConfig.url>>>"+SdkConfig.url);
        }
        if(type.equals("onReward"))
        {
            String list[] = strList.split("_");
    		String param0;
    		String param1;
    		try{
            param0=list[0];
    		param1=list[1];
            }catch(Exception e)
            {
                e.printStackTrace();
            }
        }
       if(type.equals("onPurchase"))
        {
        
        
            String list[] = strList.split("_");
        String param0;
        String param1;
        String param2;
            try{
                param0=list[0];
            param1=list[1];
            param2=list[2];
            }catch(Exception e)
            {
            e.printStackTrace();
            }
            
        }
        if(type.equals("onUse"))
        {
        
        
            String list[] = strList.split("_");
        String param0;
        String param1;
            try{
                param0=list[0];
            param1=list[1];
            }catch(Exception e)
            {
            e.printStackTrace();
            }
            
        }
        if(type.equals("customEvent"))
        {
        
        
            String list[] = strList.split("_");
            Map kv = new HashMap();
        String param0;
            try{
                param0=list[0];
                kv.put("key1", list[1]);
            }catch(Exception e)
            {
            e.printStackTrace();
            }
        }
    
    }

}
