/*
 * Persists the did, xid and permission list under three keys of the shared ACache store; save
 * writes all three, the getters read them back one by one and clear removes them. The permission
 * list is kept as Gson JSON text and parsed again on each getPermission call, so each call returns
 * a new list.
 */
package com.torsano.core.module;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsano.core.network.bean.Permission;

import java.util.List;

/**
 * The user's door data that TalleNoSDK.refreshInfo fetched: the user's device id (did), the
 * community id (xid) and the doors they may open. It survives restarts until clear() is called.
 */
public class CacheManager extends BaseCache {

    private static final String KEY_DID = "did";
    private static final String KEY_XID = "xid";
    private static final String KEY_PERMISSION = "permission";

    private static CacheManager instance;

    private final Gson gson = new Gson();

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    private CacheManager(Context context) {
        super(context);
    }

    public String getDid() {
        return getACache().getAsString(KEY_DID);
    }

    public String getXid() {
        return getACache().getAsString(KEY_XID);
    }

    public List<Permission> getPermission() {
        // No stored text, as after clear() or before any save, gives null rather than an empty
        // list.
        String json = getACache().getAsString(KEY_PERMISSION);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, new TypeToken<List<Permission>>() {
        }.getType());
    }

    public void save(String did, String xid, List<Permission> permissions) {
        getACache().put(KEY_DID, did);
        getACache().put(KEY_XID, xid);
        // A null list is written as the text null, which getPermission parses back to null.
        getACache().put(KEY_PERMISSION, gson.toJson(permissions));
    }

    public void clear() {
        getACache().remove(KEY_DID);
        getACache().remove(KEY_XID);
        getACache().remove(KEY_PERMISSION);
    }
}
