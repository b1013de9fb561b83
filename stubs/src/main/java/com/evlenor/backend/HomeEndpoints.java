package com.evlenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Home tab: banners, home menus and search, news/notices/community activities/guides/questionnaires
 * (NewsApi), messages (MessageApi), and house binding (BindingApi, HouseApi): the estate catalogue
 * (city > estate > district > building > room, each room with the owner's phone registered at the
 * property office), binding by owner phone + SMS code, the bound and in-use houses per account,
 * manual-review applications and the relationship list.
 */
final class HomeEndpoints {

    /** The property office's catalogue and the published content: read-only, built once. */
    private static final List<Map<String, Object>> ROOMS = new ArrayList<>();
    private static final List<Map<String, Object>> NEWS = new ArrayList<>();
    private static final List<Map<String, Object>> ACTIVITIES = new ArrayList<>();
    private static final List<Map<String, Object>> GUIDES = new ArrayList<>();
    private static final List<Map<String, Object>> QUESTIONNAIRES = new ArrayList<>();
    private static final List<Map<String, Object>> BANNERS = new ArrayList<>();
    private static final List<Map<String, Object>> MENUS = new ArrayList<>();

    private static final List<String> URL_KEYS = List.of("image", "iconUrl", "h5Url", "pictureCover");

    static {
        seed();
    }

    private HomeEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;

