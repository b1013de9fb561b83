package com.evlenor.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's state, in memory; Backend serialises access to it. */
class Store {
    /** phone -> the last verification code sent to it */
    final Map<String, String> codes = new HashMap<>();
    /** token -> phone of the account it was issued to */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> account fields (the app's AccountBean, without the token) */
    final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();

    // ---- account passwords, personal info, cars, feedback, records, pass codes (MineEndpoints) ----
    /** phone -> the salt that app/login/password/encrypt hands out for it */
    final Map<String, String> salts = new HashMap<>();
    /** phone -> SHA-256(salt + password), as the app sends it */
    final Map<String, String> passwords = new HashMap<>();
    /** WeChat openId -> phone of the account it is bound to */
    final Map<String, String> wechat = new HashMap<>();
    /** phone -> the account's cars (the app's CarBean) */
    final Map<String, java.util.List<Map<String, Object>>> cars = new HashMap<>();
    int carSeq;
    /** feedback received (the app's FeedbackBean) */
    final java.util.List<Map<String, Object>> feedbacks = new java.util.ArrayList<>();
    /** service records (the app's RecordBean plus "phone" and "roomId" of their owner), written by the endpoints that create them */
    final java.util.List<Map<String, Object>> records = new java.util.ArrayList<>();
    /** pass QR code -> phone it was issued to */
    final Map<String, String> passCodes = new HashMap<>();
    /** resident members of rooms (the app's ResidentMemberBean, keyed by its roomId) */
    final java.util.List<Map<String, Object>> members = new java.util.ArrayList<>();
    int memberSeq;
    /** applications to join a room, status 0 pending, 1 passed, 2 refused (the app's MembersAuditBean), written by the house binding endpoints */
    final java.util.List<Map<String, Object>> audits = new java.util.ArrayList<>();


    // ---- intercom users, units and their door stations (IntercomEndpoints) ----
    /** phone -> the intercom user that checkAuthByPhone answers (the SDK's UserInfo) */
    final Map<String, Map<String, Object>> intercomUsers = new HashMap<>();
    /** unit id -> the unit (id, unitName, its SIP server voipServerIp/voipServerPort/protocol, logouts) */
    final Map<Integer, Map<String, Object>> intercomUnits = new HashMap<>();
    /** door station SIP user name ("<a>_<b>_<n>", unit a+b) -> its display name */
    final Map<String, String> intercomDoors = new HashMap<>();
    int intercomUserSeq;

    // ---- bound houses and messages (HomeEndpoints) ----
    /** phone -> the houses bound to that account (the app's HouseBean) */
    final Map<String, List<Map<String, Object>>> houses = new HashMap<>();
    /** phone -> id of the house in use */
    final Map<String, Integer> usingHouse = new HashMap<>();
    /** phone -> messages to that account, oldest first (the app's MessageBean) */
    final Map<String, List<Map<String, Object>>> messages = new HashMap<>();
    /** last id handed out for houses, audits (in the audits list above), messages and uploads */
    int homeNextId;

    // ---- faces, visitors, access records, door credentials (CategoryEndpoints) ----
    /** roomId + "|" + phone -> the resident's face entry (faceUrl, createTime, canResetDay) */
    final Map<String, Map<String, Object>> faces = new HashMap<>();
    /** face photo URLs handed out by app/face/upload */
    final java.util.Set<String> faceUploads = new java.util.HashSet<>();
    /** visitor invitations (the app's VisitorBean plus "roomId" and "inviter" phone), oldest first */
    final List<Map<String, Object>> visitors = new java.util.ArrayList<>();
    /** visitors' entries at the door (the app's VisitorBean plus "roomId" and "inviter"), oldest first */
    final List<Map<String, Object>> accessRecords = new java.util.ArrayList<>();
    /** phone -> its door SDK app secret */
    final Map<String, String> doorSecrets = new HashMap<>();
    /** last id handed out for visitors and access records */
    int categorySeq;

    // ---- versions, uploads, maintenance, help, share, shop, voice jumps (ShellEndpoints) ----
    /** platform -> the latest published version (the app's VersionBean); none published by default */
    final Map<String, Map<String, Object>> latestVersions = new HashMap<>();
    /** files received by app/comm/oss/upload (the app's ImageFileBean) */
    final List<Map<String, Object>> uploads = new java.util.ArrayList<>();
    int uploadSeq;
    /** path -> bytes of each file an upload endpoint received (Backend.keep), answered to a GET of that path */
    final Map<String, byte[]> files = new HashMap<>();
    /** the active maintenance notice (the app's ErpStatusBean), or null while the service is up */
    Map<String, Object> maintenance;
    /** help questions (the app's ProblemBean without h5Url) */
    final List<Map<String, Object>> problems = new java.util.ArrayList<>();
    /** text of the app's share invitation (the download address is appended) */
    String shareText;
    /** the shop tab's address (the app's ShopAddressBean) */
    final Map<String, Object> shopAddress = new LinkedHashMap<>();
    /** voice command jumps: keyword, example phrase and the app's JumpBean fields */
    final List<Map<String, Object>> jumps = new java.util.ArrayList<>();

    {
        ShellEndpoints.seed(this);
    }
}
