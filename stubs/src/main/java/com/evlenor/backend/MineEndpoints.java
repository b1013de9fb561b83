package com.evlenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The "mine" tab's endpoints: personal info (PersonalApi), cars, feedback (FeedbackApi), service
 * records (RecordApi) and the pass QR code (TrafficApi). Account login lives in AccountEndpoints.
 */
final class MineEndpoints {

    /** The record types the server offers: type -> name. */
    private static final String[][] RECORD_TYPES = {{"1", "报事"}, {"2", "报修"}, {"3", "投诉"}, {"4", "缴费"}};

    private MineEndpoints() {
    }

    static void register(Backend backend) {
        registerResident(backend);
        Store store = backend.store;
        for (String field : Arrays.asList("nickName", "email", "gender", "paperCode", "photo")) {
            backend.route("POST", "app/user/info/" + field, true, request -> {
                String value = request.string(field);
                if (value == null || value.trim().isEmpty()) {
                    throw new Backend.Failure(400, "内容不能为空");
                }
                store.accounts.get(request.phone).put(field, value.trim());
                return account(store, request.phone, request);
            });
        }
        backend.route("POST", "app/user/info/phone", true, request -> {
            String phone = request.string("phone");
            String code = request.string("code");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Backend.Failure(400, "手机号格式不正确");
            }
            if (code == null || !code.equals(store.codes.get(phone))) {
                throw new Backend.Failure(400, "验证码错误");
            }
            if (store.accounts.containsKey(phone)) {
                throw new Backend.Failure(400, "该手机号已注册");
            }
            store.codes.remove(phone);
            changePhone(store, request.phone, phone);
            return account(store, phone, request);
        });

        backend.route("GET", "app/user/info/car", true, request -> cars(store, request.phone));
        backend.route("POST", "app/user/info/car", true, request -> {
            Map<String, Object> car = new LinkedHashMap<>();
            car.put("id", ++store.carSeq);
            fillCar(car, request);
            cars(store, request.phone).add(car);
            return car;
        });
        backend.route("POST", "app/user/info/car/edit", true, request -> {
            Map<String, Object> car = car(store, request.phone, request.string("id"));
            fillCar(car, request);
            return car;
        });
        backend.route("DELETE", "app/user/info/car", true, request -> {
            Map<String, Object> car = car(store, request.phone, request.query.get("id"));
            cars(store, request.phone).remove(car);
            return car;
        });

        backend.route("POST", "app/feedback", true, request -> {
            String content = request.string("content");
            if (content == null || content.trim().isEmpty()) {
                throw new Backend.Failure(400, "反馈内容不能为空");
            }
            List<String> images = new ArrayList<>();
            JsonElement array = request.body.get("images");
            if (array != null && array.isJsonArray()) {
                for (JsonElement image : (JsonArray) array) {
                    images.add(image.getAsString());
                }
            }
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("id", store.feedbacks.size() + 1);
            feedback.put("userId", new ArrayList<>(store.accounts.keySet()).indexOf(request.phone) + 1);
            feedback.put("content", content);
            feedback.put("imagesString", String.join(",", images));
            feedback.put("images", images);
            store.feedbacks.add(feedback);
            return feedback;
        });