        // ---- home (HomeApi) ----
        content(backend, "POST", "app/banner/list", false, request -> {
            int type = number(request, "type");
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> banner : BANNERS) {
                if (((Integer) banner.get("type")) == type) {
                    banners.add(banner);
                }
            }
            return banners;
        });
        content(backend, "GET", "app/menu/home", false, request -> MENUS);
        content(backend, "POST", "app/menu/search", false, request -> {
            String key = request.string("key");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> menu : MENUS) {
                if (key != null && !key.isEmpty() && ((String) menu.get("menuName")).contains(key)) {
                    items.add(menu);
                }
            }
            List<Object> categories = new ArrayList<>();
            if (!items.isEmpty()) {
                categories.add(map("className", "服务", "items", items));
            }
            return categories;
        });

        // ---- news (NewsApi) ----
        backend.route("GET", "app/notice/type", false, request -> List.of(
                map("typeName", "社区资讯", "type", 0),
                map("typeName", "社区活动", "type", 1),
                map("typeName", "党建引领", "type", 2)));
        content(backend, "POST", "app/notice/list", false, request -> {
            int type = number(request, "type");
            String commId = request.string("commId");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> news : NEWS) {
                if (((Integer) news.get("type")) == type && visibleIn(news, commId)) {
                    found.add(news);
                }
            }
            return page(found, request);
        });
        content(backend, "POST", "app/notice", false, request -> {
            String newsId = request.string("newsId");
            for (Map<String, Object> news : NEWS) {
                if (news.get("newsId").equals(newsId)) {
                    return news;
                }
            }
            throw new Backend.Failure(404, "资讯不存在");
        });
        content(backend, "POST", "app/notice/wheel", false, request -> {
            int type = number(request, "type");
            String commId = request.string("commId");
            List<Object> wheel = new ArrayList<>();
            for (Map<String, Object> news : NEWS) {
                if (((Integer) news.get("type")) == type && visibleIn(news, commId) && wheel.size() < 5) {
                    wheel.add(news);
                }
            }
            return wheel;
        });
        // For a city, or for an estate's name (the home tab's label once a house is bound): its city's activities.
        content(backend, "POST", "app/community/activities", false, request -> {
            String city = request.string("city");
            for (Map<String, Object> room : ROOMS) {
                if (room.get("CommName").equals(city)) {
                    city = (String) room.get("City");
                }
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> activity : ACTIVITIES) {
                if (city != null && city.equals(activity.get("location"))) {
                    found.add(activity);
                }
            }
            return page(found, request);
        });
        content(backend, "POST", "app/business/guide", false, request -> {
            String commId = request.string("commId");
            List<Object> guides = new ArrayList<>();
            for (Map<String, Object> guide : GUIDES) {
                if (commId != null && commId.equals(guide.get("commId"))) {
                    guides.add(guide);
                }
            }
            return guides;
        });
        content(backend, "POST", "app/questionnaire/list", true, request -> {
            String commId = request.string("commId");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> questionnaire : QUESTIONNAIRES) {
                if (commId != null && commId.equals(questionnaire.get("commId"))) {
                    found.add(questionnaire);
                }
            }
            return page(found, request);
        });

        // ---- messages (MessageApi) ----
        backend.route("POST", "app/message/list", true, request -> {
            List<Map<String, Object>> mine = new ArrayList<>(messagesOf(store, request.phone));
            java.util.Collections.reverse(mine);
            return page(mine, request);
        });
        backend.route("GET", "app/message/unread/count", true, request -> {
            int count = 0;
            for (Map<String, Object> message : messagesOf(store, request.phone)) {
                if (!((Boolean) message.get("readStatus"))) {
                    count++;
                }
            }
            return map("count", count);
        });
        backend.route("POST", "app/message/read", true, request -> {
            boolean markAll = "true".equals(request.string("markAll"));
            int id = number(request, "id");
            boolean found = markAll;
            for (Map<String, Object> message : messagesOf(store, request.phone)) {
                if (markAll || ((Integer) message.get("id")) == id) {
                    message.put("readStatus", true);
                    found = true;
                }
            }
            if (!found) {
                throw new Backend.Failure(404, "消息不存在");
            }
            return null;
        });

        // ---- house binding (BindingApi, HouseApi) ----
        backend.route("POST", "app/cust/property/list", true, request -> propertyList(request));
        backend.route("POST", "app/cust/room/bind", true, request -> {
            String phone = request.string("phone");
            String code = request.string("verificationCode");
            if (phone == null || code == null || !code.equals(store.codes.get(phone))) {
                // A wrong or expired (already used) code: 410, which the app shows as a message.
                throw new Backend.Failure(410, "验证码错误");
            }
            store.codes.remove(phone);
            Map<String, Object> room = room(request.string("RoomID"));
            if (room == null) {
                throw new Backend.Failure(404, "房屋不存在");
            }
            if (boundHouse(store, request.phone, (String) room.get("RoomID")) != null) {
                throw new Backend.Failure(410, "您已绑定该房屋");
            }
            if (!phone.equals(room.get("ownerPhone"))) {
                throw new Backend.Failure(413, "该手机号不是房屋登记的业主手机号");
            }
            Map<String, Object> house = bind(store, request.phone, room, "0");
            addMessage(store, request.phone, "房屋绑定成功", "您已成功绑定 " + address(room));
            return house;
        });
        backend.route("GET", "app/cust/room/list", true, request -> {
            List<Map<String, Object>> changed = new ArrayList<>();
            for (Map<String, Object> house : housesOf(store, request.phone)) {
                if (room((String) house.get("roomId")) == null) {
                    changed.add(house);
                }
            }
            return map("isChange", changed.isEmpty() ? "0" : "1",
                    "roomList", housesOf(store, request.phone), "changeRoomList", changed);
        });
        backend.route("GET", "app/member/manage/queryOwnerCustRoomList", true, request -> {
            List<Object> owned = new ArrayList<>();
            for (Map<String, Object> house : housesOf(store, request.phone)) {
                if ("0".equals(house.get("liveType"))) {
                    owned.add(house);
                }
            }
            return map("roomList", owned);
        });
        backend.route("POST", "app/cust/room/using", true, request -> {
            Integer using = store.usingHouse.get(request.phone);
            for (Map<String, Object> house : housesOf(store, request.phone)) {
                if (using == null || house.get("id").equals(using)) {
                    return house;
                }
            }
            return null;
        });
        backend.route("POST", "app/cust/room/change", true, request -> {
            int id = number(request, "id");
            for (Map<String, Object> house : housesOf(store, request.phone)) {
                if (((Integer) house.get("id")) == id) {
                    store.usingHouse.put(request.phone, id);
                    return house;
                }
            }
            throw new Backend.Failure(404, "房屋不存在");
        });
        backend.route("POST", "app/cust/room/unbind", true, request -> {
            int id = number(request, "id");
            List<Map<String, Object>> houses = housesOf(store, request.phone);
            boolean removed = houses.removeIf(house -> ((Integer) house.get("id")) == id);
            if (!removed) {
                throw new Backend.Failure(404, "房屋不存在");
            }
            Integer using = store.usingHouse.get(request.phone);
            if (using != null && using == id) {
                store.usingHouse.remove(request.phone);
            }
            return houses;
        });
        backend.route("POST", "app/cust/room/apply", true, request -> {
            Map<String, Object> room = room(request.string("roomId"));
            if (room == null) {
                throw new Backend.Failure(404, "房屋不存在");
            }
            String ownerAccount = ownerAccount(store, room);
            if (ownerAccount == null) {
                // No owner uses the app for this room: only the property office can review it.
                return map("code", -1, "reason", "", "auditId", 0);
            }
            Map<String, Object> audit = audit(store, request, room, "1");
            addMessage(store, ownerAccount, "住户认证申请", request.phone + " 申请认证 " + address(room));
            return map("code", 5, "reason", "已提交业主审核", "auditId", audit.get("id"));
        });
        backend.route("POST", "app/audit/house/commit", true, request -> {
            String applyPhone = request.string("applyPhone");
            String code = request.string("verificationCode");
            if (applyPhone == null || code == null || !code.equals(store.codes.get(applyPhone))) {
                // A wrong or expired (already used) code: 410, which the app shows as a message.
                throw new Backend.Failure(410, "验证码错误");
            }
            store.codes.remove(applyPhone);
            Map<String, Object> room = room(request.string("roomId"));
            if (room == null) {
                throw new Backend.Failure(404, "房屋不存在");
            }
            Map<String, Object> audit = audit(store, request, room, request.string("liveType"));
            for (String key : List.of("applyName", "applyPhone", "applyIdcard", "linkOwnerCode",
                    "ownerFrontImg", "ownerContraryImg")) {
                if (request.string(key) != null) {
                    audit.put(key, request.string(key));
                }
            }
            List<String> papers = new ArrayList<>();
            if (request.body.has("housePapersImgList") && request.body.get("housePapersImgList").isJsonArray()) {
                for (JsonElement url : request.body.getAsJsonArray("housePapersImgList")) {
                    papers.add(url.getAsString());
                }
            }
            audit.put("housePapersImgList", papers);
            String ownerAccount = ownerAccount(store, room);
            if (!"0".equals(request.string("liveType")) && ownerAccount != null) {
                // A family member or tenant of a room whose owner uses the app is reviewed by that owner.
                addMessage(store, ownerAccount, "住户认证申请", request.string("applyName") + " 申请认证 " + address(room));
                return map("code", 5, "reason", "已提交业主审核", "auditId", audit.get("id"));
            }
            addMessage(store, request.phone, "人工审核已提交", "您提交的 " + address(room) + " 认证资料正在审核中");
            return map("code", 0, "reason", "资料已提交，请等待物业审核", "auditId", audit.get("id"));
        });
        backend.route("GET", "app/audit/owner/relationship", true, request -> List.of(
                map("id", 1, "applyRole", "配偶"),
                map("id", 2, "applyRole", "子女"),
                map("id", 3, "applyRole", "父母"),
                map("id", 4, "applyRole", "其他亲属"),
                map("id", 5, "applyRole", "租客")));
        backend.route("POST", "app/audit/photo/upload", true, request -> {
            JsonArray files = request.body.getAsJsonArray("files");
            if (files == null || files.size() == 0) {
                throw new Backend.Failure(400, "请选择图片");
            }
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                urls.add(backend.keep(request, "oss/" + (++store.homeNextId) + "/" + files.get(i).getAsString(), request.fileData.get(i)));
            }
            return urls;
        });
    }

    /** Registers a route whose answer carries content addresses (pictures, H5 pages) relative to this server. */
    private static void content(Backend backend, String method, String path, boolean needsLogin, Backend.Handler handler) {
        backend.route(method, path, needsLogin, request -> hosted(request, handler.handle(request)));
    }

    /** A copy of the answer with each relative address made absolute on the host the app called. */
    @SuppressWarnings("unchecked")
    private static Object hosted(Backend.Request request, Object data) {
        if (data instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) data) {
                copy.add(hosted(request, item));
            }
            return copy;
        }
        if (data instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) data).entrySet()) {
                Object value = entry.getValue();
                if (URL_KEYS.contains(entry.getKey()) && value instanceof String && !((String) value).isEmpty()
                        && !((String) value).startsWith("http")) {
                    value = "http://" + request.header("host") + "/" + value;
                }
                copy.put(entry.getKey(), hosted(request, value));
            }
            return copy;
        }
        return data;
    }

    // ---- catalogue and content ----

    private static void seed() {
        String[][] estates = {
                {"C001", "翠湖花园", "广州市"},
                {"C002", "锦绣家园", "广州市"},
                {"C003", "滨江新城", "深圳市"},
        };
        int owner = 0;
        for (String[] estate : estates) {
            for (int region = 1; region <= 2; region++) {
                for (int build = 1; build <= 2; build++) {
                    for (int floor = 1; floor <= 2; floor++) {
                        for (int unit = 1; unit <= 2; unit++) {
                            Map<String, Object> room = new LinkedHashMap<>();
                            String regionId = estate[0] + "-R" + region;
                            String buildId = regionId + "-B" + build;
                            String roomName = floor + "0" + unit;
                            room.put("City", estate[2]);
                            room.put("CommID", estate[0]);
                            room.put("CommName", estate[1]);
                            room.put("RegionID", regionId);
                            room.put("RegionSNum", String.valueOf(region));
                            room.put("RegionName", region + "期");
                            room.put("BuildID", buildId);
                            room.put("BuildSNum", String.valueOf(build));
                            room.put("BuildName", build + "栋");
                            room.put("RoomID", buildId + "-" + roomName);
                            room.put("RoomName", roomName);
                            // The phone the property office has on file for the owner.
                            room.put("ownerPhone", String.format("138%08d", ++owner));
                            ROOMS.add(room);
                        }
                    }
                }
            }
        }
        String[][] notices = {
                {"0", "C001", "关于小区停水的通知", "2026-12-01 09:00:00"},
                {"0", "C001", "电梯年检安排", "2026-11-20 10:30:00"},
                {"0", "", "冬季防火安全提示", "2026-11-15 08:00:00"},
                {"0", "C003", "地下车库环氧地坪施工公告", "2026-11-10 14:00:00"},
                {"1", "", "社区亲子运动会圆满举行", "2026-11-28 16:00:00"},
                {"2", "", "党员志愿服务日活动", "2026-11-25 09:30:00"},
        };
        int id = 0;
        for (String[] notice : notices) {
            Map<String, Object> news = new LinkedHashMap<>();
            news.put("newsId", String.valueOf(++id));
            news.put("type", Integer.parseInt(notice[0]));
            news.put("commId", notice[1]);
            news.put("newsTitle", notice[2]);
            news.put("title", notice[2]);
            news.put("publishTime", notice[3]);
            news.put("publishMan", "物业服务中心");
            news.put("content", notice[2]);
            news.put("pictureCover", "");
            news.put("h5Url", "h5/news/" + id);
            news.put("authorityType", 0);
            NEWS.add(news);
        }
        String[][] activities = {
                {"广州市", "周末跳蚤市场", "2026-12-20 18:00:00", "false", "false"},
                {"广州市", "业主篮球友谊赛", "2026-11-30 18:00:00", "true", "true"},
                {"深圳市", "滨江健步走", "2026-12-27 12:00:00", "false", "false"},
        };
        for (String[] activity : activities) {
            Map<String, Object> news = new LinkedHashMap<>();
            news.put("newsId", String.valueOf(++id));
            news.put("location", activity[0]);
            news.put("title", activity[1]);
            news.put("newsTitle", activity[1]);
            news.put("endTime", activity[2]);
            news.put("isEnd", Boolean.parseBoolean(activity[3]));
            news.put("isSignUp", Boolean.parseBoolean(activity[4]));
            news.put("pictureCover", "");
            news.put("h5Url", "h5/activity/" + id);
            news.put("authorityType", 1);
            ACTIVITIES.add(news);
        }
        for (String[] estate : estates) {
            GUIDES.add(map("id", estate[0] + "-G1", "title", "装修申请办理指引", "h5Url", "h5/guide/decoration",
                    "commId", estate[0]));
            GUIDES.add(map("id", estate[0] + "-G2", "title", "车位租赁办理指引", "h5Url", "h5/guide/parking",
                    "commId", estate[0]));
            QUESTIONNAIRES.add(map("questionnaireName", estate[1] + "物业服务满意度调查", "answered", false,
                    "startTIme", "2026-12-01 00:00:00", "endTime", "2026-12-31 23:59:59", "expired", false,
                    "h5Url", "h5/questionnaire/" + estate[0], "commId", estate[0]));
        }
        BANNERS.add(map("type", 0, "image", "h5/banner/1.png", "featureId", 101, "refreshH5Url", false,
                "androidActivity", "CommunityActivity", "authorityType", 0, "clientType", "native",
                "menuName", "社区活动", "h5Url", "", "extraParameter", ""));
        BANNERS.add(map("type", 0, "image", "h5/banner/2.png", "featureId", 102, "refreshH5Url", false,
                "androidActivity", "NoticeActivity", "authorityType", 0, "clientType", "native",
                "menuName", "物业通知", "h5Url", "", "extraParameter", ""));
        BANNERS.add(map("type", 1, "image", "h5/banner/3.png", "featureId", 103, "refreshH5Url", false,
                "androidActivity", "GuideActivity", "authorityType", 2, "clientType", "native",
                "menuName", "办事指引", "h5Url", "", "extraParameter", ""));
        String[][] menus = {
                {"101", "社区活动", "CommunityActivity", "0"},
                {"102", "物业通知", "NoticeActivity", "0"},
                {"103", "办事指引", "GuideActivity", "2"},
                {"104", "问卷调查", "InvestigationActivity", "2"},
                {"105", "智能停车", "SmartTrafficActivity", "2"},
                {"106", "访客邀请", "VisitorEditActivity", "2"},
                {"107", "我的房屋", "MineHouseActivity", "1"},
                {"108", "意见反馈", "FeedbackActivity", "1"},
                {"109", "社区资讯", "NewsActivity", "0"},
        };
        for (String[] menu : menus) {
            MENUS.add(map("id", Integer.parseInt(menu[0]), "menuName", menu[1], "iconUrl", "h5/menu/" + menu[0] + ".png",
                    "androidActivity", menu[2], "clientType", "native", "authorityType", Integer.parseInt(menu[3]),
                    "h5Url", "", "extraParameter", "", "refreshH5Url", false,
                    "clickKey", "click_menu_" + menu[0], "durationKey", "duration_menu_" + menu[0]));
        }
    }

    /** businessType: 1 estates by keyword, 2 cities, 3 estates of a city, 4 districts, 5 buildings, 6 rooms. */
    private static List<Object> propertyList(Backend.Request request) {
        String type = request.string("businessType");
        String key = request.string("sesrchKey");
        String id = request.string("ID");
        String region = request.string("RegionSNum");
        String build = request.string("BuildSNum");
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        for (Map<String, Object> room : ROOMS) {
            String dedupe;
            String[] fields;
            switch (type == null ? "" : type) {
                case "1":
                    if (key == null || !((String) room.get("CommName")).contains(key)) {
                        continue;
                    }
                    dedupe = (String) room.get("CommID");
                    fields = new String[]{"City", "CommID", "CommName"};
                    break;
                case "2":
                    dedupe = (String) room.get("City");
                    fields = new String[]{"City"};
                    break;
                case "3":
                    if (key == null || !key.equals(room.get("City"))) {
                        continue;
                    }
                    dedupe = (String) room.get("CommID");
                    fields = new String[]{"City", "CommID", "CommName"};
                    break;
                case "4":
                    if (!room.get("CommID").equals(id)) {
                        continue;
                    }
                    dedupe = (String) room.get("RegionID");
                    fields = new String[]{"CommID", "RegionID", "RegionSNum", "RegionName"};
                    break;
                case "5":
                    if (!room.get("CommID").equals(id) || !room.get("RegionSNum").equals(region)) {
                        continue;
                    }
                    dedupe = (String) room.get("BuildID");
                    fields = new String[]{"CommID", "RegionID", "RegionSNum", "BuildID", "BuildSNum", "BuildName"};
                    break;
                case "6":
                    if (!room.get("CommID").equals(id) || !room.get("RegionSNum").equals(region)
                            || !room.get("BuildSNum").equals(build)) {
                        continue;
                    }
                    dedupe = (String) room.get("RoomID");
                    fields = new String[]{"CommID", "RegionID", "RegionSNum", "BuildID", "BuildSNum", "RoomID", "RoomName"};
                    break;
                default:
                    throw new Backend.Failure(400, "查询方式错误");
            }
            Map<String, Object> item = new LinkedHashMap<>();
            for (String field : fields) {
                item.put(field, room.get(field));
            }
            result.putIfAbsent(dedupe, item);
        }
        return new ArrayList<>(result.values());
    }

    private static Map<String, Object> room(String roomId) {
        for (Map<String, Object> room : ROOMS) {
            if (room.get("RoomID").equals(roomId)) {
                return room;
            }
        }
        return null;
    }

    private static String address(Map<String, Object> room) {
        return room.get("CommName") + "" + room.get("RegionName") + room.get("BuildName") + room.get("RoomName");
    }

    /** The account's houses, including the rooms whose applications the owner has passed since (status 1). */
    static List<Map<String, Object>> housesOf(Store store, String phone) {
        List<Map<String, Object>> houses = store.houses.computeIfAbsent(phone, p -> new ArrayList<>());
        for (Map<String, Object> audit : store.audits) {
            Map<String, Object> room = room(String.valueOf(audit.get("roomId")));
            if (phone != null && phone.equals(audit.get("applyPhone")) && Integer.valueOf(1).equals(audit.get("status"))
                    && room != null && !audit.containsKey("houseId")) {
                audit.put("houseId", bind(store, phone, room, String.valueOf(audit.get("liveType"))).get("id"));
            }
        }
        return houses;
    }

    private static Map<String, Object> boundHouse(Store store, String phone, String roomId) {
        for (Map<String, Object> house : housesOf(store, phone)) {
            if (house.get("roomId").equals(roomId)) {
                return house;
            }
        }
        return null;
    }

    /** Adds the room to the account's houses (shaped as the app's HouseBean) and makes it the one in use. */
    static Map<String, Object> bind(Store store, String account, Map<String, Object> room, String liveType) {
        Map<String, Object> house = new LinkedHashMap<>();
        int id = ++store.homeNextId;
        house.put("id", id);
        house.put("phone", account);
        house.put("custId", account);
        // the owner's name and ID number, as the account's profile gives them (ResidentMembersActivity shows both)
        Map<String, Object> profile = store.accounts.getOrDefault(account, new LinkedHashMap<>());
        house.put("custName", String.valueOf(profile.getOrDefault("nickName", account)));
        house.put("paperCode", String.valueOf(profile.getOrDefault("paperCode", "")));
        house.put("liveType", liveType);
        house.put("bindTime", now());
        house.put("roomId", room.get("RoomID"));
        house.put("roomName", room.get("RoomName"));
        house.put("buildId", room.get("BuildID"));
        house.put("BuildSNum", room.get("BuildSNum"));
        house.put("buildName", room.get("BuildName"));
        house.put("regionId", room.get("RegionID"));
        house.put("regionNum", room.get("RegionSNum"));
        house.put("regionName", room.get("RegionName"));
        house.put("commId", room.get("CommID"));
        house.put("commName", room.get("CommName"));
        house.put("city", room.get("City"));
        store.houses.computeIfAbsent(account, p -> new ArrayList<>()).add(house);
        store.usingHouse.put(account, id);
        return house;
    }

    /**
     * An application to live in a room, pending (status 0), shaped as the app's MembersAuditBean: the room's
     * owner reviews family and tenant applications, and the applicant may undo it (MineEndpoints).
     */
    private static Map<String, Object> audit(Store store, Backend.Request request, Map<String, Object> room,
                                             String liveType) {
        Map<String, Object> audit = new LinkedHashMap<>();
        audit.put("id", ++store.homeNextId);
        audit.put("status", 0);
        audit.put("applyTime", now());
        audit.put("applyPhone", request.phone);
        Map<String, Object> account = store.accounts.get(request.phone);
        audit.put("applyName", account == null ? request.phone : String.valueOf(account.get("nickName")));
        audit.put("liveType", liveType == null ? "1" : liveType);
        audit.put("roomId", room.get("RoomID"));
        audit.put("roomName", room.get("RoomName"));
        audit.put("commId", room.get("CommID"));
        audit.put("commName", room.get("CommName"));
        audit.put("city", room.get("City"));
        audit.put("regionID", room.get("RegionID"));
        audit.put("regionSNum", room.get("RegionSNum"));
        audit.put("regionName", room.get("RegionName"));
        audit.put("buildID", room.get("BuildID"));
        audit.put("buildNum", room.get("BuildSNum"));
        audit.put("buildName", room.get("BuildName"));
        for (String key : List.of("applyIdcard", "linkOwnerCode", "ownerFrontImg", "ownerContraryImg", "openId")) {
            audit.put(key, "");
        }
        store.audits.add(audit);
        return audit;
    }

    /** The account that has the room bound as its owner, or null. */
    private static String ownerAccount(Store store, Map<String, Object> room) {
        for (Map.Entry<String, List<Map<String, Object>>> entry : store.houses.entrySet()) {
            for (Map<String, Object> house : entry.getValue()) {
                if (house.get("roomId").equals(room.get("RoomID")) && "0".equals(house.get("liveType"))) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    private static List<Map<String, Object>> messagesOf(Store store, String phone) {
        return store.messages.computeIfAbsent(phone, p -> new ArrayList<>());
    }

    /** A message to an account, shaped as the app's MessageBean; tapping it opens the user's houses. */
    static void addMessage(Store store, String account, String title, String content) {
        messagesOf(store, account).add(map("id", ++store.homeNextId, "title", title, "content", content,
                "time", now(), "readStatus", false, "androidActivity", "MineHouseActivity", "clientType", "native",
                "navTitle", title, "h5Url", "", "extraParameter", ""));
    }

    private static boolean visibleIn(Map<String, Object> news, String commId) {
        String target = (String) news.get("commId");
        return target.isEmpty() || target.equals(commId);
    }

    /** endRow is the offset to start from; the answer's endRow is the offset after this page. */
    private static Map<String, Object> page(List<Map<String, Object>> all, Backend.Request request) {
        int from = Math.max(0, number(request, "endRow"));
        int size = number(request, "pageSize");
        if (size <= 0) {
            size = 10;
        }
        int to = Math.min(all.size(), from + size);
        List<Map<String, Object>> list = from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>();
        return map("endRow", String.valueOf(Math.max(from, to)), "totalSize", all.size(), "isLastPage", to >= all.size(),
                "list", list);
    }

    private static int number(Backend.Request request, String key) {
        String value = request.string(key);
        if (value == null || value.isEmpty()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Backend.Failure(400, key + " 格式错误");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
