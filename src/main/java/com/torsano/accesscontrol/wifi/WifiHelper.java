/*
 * Wraps the Android WifiManager in a lazily created shared helper. It joins device access points,
 * gives them static IP settings through reflection on hidden framework fields, and later goes back
 * to the network the phone used before. rememberNetworkId stores the current network id first.
 * scan caches scan results and saved configurations, which getConfigurationBySsid reads.
 * connectAccessPoint reuses a cached configuration or adds one built by buildParams, then enables
 * it. restoreConnection removes the connected network and re-enables the stored id. Every instance
 * method goes through the static wifiManager set by the constructor.
 */
package com.torsano.accesscontrol.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.torsano.accesscontrol.model.AccessPoint;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class WifiHelper {
	/**
	 * Set once by getInstance and returned on later calls.
	 */
	public static WifiHelper instance;
	/**
	 * Static, so each constructor call replaces it for all instances.
	 */
	public static WifiManager wifiManager;
	public WifiManager.WifiLock wifiLock;
	public WifiInfo connectionInfo;
	/**
	 * -1 means no connect attempt yet. Written by connectAccessPoint and read by reconnectLast.
	 */
	public int lastNetworkId = -1;
	/**
	 * Null until scan has run.
	 */
	public List<ScanResult> scanResults;
	/**
	 * Null until scan has run. getConfigurationBySsid searches only this cached list.
	 */
	public List<WifiConfiguration> configuredNetworks;
	/**
	 * -1 means there is nothing to restore. It stays at the int default of 0 until
	 * rememberNetworkId or setSavedNetworkId runs.
	 */
	public int savedNetworkId;

	/**
	 * getField finds only public fields, but it includes inherited ones.
	 */
	public static Object getPublicField(Object obj, String field) throws IllegalAccessException, NoSuchFieldException {
		return obj.getClass().getField(field).get(obj);
	}

	/**
	 * getDeclaredField looks only at the runtime class itself, not its superclasses. setAccessible
	 * lets private fields be read.
	 */
	public static Object getPrivateField(Object obj, String field) throws IllegalAccessException, NoSuchFieldException {
		Field declaredField = obj.getClass().getDeclaredField(field);
		declaredField.setAccessible(true);
		return declaredField.get(obj);
	}

	/**
	 * Makes no setAccessible call, so the field must already be accessible. A value of another
	 * type throws ClassCastException.
	 */
	public static <T> T getDeclaredFieldValue(Object obj, String field, Class<T> type) throws IllegalAccessException, NoSuchFieldException {
		return type.cast(obj.getClass().getDeclaredField(field).get(obj));
	}

	@SuppressWarnings("unchecked")
	public static Object getEnumValue(String className, String element) throws ClassNotFoundException {
		// className must name an enum class, and element must match one of its constant names
		// exactly, or valueOf throws IllegalArgumentException.
		return Enum.valueOf((Class<Enum>) Class.forName(className), element);
	}

	public static Object createInstance(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		return newInstance(className, new Class<?>[0], new Object[0]);
	}

	/**
	 * getConstructor matches only public constructors whose parameter types equal paramClasses
	 * exactly.
	 */
	public static Object newInstance(String className, Class<?>[] paramClasses, Object[] initArgs) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		return Class.forName(className).getConstructor(paramClasses).newInstance(initArgs);
	}

	public static void setDeclaredField(Object base, String name, Object value) throws IllegalAccessException, NoSuchFieldException {
		base.getClass().getDeclaredField(name).set(base, value);
	}

	@SuppressWarnings("unchecked")
	public static void setEnumField(Object obj, String value, String field) throws IllegalAccessException, NoSuchFieldException {
		Field declaredField = obj.getClass().getField(field);
		declaredField.set(obj, Enum.valueOf((Class<Enum>) declaredField.getType(), value));
	}

	/**
	 * Parameter types are passed as class names and resolved with Class.forName, so nested types
	 * use the "Outer$Inner" form, as setStaticIp does.
	 */
	public static void invokeDeclaredMethod(Object base, String name, String[] parameterClasses, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Class[] classes = new Class[parameterClasses.length];
		for (int i = 0; i < parameterClasses.length; i++) {
			classes[i] = Class.forName(parameterClasses[i]);
		}
		base.getClass().getDeclaredMethod(name, classes).invoke(base, args);
	}

	public static void setIpAssignment(String s, WifiConfiguration wifiConf) throws IllegalAccessException, NoSuchFieldException {
		// Writes the public ipAssignment enum field. s is a constant name such as "STATIC".
		setEnumField(wifiConf, s, "ipAssignment");
	}

	@SuppressWarnings("unchecked")
	public static void setLinkAddress(InetAddress inetAddr, int prefixLength, WifiConfiguration wifiConf) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
		// Returns without any change when linkProperties is null. Otherwise it replaces every
		// existing address with the single new one.
		Object linkProperties = getPublicField(wifiConf, "linkProperties");
		if (linkProperties == null)
			return;
		Class laClass = Class.forName("android.net.LinkAddress");
		Constructor laConstructor = laClass.getConstructor(new Class[]{InetAddress.class, int.class});
		Object linkAddress = laConstructor.newInstance(inetAddr, prefixLength);
		Field mLinkAddresses = linkProperties.getClass().getDeclaredField("mLinkAddresses");
		mLinkAddresses.setAccessible(true);
		ArrayList mLinkAddressesCollection = (ArrayList) mLinkAddresses.get(linkProperties);
		mLinkAddressesCollection.clear();
		mLinkAddressesCollection.add(linkAddress);
	}

	@SuppressWarnings("unchecked")
	public static void setGateway(InetAddress gateway, WifiConfiguration wifiConf) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
		Object linkProperties = getPublicField(wifiConf, "linkProperties");
		if (linkProperties == null)
			return;
		// On ICS and later the gateway is wrapped in a RouteInfo and stored in mRoutes. Earlier
		// versions store the bare InetAddress in mGateways.
		Field gateways = null;
		Object routeInfo = gateway;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// android.net.RouteInfo
			Class laClass = Class.forName("android.net.RouteInfo");
			Constructor laConstructor = laClass.getConstructor(new Class[]{InetAddress.class});
			routeInfo = laConstructor.newInstance(gateway);
			gateways = linkProperties.getClass().getDeclaredField("mRoutes");
		} else {
			gateways = linkProperties.getClass().getDeclaredField("mGateways");
		}
		gateways.setAccessible(true);
		ArrayList gatewaysCollection = (ArrayList) gateways.get(linkProperties);
		gatewaysCollection.clear();
		gatewaysCollection.add(routeInfo);
	}

	@SuppressWarnings("unchecked")
	public static void setDnsServer(InetAddress dns, WifiConfiguration wifiConf) throws IllegalAccessException, NoSuchFieldException {
		Object linkProperties = getPublicField(wifiConf, "linkProperties");
		if (linkProperties == null)
			return;

		// Clears the DNS list first, so only the given server remains.
		Field mDnses = linkProperties.getClass().getDeclaredField("mDnses");
		mDnses.setAccessible(true);
		ArrayList mDnsesCollection = (ArrayList) mDnses.get(linkProperties);
		mDnsesCollection.clear();
		mDnsesCollection.add(dns);
	}

	// Applies a static IP setup through the hidden IpConfiguration / StaticIpConfiguration API (Lollipop and later)
	@SuppressWarnings("unchecked")
	public static void setStaticIp(WifiConfiguration wifiConf, InetAddress inetAddr, int prefixLength, InetAddress gateway, InetAddress[] dns) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
		// The assignment is set to STATIC before the StaticIpConfiguration is built and attached.
		Object ip_assignment = getEnumValue("android.net.IpConfiguration$IpAssignment", "STATIC");
		invokeDeclaredMethod(wifiConf, "setIpAssignment", new String[]{"android.net.IpConfiguration$IpAssignment"}, new Object[]{ip_assignment});
		Object staticIpConfig = createInstance("android.net.StaticIpConfiguration");

		Object linkAddress = newInstance("android.net.LinkAddress", new Class<?>[]{InetAddress.class, int.class}, new Object[]{inetAddr, prefixLength});
		setDeclaredField(staticIpConfig, "ipAddress", linkAddress);
		staticIpConfig.getClass().getDeclaredField("gateway").set(staticIpConfig, gateway);
		// Clears existing servers so only the given ones remain. An empty dns array leaves the
		// list empty, and a null array throws.
		ArrayList.class.cast(staticIpConfig.getClass().getDeclaredField("dnsServers").get(staticIpConfig)).clear();

		for (int i = 0; i < dns.length; i++) {
			ArrayList.class.cast(staticIpConfig.getClass().getDeclaredField("dnsServers").get(staticIpConfig)).add(dns[i]);
		}

		invokeDeclaredMethod(wifiConf, "setStaticIpConfiguration", new String[]{"android.net.StaticIpConfiguration"}, new Object[]{staticIpConfig});
	}

	public WifiHelper(Context context) {
		// Fetches the system WiFi service, takes a snapshot of the connection, then creates the
		// WiFi lock, which needs the manager set first.
		wifiManager = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));
		connectionInfo = wifiManager.getConnectionInfo();
		initWifiLock();
	}

	/**
	 * The context of the first call is the one that gets used.
	 */
	public static WifiHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WifiHelper(context);
		}
		return instance;
	}

	public boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	public void initWifiLock() {
		wifiLock = wifiManager.createWifiLock("TALLENO");
	}

	/**
	 * Saves the connected network id so restoreConnection can return to it. SSIDs equal to
	 * forgetSsid, to the unknown placeholder, to "0x" or "park", or starting with the listed
	 * prefixes store -1 instead. For example, a connection to "\"Home\"" strips to Home, is not
	 * excluded, and its id is saved.
	 */
	public void rememberNetworkId(String forgetSsid) {
		int savedId = -1;
		WifiInfo wifiInfo = getConnectionInfo();
		if (wifiInfo != null) {
			String connectedSsid = stripQuotes(wifiInfo.getSSID());
			if (!connectedSsid.equals(forgetSsid) && !connectedSsid.equals("<unknown ssid>") && !connectedSsid.equals("0x")
				&& !connectedSsid.startsWith("TallenoACS")
				&& !connectedSsid.startsWith("TallenoLIFT")
				&& !connectedSsid.equals("park"))
				savedId = wifiInfo.getNetworkId();
		}
		setSavedNetworkId(savedId);
	}

	/**
	 * Removes one pair of surrounding double quotes. A null input gives "", and a single '"' is
	 * kept because length must exceed 1.
	 */
	public static String stripQuotes(String str) {
		if (str == null)
			return "";
		final int length = str.length();
		if ((length > 1) && (str.charAt(0) == '"') && (str.charAt(length - 1) == '"')) {
			str = str.substring(1, length - 1);
		}
		return str;
	}

	public static String quote(String element) {
		return '"' + element + '"';
	}

	public WifiConfiguration buildParams(AccessPoint ap, String ssid, boolean forceHidden) {
		String password = ap.getPassword();
		String dns = "192.168.1.200";
		WifiConfiguration wifiConfig = new WifiConfiguration();
		// The SSID is quoted when forceHidden is set or on pre-Lollipop devices, and used raw
		// otherwise. connectAccessPoint tries the quoted form first.
		wifiConfig.SSID = (forceHidden || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) ? quote(ssid) : ssid;
		wifiConfig.priority = 1000000;
		// A password of 8 or more characters gives WPA-PSK with both TKIP and CCMP. A shorter
		// password, such as a 7-character one, or an empty one gives an open network.
		if ((!TextUtils.isEmpty(password)) && (password.length() >= 8)) {
			wifiConfig.preSharedKey = quote(password);
			wifiConfig.hiddenSSID = true;
			wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			wifiConfig.status = WifiConfiguration.Status.CURRENT;
		} else {
			wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		// Picks one host number. With min 50 and max 195, range is 145, so values fall in 50..194
		// and form a 192.168.1.x/24 address.
		int[] addrs = randomDistinctInts(50, 195, 1);
		// API 21 and later use the StaticIpConfiguration path, API 11–20 use the linkProperties
		// path, and API 10 or lower gets no static IP.
		if (Build.VERSION.SDK_INT >= 21) {
			try {
				setStaticIp(wifiConfig, InetAddress.getByName("192.168.1." + addrs[0]), 24, InetAddress.getByName(ap.getGatewayIp()), new InetAddress[]{InetAddress.getByName(dns)});
			} catch (Exception e) {
				Log.e("AccessControl", "配置静态IP失败.");
			} finally {
				Log.d("AccessControl", "\n添加配置:\n" + wifiConfig.toString());
				return wifiConfig;
			}
		} else if (Build.VERSION.SDK_INT > 10) {
			try {
				setIpAssignment("STATIC", wifiConfig);
				setLinkAddress(InetAddress.getByName("192.168.1." + addrs[0]), 24, wifiConfig);
				setGateway(InetAddress.getByName(ap.getGatewayIp()), wifiConfig);
				setDnsServer(InetAddress.getByName(dns), wifiConfig);
			} catch (Exception e) {
				Log.e("AccessControl", "配置静态IP失败.");
			} finally {
				Log.d("AccessControl", "\n添加配置:\n" + wifiConfig.toString());
				return wifiConfig;
			}
		}
		return wifiConfig;
	}

	public List<WifiConfiguration> getConfiguredNetworks() {
		return configuredNetworks;
	}

	public boolean scan() {
		// startScan only requests a scan, so getScanResults returns whatever results the system
		// holds at this moment.
		boolean result = wifiManager.startScan();
		scanResults = wifiManager.getScanResults();
		configuredNetworks = wifiManager.getConfiguredNetworks();
		return result;
	}

	public WifiConfiguration findConfiguration(String targetSsid) {
		return null;
	}

	/**
	 * Returns the first cached configuration whose unquoted SSID equals ssid. It returns null if
	 * scan never ran or nothing matches.
	 */
	public WifiConfiguration getConfigurationBySsid(String ssid) {
		List<WifiConfiguration> configuredNetWorks = getConfiguredNetworks();
		if (configuredNetWorks == null || configuredNetWorks.isEmpty())
			return null;

		for (WifiConfiguration wifiConfig : configuredNetWorks) {
			if (stripQuotes(wifiConfig.SSID).equals(ssid)) {
				return wifiConfig;
			}
		}
		return null;
	}

	public List<ScanResult> getScanResults() {
		return scanResults;
	}

	public boolean enableNetwork(int netId) {
		return wifiManager.enableNetwork(netId, true);
	}

	public boolean forgetNetwork(int netId) {
		// Disables the network before removing it. The result reports only the removal.
		wifiManager.disableNetwork(netId);
		return wifiManager.removeNetwork(netId);
	}

	public int getConnectedNetworkId() {
		// Also refreshes the connectionInfo field. It returns -1 when there is no info.
		connectionInfo = wifiManager.getConnectionInfo();
		return connectionInfo == null ? -1 : connectionInfo.getNetworkId();
	}

	public WifiInfo getConnectionInfo() {
		return wifiManager.getConnectionInfo();
	}

	public String getConnectedSsid() {
		return stripQuotes(wifiManager.getConnectionInfo().getSSID());
	}

	public WifiInfo getMatchingConnectionInfo(Context context, String ssid, boolean prefix) {
		// Uses the manager from the given context, not the shared static one. It returns null when
		// there is no SSID.
		WifiInfo connectWifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		if (connectWifiInfo == null || TextUtils.isEmpty(connectWifiInfo.getSSID())) {
			return null;
		}
		String connectWifiSsid = stripQuotes(connectWifiInfo.getSSID());
		if (prefix) {
			// In prefix mode, "TallenoACS" matches "TallenoACS01".
			if (connectWifiSsid.startsWith(ssid)) {
				return connectWifiInfo;
			} else {
				return null;
			}
		} else if (connectWifiSsid.equals(ssid)) {
			return connectWifiInfo;
		} else {
			return null;
		}

	}

	public String getCurrentSsid() {
		connectionInfo = wifiManager.getConnectionInfo();
		// Returns the SSID as reported, quotes included, unlike getConnectedSsid.
		return connectionInfo == null ? "<unknown ssid>" : connectionInfo.getSSID();

	}

	/**
	 * Reuses the id of a cached configuration. Otherwise it adds a new configuration with a quoted
	 * SSID and retries unquoted when addNetwork returns a negative id.
	 */
	public boolean connectAccessPoint(AccessPoint ap, String ssid) {
		WifiConfiguration wifiConfiguration = getConfigurationBySsid(ssid);
		int networkId = -1;
		if (wifiConfiguration == null) {
			networkId = wifiManager.addNetwork(buildParams(ap, ssid, true));
			if (networkId < 0) {
				networkId = wifiManager.addNetwork(buildParams(ap, ssid, false));
			}
		} else {
			networkId = wifiConfiguration.networkId;
		}
		// Stored whether or not the add succeeded, so reconnectLast retries the same id.
		lastNetworkId = networkId;
		return wifiManager.enableNetwork(networkId, true);
	}

	public boolean reconnectLast() {
		// Returns false when connectAccessPoint has never run.
		if (lastNetworkId != -1) {
			return wifiManager.enableNetwork(lastNetworkId, true);
		} else {
			return false;
		}
	}

	public String getGatewayAddress() {
		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
		// DhcpInfo.gateway is an int address, and Formatter turns it into dotted form.
		return Formatter.formatIpAddress(dhcpInfo.gateway);
	}

	/**
	 * 产生一定范围内不重复的随机整数，如果生成区间不合理，返回null
	 */
	public int[] randomDistinctInts(int min, int max, int count) {
		// Candidates come from Math.random() * range + min, so max itself is never produced.
		// Duplicates are drawn again. The method returns null when count exceeds max - min + 1 or
		// when max < min.
		int range = max - min;
		if ((count > (range + 1)) || (max < min)) {
			return null;
		}
		int[] results = new int[count];
		int m = 0;
		while (m < count) {
			boolean flag = true;
			int num = (int) (Math.random() * range) + min;
			for (int n = 0; n < count; ++n) {
				if (num == results[n]) {
					flag = false;
					break;
				}
			}
			if (flag)
				results[m++] = num;
		}
		return results;
	}

	/**
	 * Calls the hidden getCurrentNetwork method by reflection. Any failure prints the stack trace
	 * and returns null.
	 */
	public Network getCurrentNetwork(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			Method method = wifiManager.getClass().getDeclaredMethod("getCurrentNetwork");
			method.setAccessible(true);
			return (Network) method.invoke(wifiManager);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public WifiManager getWifiManager() {
		return wifiManager;
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public WifiHelper setSavedNetworkId(int savedNetworkId) {
		this.savedNetworkId = savedNetworkId;
		return this;
	}

	public int getSavedNetworkId() {
		return savedNetworkId;
	}

	public void restoreConnection() {
		// Removes the network currently connected, for example the device access point, then waits
		// 500 ms before re-enabling the saved id. Nothing is re-enabled when the saved id is -1.
		int connectedNetId = getConnectedNetworkId();
		forgetNetwork(connectedNetId);
		int savedId = getSavedNetworkId();
		if (savedId != -1) {
			SystemClock.sleep(500);
			Log.d("AccessControl", "恢复连接->" + savedId);
			enableNetwork(savedId);
		}

	}
}
