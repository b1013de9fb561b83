/*
 * Holds two kinds of permission data. The first is the time each permission last got a result,
 * persisted in an MMKV store so it survives restarts. The second is a name-to-tip map parsed from
 * the raw permissions XML. init must run before getPermissionTip can return anything, since until
 * then the map is empty.
 */
package com.evlenor.tsz.common.permission;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.AppApplication;
import com.tencent.mmkv.MMKV;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * PermissionMemoryCache
 * ----------------------------------------------------
 * <p>
 * 记录每个权限的申请时间, 并从raw/permissions读取权限名称和提示
 * -----------------------------------------------------
 */
public class PermissionMemoryCache {
    /**
     * MMKV store ID; changing it loses every recorded timestamp.
     */
    private static final String MMKV_PREFERENCES = "mmkv_prmission";
    private static Set<String> showedTipList;
    /**
     * Starts empty, so lookups made before init return null rather than throwing.
     */
    private static Map<String, String> permissionTipMap = new ArrayMap<>();

    public static void init() {
        showedTipList = new HashSet<>();
        permissionTipMap = readPermissionTipsXML();
    }

    public static long getPermissionsDuringTime(String permission) {
        MMKV kv = MMKV.mmkvWithID(MMKV_PREFERENCES, 0x1);
        // Unrecorded permissions read 0, which PermissionAspect treats as far outside its 72-hour
        // window.
        return kv.getLong(permission, 0);
    }

    public static void putPermissionsDuringTime(String permission, long timeStamp) {
        MMKV kv = MMKV.mmkvWithID(MMKV_PREFERENCES, 0x1);
        kv.putLong(permission, timeStamp);
    }

    public static String getPermissionTip(String permission) {
        return permissionTipMap.get(permission);
    }

    /**
     * Expects permission elements, each holding name and description child elements. The first
     * child node value of name becomes the key and that of description the tip.
     */
    private static Map<String, String> readPermissionTipsXML() {
        Map<String, String> permissionTipMap = new ArrayMap<>();
        InputStream inStream = AppApplication.getApp().getResources().openRawResource(R.raw.permissions);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
            Document doc = builder.parse(inStream);
            Element root = doc.getDocumentElement();
            NodeList permissions = root.getElementsByTagName("permission");
            for (int i = 0; i < permissions.getLength(); i++) {
                Node permission = permissions.item(i);
                Element pElement = (Element) permission;
                NodeList pChilds = pElement.getChildNodes();

                String pName = "";
                String pDescription = "";

                for (int j = 0; j < pChilds.getLength(); j++) {
                    Node pChild = pChilds.item(j);
                    if (pChild.getNodeType() == Node.ELEMENT_NODE) {
                        Element pChildElement = (Element) pChild;
                        if ("name".equals(pChildElement.getNodeName())) {
                            // An empty name or description element has no first child, so this
                            // throws, and the catch ends parsing with the entries gathered so far.
                            pName = pChildElement.getFirstChild().getNodeValue();
                        } else if ("description".equals(pChildElement.getNodeName())) {
                            pDescription = pChildElement.getFirstChild().getNodeValue();
                        }
                    }
                }

                // Entries missing either part are dropped, and a repeated name overwrites the
                // earlier tip.
                if (!TextUtils.isEmpty(pName) && !TextUtils.isEmpty(pDescription)) {
                    permissionTipMap.put(pName, pDescription);
                }
            }

            inStream.close();
        } catch (Exception e) {
            // Any parse or IO failure is only logged; the returned map holds whatever was added
            // before the failure.
            e.printStackTrace();
        }

        return permissionTipMap;
    }

    public static boolean showTip(String tip) {
        // Returns false for every tip.
        return false;
    }
}
