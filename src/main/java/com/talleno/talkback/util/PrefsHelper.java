/*
 * Keeps talkback settings as strings in one private SharedPreferences file, with a getter and
 * setter pair per key, and gathers runtime permission helpers. Reads fall back either to "" or to
 * a per-key default, which is often a value from TalkBackConstants. ApiManager builds its service
 * base URLs from getDefaultHost and getFaceRecognizeHost.
 */
package com.talleno.talkback.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PrefsHelper {

	/**
	 * Every key below lives in this one file, opened with MODE_PRIVATE on each access.
	 */
	private static final String PREFS_NAME = "settings";

	private static final String KEY_LINPHONE_IP = "linphone_ip";
	private static final String KEY_LINPHONE_PORT = "linphone_port";
	private static final String KEY_LINPHONE_PROTYPE = "linphone_protype";
	private static final String KEY_PHONE_NUMBER = "phonenumber";

	private static final String KEY_XID = "xid";
	private static final String KEY_APP_KEY = "appkey";
	private static final String KEY_SECURITY_KEY = "securyKey";
	private static final String KEY_VOIP_UNIT = "pref_voip_unit";
	private static final String KEY_VOIP_CITY = "pref_voip_city";
	private static final String KEY_V8A_FLAG = "pref_v8a_falg";
	private static final String KEY_ACTIVITY_PACKAGE = "activity_package";
	private static final String KEY_ACTIVITY_NAME = "activity_name";
	private static final String KEY_FACE_RECOGNIZE_HOST = "face_recognize_host";
	private static final String KEY_DEFAULT_HOST = "pref_default_host_talkback";

	/**
	 * A missing key yields "" rather than null, so callers test it with TextUtils.isEmpty.
	 */
	public static String getPref(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}
	public static String getPrefOrDefault(Context context, String key,
			String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		return prefs.getString(key, defaultValue);
	}

	/**
	 * put sharedpreferences
	 */
	public static boolean putPref(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes to disk synchronously on the calling thread. The method returns true
		// whatever commit reports.
		editor.commit();

		return true;
	}

	/**
	 * This static list is shared across calls and cleared at the start of each request.
	 */
	static List<String> pendingPermissions = new ArrayList<String>();
	public static void requestMissingPermissions(Activity activity) {
		pendingPermissions.clear();
		String[] permission = getRequiredPermissions();
		for (int i = 0; i < permission.length; i++) {
			if (ContextCompat.checkSelfPermission(
					activity.getApplicationContext(), permission[i]) != PackageManager.PERMISSION_GRANTED) {
				pendingPermissions.add(permission[i]);
			}
		}
		if (!pendingPermissions.isEmpty()) {
			String[] permissionsNeeded = pendingPermissions
					.toArray(new String[pendingPermissions.size()]);
			// Nothing is requested when every permission is already granted. Otherwise the answer
			// arrives in the activity's onRequestPermissionsResult with request code 2.
			ActivityCompat.requestPermissions(activity, permissionsNeeded, 2);
		}
	}
	/**
	 * Check version.
	 */
	public static boolean isAtLeastMarshmallow() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/**
	 * Below API 23 permissions are granted at install, so this returns true there. It also returns
	 * true when no groups are passed; the first denied permission returns false.
	 */
	@TargetApi(23)
	public static boolean hasPermissions(Context context, String[]... groups) {
		if (isAtLeastMarshmallow()) {
			for (String[] permissions : groups) {
				for (String permission : permissions) {
					if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public static String[] getRequiredPermissions() {

		return new String[] {
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.CAMERA,
				Manifest.permission.CHANGE_WIFI_STATE,
				Manifest.permission.RECORD_AUDIO,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.WAKE_LOCK };
	}

	/**
	 * voip 默认地址（字符串资源）
	 */
	public static String getDefaultVoipHost(Context context) {
		// If the resource name is absent, getIdentifier returns 0 and getString then throws
		// Resources.NotFoundException.
		int resId = context.getResources().getIdentifier("pref_default_host_talkback_voip", "string", context.getPackageName());
		return context.getResources().getString(resId);
	}

	/**
	 * phone 默认地址（字符串资源）
	 */
	public static String getDefaultPhoneHost(Context context) {
		int resId = context.getResources().getIdentifier("pref_default_host_talkback_phone", "string", context.getPackageName());
		return context.getResources().getString(resId);
	}

	public static String getLinphoneAddress(Context context) {
		String addr = getPref(context, KEY_LINPHONE_IP);
		if(!TextUtils.isEmpty(addr)){
			return addr+":"+getPref(context, KEY_LINPHONE_PORT);
		}else{
			return TalkBackConstants.SERVER_ADDRESS;
		}

	}

	/**
	 * linphone通话ip
	 */
	public static void setLinphoneIp(Context context,String ip) {
		putPref(context,KEY_LINPHONE_IP, ip);
	}

	/**
	 * 获取通话协议类型
	 */
	public static String getLinphoneProtype(Context context) {
		String type = getPref(context, KEY_LINPHONE_PROTYPE);
		if (TextUtils.isEmpty(type)) {
			// An unset type reads as "0", the same value as TalkBackConstants.PROTO_TYPE_DEFAULT.
			type = "0";
		}
		return type;
	}

	/**
	 * 通话端口
	 */
	public static void setLinphonePort(Context context,String linport) {
		putPref(context, KEY_LINPHONE_PORT, linport);
	}

	/**
	 * 通话协议类型
	 */
	public static void setLinphoneProtype(Context context,String protype) {
		putPref(context,KEY_LINPHONE_PROTYPE, protype);
	}

	/**
	 * 电话号码
	 */
	public static String getMobileNum(Context context) {
		 return getPref(context, KEY_PHONE_NUMBER);

	}

	/**
	 * 电话号码
	 */
	public static void setMobileNum(Context context,String phone) {
		putPref(context, KEY_PHONE_NUMBER, phone);
	}

	/**
	 * appkey
	 */
	public static String getAppKey(Context context) {
		// The fallback is the four-letter string "null", not a null reference, so a missing key
		// never compares equal to null.
		return getPrefOrDefault(context,KEY_APP_KEY, "null");
	}

	/**
	 * appkey
	 */
	public static void setAppKey(Context context,String appkey) {
		putPref(context,KEY_APP_KEY, appkey);
	}


	/**
	 * Security key
	 */
	public static String getSecurityKey(Context context) {
		return getPrefOrDefault(context,KEY_SECURITY_KEY, "null");
	}

	/**
	 * Security key
	 */
	public static void setSecurityKey(Context context,String akey) {
		putPref(context, KEY_SECURITY_KEY, akey);
	}

	/**
	 * activityName
	 */
	public static String getActivityName(Context context) {
		return getPrefOrDefault(context,KEY_ACTIVITY_NAME, "");
	}

	/**
	 * activityName
	 */
	public static void setActivityName(Context context,String aName) {
		putPref(context, KEY_ACTIVITY_NAME, aName);
	}

	/**
	 * activityPackage
	 */
	public static String getActivityPackage(Context context) {
		return getPrefOrDefault(context,KEY_ACTIVITY_PACKAGE, "");
	}

	/**
	 * activityPackage
	 */
	public static void setActivityPackage(Context context,String activity) {
		putPref(context, KEY_ACTIVITY_PACKAGE, activity);
	}


	/**
	 * the default host
	 */
	public static String getDefaultHost(Context context) {
		// ApiManager appends paths starting with "/" to this value, so a stored host should
		// include its scheme and no trailing slash.
		return getPrefOrDefault(context,KEY_DEFAULT_HOST,TalkBackConstants.DEFAULT_HOST);
	}

	/**
	 * the default host
	 */
	public static void setDefaultHost(Context context,String hoststr) {
		putPref(context,KEY_DEFAULT_HOST, hoststr);
	}

	/**
	 * 人脸识别接口域名
	 */
	public static String getFaceRecognizeHost(Context context) {
		// The default is "", which leaves ApiManager.getFaceApi without a usable base URL until a
		// host is stored.
		return getPref(context,KEY_FACE_RECOGNIZE_HOST);
	}

	/**
	 * 人脸识别接口域名
	 */
	public static void setFaceRecognizeHost(Context context,String inviteNoStr) {
		putPref(context,KEY_FACE_RECOGNIZE_HOST, inviteNoStr);
	}



	/**
	 * v8a folg
	 */
	public static String getV8aFlag(Context context) {
		// The flag is kept as the string "true" or "false", not as a boolean preference.
		return getPrefOrDefault(context,KEY_V8A_FLAG, TalkBackConstants.V8A_FLAG_DEFAULT);
	}

	/**
	 * v8a folg
	 */
	public static void setV8aFlag(Context context,String folg){
		putPref(context,KEY_V8A_FLAG, folg);
	}


	/**
	 * voip unit
	 */
	public static String getVoipUnit(Context context) {
		return getPref(context,KEY_VOIP_UNIT);
	}

	/**
	 * voip unit
	 */
	public static void setVoipUnit(Context context,String unit) {
		// Units shorter than four characters are left-padded with zeros, e.g. "7" becomes "0007"
		// and "123" becomes "0123". Longer values are stored unchanged, and a null unit throws
		// NullPointerException here.
		if(unit.length()<4){
			StringBuffer sb=new StringBuffer();
			for(int i=0;i<4-unit.length();i++){
				sb.append("0");
			}
			unit=sb.append(unit).toString();
		}
		putPref(context,KEY_VOIP_UNIT, unit);
	}

	/**
	 * voip city
	 */
	public static String getVoipCity(Context context) {
		return getPref(context,KEY_VOIP_CITY);
	}

	/**
	 * voip city
	 */
	public static void setVoipCity(Context context,String city){
		putPref(context,KEY_VOIP_CITY, city);
	}

	/**
	 * xid
	 */
	public static String getXid(Context context) {
		return getPref(context, KEY_XID);
	}

	/**
	 * xid
	 */
	public static void setXid(Context context,String mXid) {
		putPref(context, KEY_XID, mXid);
	}

}
