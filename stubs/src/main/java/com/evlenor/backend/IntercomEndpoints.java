package com.evlenor.backend;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The video intercom's two services (SDK packages com.torrezo.talkback and com.talleno.talkback):
 * the torrezo user service that com.torrezo.talkback.network.Go calls (envelope
 * {code, msg, success, data}) under api/, and the talleno intercom service of ApiManager's
 * EcommunityApi/SwitchApi (envelope {code: "200", desc, data}) under intercom/. pointAt makes the
 * SDK's host settings name this server.
 */
final class IntercomEndpoints {

    private static final String ECOMMUNITY = "intercom/yihao01-ecommunity-api/outapi/";
    private static final String SWITCH = ECOMMUNITY + "switchapi/";

    private IntercomEndpoints() {
    }

    /** The settings that TorrezoTalkbackApi (Go's host) and VisualIntercomProxy (talleno host) read. */
    static void pointAt(String base) {
        System.setProperty("tsz.url.torrezo", base + "api/");
        System.setProperty("tsz.url.intercom", base + "intercom");
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.route("POST", "api/DoorManager/v1/checkAuthByPhone", false, request -> {
            String phone = request.string("userTelephone");
            if (phone == null || !store.accounts.containsKey(phone)) {
                return torrezo(false, 1, "该手机号未开通门禁对讲", null);
            }
            return torrezo(true, 0, "ok", user(store, phone));
        });
        backend.route("GET", ECOMMUNITY + "visibletalk/app/unit/config/newversion", false, request -> {
            Map<String, Object> unit = store.intercomUnits.get(intOf(request.query.get("unitId")));
            if (unit == null) {
                return talleno("404", "小区不存在", null);
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("voipServerIp", unit.get("voipServerIp"));
            config.put("voipServerPort", unit.get("voipServerPort"));
            config.put("protocol", unit.get("protocol"));
            return talleno("200", "成功", config);
        });
        backend.route("GET", SWITCH + "property/queryUnitInfoByUnitId", false, request -> {
            Map<String, Object> unit = store.intercomUnits.get(intOf(request.query.get("id")));
            if (unit == null) {
                return talleno("404", "小区不存在", null);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", unit.get("id"));
            info.put("unitName", unit.get("unitName"));
            return talleno("200", "成功", info);
        });
        backend.route("GET", SWITCH + "roomPad/vtname/get", false, request -> {
            String name = store.intercomDoors.get(request.query.get("roomno"));
            return name == null ? talleno("404", "门口机不存在", null) : talleno("200", "成功", name);
        });
    }

    /**
     * The intercom user of an app account, made on its first check: both modules, in the
     * community's unit, whose SIP server and door station it then knows.
     */
    private static Map<String, Object> user(Store store, String phone) {
        Map<String, Object> user = store.intercomUsers.get(phone);
        if (user == null) {
            Map<String, Object> unit = unit(store, 1001, "智慧社区");
            user = new LinkedHashMap<>();
            user.put("userId", "u" + (++store.intercomUserSeq));
            user.put("cloudTalkAccount", phone);
            user.put("permission", 3);
            user.put("unitCode", String.valueOf(unit.get("id")));
            store.intercomUsers.put(phone, user);
        }
        return user;
    }

    private static Map<String, Object> unit(Store store, int id, String name) {
        return store.intercomUnits.computeIfAbsent(id, key -> {
            Map<String, Object> unit = new LinkedHashMap<>();
            unit.put("id", key);
            unit.put("unitName", name);
            unit.put("voipServerIp", InetAddress.getLoopbackAddress().getHostAddress());
            unit.put("voipServerPort", "5060");
            unit.put("protocol", "0");
            String code = String.format("%04d", key);
            store.intercomDoors.put(code.substring(0, 2) + "_" + code.substring(2) + "_1", "1号门口机");
            return unit;
        });
    }

    private static Integer intOf(String value) {
        try {
            return value == null ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Backend.Raw torrezo(boolean success, int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("success", success);
        if (data != null) {
            body.put("data", data);
        }
        return new Backend.Raw(body);
    }

    private static Backend.Raw talleno(String code, String desc, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("desc", desc);
        body.put("data", data);
        return new Backend.Raw(body);
    }
}
