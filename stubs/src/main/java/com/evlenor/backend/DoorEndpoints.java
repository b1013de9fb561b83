package com.evlenor.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The access-control service of the bundled door SDK (com.torsano.core.TalleNoSDK.refreshInfo):
 * a user's device id, community and the doors they may open. The SDK's user is the intercom user
 * (IntercomEndpoints) of an app account; the account's bound houses give the doors of their
 * communities, and the community of the house in use is the user's.
 */
public final class DoorEndpoints {

    /** One door per seeded estate: community id -> the door's fields of the SDK's Permission bean. */
    private static final Map<String, Map<String, Object>> DOORS = new LinkedHashMap<>();

    static {
        int number = 100000;
        for (String community : new String[]{"C001", "C002", "C003"}) {
            Map<String, Object> door = new LinkedHashMap<>();
            door.put("bname", String.valueOf(++number));
            door.put("token", UUID.randomUUID().toString());
            door.put("hwver", "r2");
            DOORS.put(community, door);
        }
    }

    private DoorEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.route("POST", "torsano/v1/door/permission", false, request -> {
            String appKey = request.string("appKey");
            String userId = request.string("userId");
            if (appKey == null || appKey.isEmpty() || request.string("sign") == null) {
                throw new Backend.Failure(401, "appKey无效");
            }
            if (userId == null || userId.isEmpty()) {
                throw new Backend.Failure(400, "用户ID为空");
            }
            String phone = phoneOf(store, userId);
            String xid = null;
            List<Map<String, Object>> permissions = new ArrayList<>();
            if (phone != null) {
                List<Map<String, Object>> houses = HomeEndpoints.housesOf(store, phone);
                Integer using = store.usingHouse.get(phone);
                for (Map<String, Object> house : houses) {
                    Object community = house.get("commId");
                    if (xid == null || house.get("id").equals(using)) {
                        xid = (String) community;
                    }
                    if (DOORS.containsKey(community) && !permissions.contains(DOORS.get(community))) {
                        permissions.add(DOORS.get(community));
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("did", "D" + userId);
            data.put("xid", xid);
            data.put("permissions", permissions);
            return data;
        });
    }

    /** The seeded door of a community (bname: its device number, token, hwver), or null. */
    static Map<String, Object> door(String community) {
        return DOORS.get(community);
    }

    /** The app account whose intercom user has this id, or null. */
    private static String phoneOf(Store store, String userId) {
        for (Map.Entry<String, Map<String, Object>> user : store.intercomUsers.entrySet()) {
            if (userId.equals(user.getValue().get("userId"))) {
                return user.getKey();
            }
        }
        return null;
    }
}