        backend.route("GET", "app/service/record/type", true, request -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (String[] type : RECORD_TYPES) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("type", type[0]);
                bean.put("name", type[1]);
                types.add(bean);
            }
            return types;
        });
        backend.route("POST", "app/service/record/list", true, request -> {
            String type = request.string("type");
            String roomId = request.string("roomId");
            List<Map<String, Object>> matching = new ArrayList<>();
            for (Map<String, Object> record : store.records) {
                boolean bill = "4".equals(type) || "5".equals(type);
                Object recordType = record.get("type");
                if (request.phone.equals(record.get("phone"))
                        && (bill ? "4".equals(recordType) || "5".equals(recordType) : String.valueOf(type).equals(recordType))
                        && (roomId == null || roomId.isEmpty() || roomId.equals(record.get("roomId")))) {
                    matching.add(record);
                }
            }
            return page(matching, request);
        });
        backend.route("POST", "app/service/order/details", true, request -> record(store, request.phone, request.string("id")));
        backend.route("POST", "app/service/order/evaluate", true, request -> {
            Map<String, Object> record = record(store, request.phone, request.string("orderId"));
            if (!"5".equals(record.get("status"))) {
                throw new Backend.Failure(400, "工单未完成，不能评价");
            }
            record.put("evaluate", "1");
            return null;
        });

        backend.route("POST", "app/current/qr", true, request -> {
            String roomId = request.string("roomId");
            if (roomId == null || roomId.isEmpty()) {
                throw new Backend.Failure(400, "请选择房屋");
            }
            Map<String, Object> account = store.accounts.get(request.phone);
            String expires = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA).format(new Date(System.currentTimeMillis() + 10 * 60 * 1000L));
            String pass = "TSZPASS:" + roomId + ":" + request.phone + ":" + expires + ":" + UUID.randomUUID().toString().replace("-", "");
            store.passCodes.put(pass, request.phone);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("qrCode", qrImage(pass));
            data.put("personName", account.get("nickName"));
            data.put("personPhone", request.phone);
            return data;
        });
    }

    /**
     * Resident members of an owner's room (ResidentApi). The owner's room list itself
     * (app/member/manage/queryOwnerCustRoomList) comes from the house bindings, which
     * HomeEndpoints keeps.
     */
    static void registerResident(Backend backend) {
        Store store = backend.store;
        backend.route("POST", "app/member/manage/list", true, request -> {
            String roomId = request.string("roomId");
            List<Map<String, Object>> matching = new ArrayList<>();
            for (Map<String, Object> member : store.members) {
                if (String.valueOf(roomId).equals(member.get("roomId"))) {
                    matching.add(member);
                }
            }
            Map<String, Object> page = page(matching, request);
            page.put("auditFlag", !pendingAudits(store, roomId).isEmpty());
            return page;
        });
        backend.route("POST", "app/bind/member/is/exist", true, request -> {
            Map<String, Object> member = member(store, request.string("roomId"), request.string("phone"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isExist", member != null);
            if (member != null) {
                data.put("custID", member.get("custId"));
                data.put("custPhone", member.get("phone"));
            }
            return data;
        });
        backend.route("POST", "app/member/manage/commit", true, request -> {
            String roomId = request.string("roomID");
            String phone = request.string("phone");
            if (roomId == null || phone == null || !phone.matches("1\\d{10}")) {
                throw new Backend.Failure(400, "请填写完整的成员信息");
            }
            Map<String, Object> member = member(store, roomId, phone);
            if (member == null) {
                member = new LinkedHashMap<>();
                member.put("id", ++store.memberSeq);
                member.put("custId", "C" + store.memberSeq);
                member.put("phone", phone);
                member.put("bindTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                store.members.add(member);
            }
            fillMember(member, request);
            return true;
        });
        backend.route("POST", "app/member/manage/update", true, request -> {
            Map<String, Object> member = memberById(store, request.string("id"));
            fillMember(member, request);
            return member;
        });
        backend.route("POST", "app/member/manage/delete", true, request -> {
            store.members.remove(memberById(store, request.string("id")));
            return new LinkedHashMap<>();
        });
        backend.route("POST", "app/audit/list", true, request ->
                page(pendingAudits(store, request.string("roomId")), request));
        backend.route("GET", "app/audit/getAuditDetail", true, request -> audit(store, request.query.get("id")));
        backend.route("POST", "app/audit/member/commit", true, request -> {
            Map<String, Object> audit = audit(store, request.string("id"));
            String status = request.string("status");
            if (!"1".equals(status) && !"2".equals(status)) {
                throw new Backend.Failure(400, "审核状态不正确");
            }
            audit.put("status", Integer.parseInt(status));
            audit.put("auditTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            if ("1".equals(status) && member(store, String.valueOf(audit.get("roomId")), String.valueOf(audit.get("applyPhone"))) == null) {
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("id", ++store.memberSeq);
                member.put("custId", "C" + store.memberSeq);
                member.put("phone", audit.get("applyPhone"));
                member.put("custName", audit.get("applyName"));
                member.put("paperCode", audit.get("applyIdcard"));
                member.put("roomId", String.valueOf(audit.get("roomId")));
                member.put("roomName", audit.get("roomName"));
                member.put("liveTypeId", audit.get("liveType"));
                member.put("liveType", "2".equals(audit.get("liveType")) ? "租户" : "家庭成员");
                member.put("auditLinkOwnerName", audit.get("auditLinkOwnerName"));
                member.put("avatarUrl", audit.get("avatarUrl"));
                member.put("bindTime", audit.get("auditTime"));
                for (String field : MEMBER_TEXT_FIELDS) {
                    member.putIfAbsent(field, "");
                }
                store.members.add(member);
            }
            return new LinkedHashMap<>();
        });
        backend.route("POST", "app/audit/member/undo", true, request -> {
            Map<String, Object> audit = audit(store, request.string("id"));
            if (!request.phone.equals(audit.get("applyPhone"))) {
                throw new Backend.Failure(400, "只能撤销自己的申请");
            }
            store.audits.remove(audit);
            return new LinkedHashMap<>();
        });
    }

    /** The ResidentMemberBean text fields that the app reads as non-null. */
    private static final String[] MEMBER_TEXT_FIELDS = {"custName", "paperCode", "liveType", "liveTypeId", "roomId",
            "roomName", "roomSign", "buildId", "buildName", "city", "commId", "commName", "regionId", "regionName",
            "regionNum", "avatarUrl", "auditLinkOwnerName", "corpId", "bindTime"};

    private static void fillMember(Map<String, Object> member, Backend.Request request) {
        String name = request.string("memberName");
        String type = request.string("memberType");
        String idCard = request.string("IDCard") != null ? request.string("IDCard") : request.string("iDCard");
        if (name == null || name.trim().isEmpty() || (!"1".equals(type) && !"2".equals(type)) || idCard == null) {
            throw new Backend.Failure(400, "请填写完整的成员信息");
        }
        member.put("custName", name.trim());
        member.put("paperCode", idCard);
        member.put("liveTypeId", type);
        member.put("liveType", "1".equals(type) ? "家庭成员" : "租户");
        member.put("type", Integer.parseInt(type));
        member.put("auditLinkOwnerId", parse(request.string("linkOwner"), 0));
        member.put("rentStartTime", "2".equals(type) ? request.string("rentStartTime") : null);
        member.put("rentEndTime", "2".equals(type) ? request.string("rentEndTime") : null);
        String[][] house = {{"roomId", "roomID"}, {"roomName", "roomName"}, {"roomSign", "roomSign"},
                {"commId", "commId"}, {"commName", "commName"}, {"buildId", "buildID"}, {"buildName", "buildName"},
                {"city", "city"}, {"regionId", "regionID"}, {"regionName", "regionName"}, {"regionNum", "regionSNum"}};
        for (String[] field : house) {
            String value = request.string(field[1]);
            if (value != null) {
                member.put(field[0], value);
            }
        }
        for (String field : MEMBER_TEXT_FIELDS) {
            member.putIfAbsent(field, "");
        }
    }

    private static Map<String, Object> member(Store store, String roomId, String phone) {
        for (Map<String, Object> member : store.members) {
            if (String.valueOf(roomId).equals(member.get("roomId")) && String.valueOf(phone).equals(member.get("phone"))) {
                return member;
            }
        }
        return null;
    }

    private static Map<String, Object> memberById(Store store, String id) {
        for (Map<String, Object> member : store.members) {
            if (String.valueOf(member.get("id")).equals(id)) {
                return member;
            }
        }
        throw new Backend.Failure(400, "成员不存在");
    }

    private static List<Map<String, Object>> pendingAudits(Store store, String roomId) {
        List<Map<String, Object>> pending = new ArrayList<>();
        for (Map<String, Object> audit : store.audits) {
            if (String.valueOf(roomId).equals(String.valueOf(audit.get("roomId"))) && Integer.valueOf(0).equals(audit.get("status"))) {
                pending.add(audit);
            }
        }
        return pending;
    }

    private static Map<String, Object> audit(Store store, String id) {
        for (Map<String, Object> audit : store.audits) {
            if (String.valueOf(audit.get("id")).equals(id)) {
                return audit;
            }
        }
        throw new Backend.Failure(400, "申请不存在");
    }

    /** One page {totalSize, endRow, isLastPage, list} of rows, from the request's endRow and pageSize. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Backend.Request request) {
        int from = parse(request.string("endRow"), 0);
        int size = Math.max(1, parse(request.string("pageSize"), 10));
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalSize", rows.size());
        page.put("endRow", String.valueOf(Math.max(from, to)));
        page.put("isLastPage", to >= rows.size());
        page.put("list", from < to ? new ArrayList<>(rows.subList(from, to)) : new ArrayList<>());
        return page;
    }

    /** The pass as a QR code picture, a PNG data URL that the app's image loader shows. */
    private static String qrImage(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new Backend.Failure(500, "通行码生成失败");
        }
    }

    /** The account as the app's AccountBean, with the caller's own token. */
    private static Map<String, Object> account(Store store, String phone, Backend.Request request) {
        Map<String, Object> data = new LinkedHashMap<>(store.accounts.get(phone));
        data.put("accessToken", request.header("Authorization"));
        return data;
    }

    /** Moves everything kept under the old phone to the new one; tokens stay valid. */
    private static void changePhone(Store store, String from, String to) {
        Map<String, Object> account = store.accounts.remove(from);
        account.put("phone", to);
        store.accounts.put(to, account);
        if (store.passwords.containsKey(from)) {
            store.passwords.put(to, store.passwords.remove(from));
        }
        store.salts.remove(from);
        if (store.cars.containsKey(from)) {
            store.cars.put(to, store.cars.remove(from));
        }
        store.tokens.replaceAll((token, phone) -> from.equals(phone) ? to : phone);
        store.wechat.replaceAll((openId, phone) -> from.equals(phone) ? to : phone);
        for (Map<String, Object> record : store.records) {
            if (from.equals(record.get("phone"))) {
                record.put("phone", to);
            }
        }
    }

    private static List<Map<String, Object>> cars(Store store, String phone) {
        return store.cars.computeIfAbsent(phone, p -> new ArrayList<>());
    }

    private static Map<String, Object> car(Store store, String phone, String id) {
        for (Map<String, Object> car : cars(store, phone)) {
            if (String.valueOf(car.get("id")).equals(id)) {
                return car;
            }
        }
        throw new Backend.Failure(400, "车辆不存在");
    }

    private static void fillCar(Map<String, Object> car, Backend.Request request) {
        List<String> fields = Arrays.asList("carNumber", "carBrand", "carModel");
        for (String field : fields) {
            String value = request.string(field);
            if (value == null || value.trim().isEmpty()) {
                throw new Backend.Failure(400, "请填写完整的车辆信息");
            }
        }
        for (String field : fields) {
            car.put(field, request.string(field).trim());
        }
    }

    private static Map<String, Object> record(Store store, String phone, String id) {
        for (Map<String, Object> record : store.records) {
            if (phone.equals(record.get("phone")) && String.valueOf(record.get("id")).equals(id)) {
                return record;
            }
        }
        throw new Backend.Failure(400, "记录不存在");
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
