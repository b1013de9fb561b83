package com.evlenor.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The access-control service of the bundled door SDK (com.torsano.core.TalleNoSDK.refreshInfo):
 * a user's device id, community and the doors they may open. Doors are granted with grantDoor.
 */
public final class DoorEndpoints {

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
            Map<String, Object> user = user(store, userId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("did", user.get("did"));
            data.put("xid", user.get("xid"));
            data.put("permissions", user.get("permissions"));
            return data;
        });
    }

    /**
     * Lets userId open a door of community xid. permission holds the fields of the SDK's
     * Permission bean (bname, token, wssid, wpassword, wport, hwver, bluetoothPower, wifiPower,
     * dcPower); a door with the same bname is replaced.
     */
    @SuppressWarnings("unchecked")
    public static void grantDoor(Backend backend, String userId, String xid, Map<String, Object> permission) {
        synchronized (backend.store) {
            Map<String, Object> user = user(backend.store, userId);
            user.put("xid", xid);
            List<Map<String, Object>> permissions = (List<Map<String, Object>>) user.get("permissions");
            permissions.removeIf(p -> p.get("bname") != null && p.get("bname").equals(permission.get("bname")));
            permissions.add(new LinkedHashMap<>(permission));
        }
    }

    private static Map<String, Object> user(Store store, String userId) {
        return store.doorUsers.computeIfAbsent(userId, id -> {
            Map<String, Object> created = new LinkedHashMap<>();
            created.put("did", "D" + id);
            created.put("xid", null);
            created.put("permissions", new ArrayList<Map<String, Object>>());
            return created;
        });
    }
}
