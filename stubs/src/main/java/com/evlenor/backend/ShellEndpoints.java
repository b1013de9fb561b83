package com.evlenor.backend;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App shell: module communal (CommunalApi: version check, image upload, maintenance notice, help
 * questions, share text, shop address) and module speak (SpeakApi: voice command jumps).
 * CommunalApi.sendPhoneCode is served by AccountEndpoints; api/shop/url has no caller in the app.
 */
final class ShellEndpoints {

    private ShellEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // The latest published version of a platform; none published answers null (no update).
        backend.route("GET", "app/version/latest", false, request -> {
            String platform = request.query.get("platform");
            if (platform == null || platform.isEmpty()) {
                throw new Backend.Failure(400, "platform 不能为空");
            }
            return store.latestVersions.get(platform);
        });
        // Multipart form, one "file" part per image; answers the app's ImageFileBean list.
        backend.route("POST", "app/comm/oss/upload", true, request -> {
            JsonArray files = request.body.getAsJsonArray("files");
            if (files == null || files.size() == 0) {
                throw new Backend.Failure(400, "请选择要上传的文件");
            }
            List<Map<String, Object>> uploaded = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                String fileName = files.get(i).getAsString();
                String saveFileName = (++store.uploadSeq) + "_" + fileName;
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("fileName", fileName);
                bean.put("saveFileName", saveFileName);
                bean.put("fileUrl", backend.keep(request, "oss/" + saveFileName, request.fileData.get(i)));
                store.uploads.add(bean);
                uploaded.add(bean);
            }
            return uploaded;
        });
        // The active maintenance notice (the app's ErpStatusBean); with none the service is up,
        // which the app expects as a failed reply (it then goes on to the estate list).
        backend.route("POST", "app/erp/sys/maintain/remind", false, request -> {
            if (store.maintenance == null) {
                throw new Backend.Failure(201, "系统运行正常");
            }
            return store.maintenance;
        });
        // Help questions, paged by endRow (rows already shown) and pageSize.
        backend.route("POST", "app/common/problem", false, request -> {
            int endRow = parse(request.string("endRow"), 0);
            int pageSize = Math.max(parse(request.string("pageSize"), 10), 1);
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = endRow; i < store.problems.size() && page.size() < pageSize; i++) {
                Map<String, Object> problem = new LinkedHashMap<>(store.problems.get(i));
                problem.put("h5Url", "http://" + request.header("host") + "/h5/problem.html?id=" + problem.get("id"));
                page.add(problem);
            }
            int newEnd = endRow + page.size();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("endRow", String.valueOf(newEnd));
            data.put("totalSize", store.problems.size());
            data.put("isLastPage", newEnd >= store.problems.size());
            data.put("list", page);
            return data;
        });
        backend.route("GET", "app/share", false, request ->
                store.shareText + "http://" + request.header("host") + "/h5/download.html");
        // Whether the shop tab opens an H5 page, and which (the app's ShopAddressBean).
        backend.route("GET", "app/menu/shop", false, request -> store.shopAddress);
        // Voice command: the first jump whose keyword the spoken text contains (the app's JumpBean).
        backend.route("POST", "app/jump", false, request -> {
            String key = request.string("key");
            if (key == null || key.trim().isEmpty()) {
                throw new Backend.Failure(400, "请说出您想要的服务");
            }
            for (Map<String, Object> jump : store.jumps) {
                if (key.contains((String) jump.get("keyword"))) {
                    Map<String, Object> bean = new LinkedHashMap<>(jump);
                    bean.remove("keyword");
                    bean.remove("example");
                    return bean;
                }
            }
            throw new Backend.Failure(404, "没有找到“" + key + "”相关的服务");
        });
        backend.route("GET", "app/jump/speak/example", false, request -> {
            List<String> examples = new ArrayList<>();
            for (Map<String, Object> jump : store.jumps) {
                examples.add((String) jump.get("example"));
            }
            return examples;
        });
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The server's initial content: help questions, share text, shop address and voice jumps. */
    static void seed(Store store) {
        String[] titles = {"如何绑定房屋？", "如何邀请访客？", "忘记密码怎么办？"};
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> problem = new LinkedHashMap<>();
            problem.put("id", i + 1);
            problem.put("title", titles[i]);
            store.problems.add(problem);
        }
        store.shareText = "邀请你一起使用社区服务App，下载地址：";
        store.shopAddress.put("showH5Url", false);
        store.shopAddress.put("h5Url", "");
        jump(store, "访客", "我要邀请访客", "访客邀请", "VisitorEditActivity", 2);
        jump(store, "车辆", "查看我的车辆", "我的车辆", "MineCarActivity", 1);
        jump(store, "通行码", "打开通行码", "通行码", "TrafficCodeActivity", 2);
        jump(store, "反馈", "我要意见反馈", "意见反馈", "FeedbackActivity", 1);
        jump(store, "公告", "查看小区公告", "小区公告", "NoticeActivity", 0);
    }

    private static void jump(Store store, String keyword, String example, String navTitle, String androidActivity, int authorityType) {
        Map<String, Object> jump = new LinkedHashMap<>();
        jump.put("keyword", keyword);
        jump.put("example", example);
        jump.put("navTitle", navTitle);
        jump.put("clientType", "native");
        jump.put("androidActivity", androidActivity);
        jump.put("h5Url", "");
        jump.put("authorityType", authorityType);
        store.jumps.add(jump);
    }
}
