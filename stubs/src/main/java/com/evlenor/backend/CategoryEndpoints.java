/*
 * Serves the category tab's menus from a fixed table and keeps each room's face entries, visitor
 * invitations, access records and door secrets in the shared Store, so all state lives there
 * rather than in this class. Residency for a room is worked out on every request by merging the
 * accounts whose bound houses carry that roomId with the resident members of that room, keyed by
 * phone so a person appears once. Most face, visitor and door routes call checkResident or
 * isResident on that list first, and a face can be entered only with a URL returned earlier by
 * app/face/upload and only once its canResetDay has passed. A visitor invitation gets a random
 * six-digit code, and recordAccess later matches that code to append an access record while
 * holding the Store's lock. Visitor and access lists and deletes are limited to records whose
 * inviter is the caller's phone, and the roomId and inviter keys are stripped by view before
 * records are returned.
 */
package com.evlenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The category tab's services: the menus of the category tab (CategoryApi), the room's face members,
 * visitor invitations and access records, and the phone door-opening credentials (FaceApi).
 * A room's residents are the accounts that bound it (HomeEndpoints' houses) and its resident members
 * (MineEndpoints' members); faces, visitors and access records are kept per room in Store. Access records are written by recordAccess, which stands for the door device reporting a
 * visitor who came in with an invitation code.
 */
public final class CategoryEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Days after an entry before a face may be entered again. */
    private static final int FACE_RESET_DAYS = 30;

    /** The menu catalogue: id, name, native target or "", authorityType, clientType, category. */
    private static final String[][] MENUS = {
            {"105", "智能停车", "SmartTrafficActivity", "2", "native", "智慧通行"},
            {"106", "访客邀请", "VisitorEditActivity", "2", "native", "智慧通行"},
            {"112", "通行码", "TrafficCodeActivity", "2", "native", "智慧通行"},
            {"101", "社区活动", "CommunityActivity", "0", "native", "社区服务"},
            {"102", "物业通知", "NoticeActivity", "0", "native", "社区服务"},
            {"103", "办事指引", "GuideActivity", "2", "native", "社区服务"},
            {"104", "问卷调查", "InvestigationActivity", "2", "native", "社区服务"},
            {"109", "社区资讯", "NewsActivity", "0", "native", "社区服务"},
            {"107", "我的房屋", "MineHouseActivity", "1", "native", "我的服务"},
            {"110", "我的车辆", "MineCarActivity", "1", "native", "我的服务"},
            {"111", "服务记录", "ServerRecordActivity", "1", "native", "我的服务"},
            {"108", "意见反馈", "FeedbackActivity", "1", "native", "我的服务"},
            {"113", "生活缴费", "", "2", "h5", "生活服务"},
            {"114", "社区商城", "", "0", "mall", "生活服务"},
    };
    /** The commonly used menus. */
    private static final List<Integer> DEFAULT_COMMONLY = List.of(105, 106, 102, 108);

    private CategoryEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;

        // ---- menus (CategoryApi) ----
        backend.route("GET", "app/menu/category", false, request -> {
            Map<String, List<Object>> byClass = new LinkedHashMap<>();
            for (String[] menu : MENUS) {
                byClass.computeIfAbsent(menu[5], c -> new ArrayList<>()).add(menu(request, menu));
            }
            List<Object> categories = new ArrayList<>();
            byClass.forEach((className, items) -> categories.add(map("className", className, "items", items)));
            return categories;
        });
        backend.route("GET", "app/menu/commonly", false, request -> {
            // Editing them (app/menu/commonly/edit) has no caller in the app, so every account has these.
            List<Object> menus = new ArrayList<>();
            for (Integer id : DEFAULT_COMMONLY) {
                String[] menu = menuById(String.valueOf(id));
                if (menu != null) {
                    menus.add(menu(request, menu));
                }
            }
            return menus;
        });
        backend.route("GET", "app/menu", false, request -> {
            String[] menu = menuById(request.query.get("id"));
            if (menu == null) {
                throw new Backend.Failure(404, "菜单不存在");
            }
            return menu(request, menu);
        });

        // ---- faces (FaceApi) ----
        backend.route("POST", "app/face/open/status", true, request -> {
            String commId = request.string("commId");
            String roomId = request.string("roomId");
            if (commId == null || commId.isEmpty()) {
                return map("status", 0, "brief", "");
            }
            int entered = 0;
            for (Map<String, Object> member : residents(store, roomId)) {
                if (store.faces.containsKey(faceKey(roomId, (String) member.get("mobilePhone")))) {
                    entered++;
                }
            }
            return map("status", 1, "brief", "已开通人脸通行，本房屋已录入" + entered + "人");
        });
        backend.route("POST", "app/face/member/list", true, request -> {
            String roomId = request.string("roomId");
            checkResident(store, request.phone, roomId);
            List<Object> members = new ArrayList<>();
            for (Map<String, Object> resident : residents(store, roomId)) {
                members.add(faceMember(store, roomId, resident));
            }
            return members;
        });
        backend.route("POST", "app/face/member/info", true, request -> {
            String roomId = request.string("roomId");
            checkResident(store, request.phone, roomId);
            Map<String, Object> resident = resident(store, roomId, request.string("mobilePhone"));
            if (resident == null) {
                throw new Backend.Failure(404, "成员不存在");
            }
            return faceMember(store, roomId, resident);
        });
        backend.route("POST", "app/face/upload", true, request -> {
            byte[] photo = request.fileData.isEmpty() ? new byte[0] : request.fileData.get(0);
            String url = backend.keep(request, "files/face/" + UUID.randomUUID() + ".jpg", photo);
            store.faceUploads.add(url);
            return url;
        });
        backend.route("POST", "app/face/member/add", true, request -> {
            String roomId = request.string("roomId");
            checkResident(store, request.phone, roomId);
            String custId = request.string("custId");
            Map<String, Object> resident = null;
            for (Map<String, Object> candidate : residents(store, roomId)) {
                if (candidate.get("id").equals(custId)) {
                    resident = candidate;
                }
            }
            if (resident == null) {
                throw new Backend.Failure(404, "成员不存在");
            }
            String faceUrl = request.string("faceUrl");
            if (faceUrl == null || !store.faceUploads.contains(faceUrl)) {
                throw new Backend.Failure(400, "请先上传人脸照片");
            }
            String key = faceKey(roomId, (String) resident.get("mobilePhone"));
            Map<String, Object> old = store.faces.get(key);
            if (old != null && today().compareTo((String) old.get("canResetDay")) < 0) {
                throw new Backend.Failure(400, old.get("canResetDay") + "后才可重新录入");
            }
            Calendar reset = Calendar.getInstance();
            reset.add(Calendar.DAY_OF_MONTH, FACE_RESET_DAYS);
            store.faces.put(key, map("faceUrl", faceUrl, "createTime", now(),
                    "canResetDay", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(reset.getTime())));
            return faceMember(store, roomId, resident);
        });

        // ---- visitors and access records (FaceApi) ----
        backend.route("POST", "app/visitor/add", true, request -> {
            String roomId = request.string("roomId");
            checkResident(store, request.phone, roomId);
            String name = request.string("visitorName");
            String phone = request.string("visitorPhoneNo");
            String date = request.string("visitorDate");
            if (name == null || name.trim().isEmpty()) {
                throw new Backend.Failure(400, "请输入访客姓名");
            }
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Backend.Failure(400, "请输入正确的手机号");
            }
            if (date == null || date.isEmpty()) {
                throw new Backend.Failure(400, "请选择到访时间");
            }
            String plate = request.string("visitorPlateNo");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            Map<String, Object> visitor = map("id", "V" + (++store.categorySeq), "createdTime", now(),
                    "visitorDate", date, "visitorName", name.trim(), "visitorPhoneNo", phone,
                    "visitorPlateNo", plate == null || plate.trim().isEmpty() ? "无" : plate.trim(),
                    "roomAddress", roomAddress(store, request.phone, roomId), "visitCode", code,
                    "shareH5Url", "http://" + request.header("host") + "/h5/visitor/" + code);
            visitor.put("smsContent", "您好，" + name.trim() + "，您已受邀于" + date + "到访"
                    + visitor.get("roomAddress") + "，通行码" + code + "，详情：" + visitor.get("shareH5Url"));
            visitor.put("roomId", roomId);
            visitor.put("inviter", request.phone);
            store.visitors.add(visitor);
            return view(visitor);
        });
        backend.route("POST", "app/visitor/list", true, request ->
                page(request, mine(store.visitors, request)));
        backend.route("POST", "app/visitor/access/list", true, request ->
                page(request, mine(store.accessRecords, request)));
        backend.route("POST", "app/visitor/delete", true, request -> delete(store.visitors, request));
        backend.route("POST", "app/visitor/access/delete", true, request -> delete(store.accessRecords, request));

        // ---- phone door opening (FaceApi) ----
        backend.route("POST", "app/door/bluetooth/auth", true, request ->
                map("status", isResident(store, request.phone, request.string("roomId")) ? 1 : 0));
        backend.route("GET", "app/door/bluetooth/token", true, request -> {
            if (!isResident(store, request.phone, request.query.get("roomId"))) {
                throw new Backend.Failure(403, "暂无手机开门权限");
            }
            return map("accessToken", UUID.randomUUID().toString(), "account", request.phone, "appKey", "tsz-door",
                    "appSecret", store.doorSecrets.computeIfAbsent(request.phone, p -> UUID.randomUUID().toString()));
        });
    }

    /**
     * A visitor comes in at the door with the invitation code: the access record the door device
     * would report. Returns false for an unknown code.
     */
    public static boolean recordAccess(Backend backend, String visitCode) {
        Store store = backend.store;
        synchronized (store) {
            for (Map<String, Object> visitor : store.visitors) {
                if (visitor.get("visitCode").equals(visitCode)) {
                    Map<String, Object> access = map("id", "A" + (++store.categorySeq),
                            "accessTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()),
                            "visitorName", visitor.get("visitorName"), "visitorPhoneNo", visitor.get("visitorPhoneNo"),
                            "visitorPlateNo", visitor.get("visitorPlateNo"), "roomAddress", visitor.get("roomAddress"),
                            "createdTime", now());
                    access.put("roomId", visitor.get("roomId"));
                    access.put("inviter", visitor.get("inviter"));
                    store.accessRecords.add(access);
                    return true;
                }
            }
            return false;
        }
    }

    private static String[] menuById(String id) {
        for (String[] menu : MENUS) {
            if (menu[0].equals(id)) {
                return menu;
            }
        }
        return null;
    }

    /** A menu shaped as the app's MenuBean; an h5 menu gets a fresh page address on every call. */
    private static Map<String, Object> menu(Backend.Request request, String[] menu) {
        String host = "http://" + request.header("host") + "/";
        boolean h5 = menu[4].equals("h5");
        return map("id", Integer.parseInt(menu[0]), "menuName", menu[1], "iconUrl", host + "h5/menu/" + menu[0] + ".png",
                "androidActivity", menu[2], "authorityType", Integer.parseInt(menu[3]), "clientType", menu[4],
                "h5Url", h5 ? host + "h5/menu/" + menu[0] + "?t=" + System.currentTimeMillis() : "",
                "extraParameter", "", "refreshH5Url", h5,
                "clickKey", "click_menu_" + menu[0], "durationKey", "duration_menu_" + menu[0]);
    }

    /** The room's residents: accounts that bound it (the houses) and its resident members. */
    private static List<Map<String, Object>> residents(Store store, String roomId) {
        Map<String, Map<String, Object>> byPhone = new LinkedHashMap<>();
        store.houses.forEach((phone, houses) -> {
            for (Map<String, Object> house : houses) {
                if (house.get("roomId") != null && house.get("roomId").equals(roomId)) {
                    Map<String, Object> account = store.accounts.get(phone);
                    Object liveType = house.get("liveType");
                    byPhone.put(phone, map("id", phone, "mobilePhone", phone,
                            "name", account == null ? phone : account.get("nickName"),
                            "liveType", "0".equals(liveType) ? "业主" : "2".equals(liveType) ? "租户" : "家庭成员"));
                }
            }
        });
        for (Map<String, Object> member : store.members) {
            Object phone = member.get("phone");
            if (phone != null && roomId != null && roomId.equals(member.get("roomId")) && !byPhone.containsKey(phone)) {
                byPhone.put((String) phone, map("id", String.valueOf(member.get("custId")), "mobilePhone", phone,
                        "name", member.get("custName"), "liveType", member.get("liveType")));
            }
        }
        return new ArrayList<>(byPhone.values());
    }

    private static Map<String, Object> resident(Store store, String roomId, String phone) {
        for (Map<String, Object> resident : residents(store, roomId)) {
            if (resident.get("mobilePhone").equals(phone)) {
                return resident;
            }
        }
        return null;
    }

    private static boolean isResident(Store store, String phone, String roomId) {
        return phone != null && roomId != null && resident(store, roomId, phone) != null;
    }

    private static void checkResident(Store store, String phone, String roomId) {
        if (!isResident(store, phone, roomId)) {
            throw new Backend.Failure(403, "您不是该房屋的住户");
        }
    }

    /** A resident with its face entry, shaped as the app's FaceMemberBean. */
    private static Map<String, Object> faceMember(Store store, String roomId, Map<String, Object> resident) {
        Map<String, Object> member = new LinkedHashMap<>(resident);
        Map<String, Object> face = store.faces.get(faceKey(roomId, (String) resident.get("mobilePhone")));
        member.put("setFaceOpen", face != null);
        if (face != null) {
            member.putAll(face);
            member.put("canReset", today().compareTo((String) face.get("canResetDay")) >= 0);
        } else {
            member.put("canReset", true);
        }
        return member;
    }

    private static String faceKey(String roomId, String phone) {
        return roomId + "|" + phone;
    }

    /** The caller's records of the room, newest first. */
    private static List<Map<String, Object>> mine(List<Map<String, Object>> records, Backend.Request request) {
        String roomId = request.string("roomId");
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Map<String, Object> record = records.get(i);
            if (request.phone.equals(record.get("inviter")) && (roomId == null || roomId.equals(record.get("roomId")))) {
                result.add(record);
            }
        }
        return result;
    }

    /** One page shaped as the app's VisitorListBean; endRow is where the next page starts. */
    private static Map<String, Object> page(Backend.Request request, List<Map<String, Object>> records) {
        int start = parse(request.string("endRow"), 0);
        int size = parse(request.string("pageSize"), 10);
        int end = Math.min(records.size(), start + Math.max(size, 1));
        List<Object> list = new ArrayList<>();
        for (int i = start; i < end; i++) {
            list.add(view(records.get(i)));
        }
        return map("endRow", String.valueOf(Math.max(end, start)), "totalSize", records.size(),
                "isLastPage", end >= records.size(), "list", list);
    }

    private static Object delete(List<Map<String, Object>> records, Backend.Request request) {
        Set<String> ids = new HashSet<>();
        JsonElement element = request.body.get("ids");
        if (element == null || !element.isJsonArray() || ((JsonArray) element).size() == 0) {
            throw new Backend.Failure(400, "请选择要删除的记录");
        }
        for (JsonElement id : element.getAsJsonArray()) {
            ids.add(id.getAsString());
        }
        records.removeIf(record -> ids.contains(record.get("id")) && request.phone.equals(record.get("inviter")));
        return null;
    }

    /** A record without the server-side keys. */
    private static Map<String, Object> view(Map<String, Object> record) {
        Map<String, Object> copy = new LinkedHashMap<>(record);
        copy.remove("roomId");
        copy.remove("inviter");
        return copy;
    }

    private static String roomAddress(Store store, String phone, String roomId) {
        for (Map<String, Object> house : store.houses.getOrDefault(phone, List.of())) {
            if (roomId.equals(house.get("roomId"))) {
                return "" + house.get("commName") + house.get("regionName") + house.get("buildName") + house.get("roomName");
            }
        }
        for (Map<String, Object> member : store.members) {
            if (phone.equals(member.get("phone")) && roomId.equals(member.get("roomId"))) {
                return String.valueOf(member.get("roomName"));
            }
        }
        return roomId;
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Math.max(0, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
