package com.evlenor.backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Login and verification codes: module mine/account (AccountApi) and CommunalApi.sendPhoneCode. */
final class AccountEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.route("POST", "app/comm/verification/code/send", false, request -> {
            String phone = request.string("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Backend.Failure(400, "手机号格式不正确");
            }
            return sendCode(store, phone);
        });
        backend.route("POST", "app/comm/verification/code/send/current/phone", true,
                request -> sendCode(store, request.phone));
        backend.route("POST", "app/login/phone/verification/code", false, request -> {
            String phone = request.string("phone");
            String code = request.string("code");
            if (phone == null || code == null || !code.equals(store.codes.get(phone))) {
                throw new Backend.Failure(400, "验证码错误");
            }
            store.codes.remove(phone);
            return login(store, phone);
        });
        backend.route("POST", "app/login/phone/check", false, request -> {
            String phone = request.string("phone");
            Map<String, Object> account = phone == null ? null : store.accounts.get(phone);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("phoneRegister", account != null);
            data.put("passwordSet", account != null && Boolean.TRUE.equals(account.get("passwordSet")));
            return data;
        });
        backend.route("POST", "app/login/password/encrypt", false, request -> {
            String phone = request.string("phone");
            if (phone == null) {
                throw new Backend.Failure(400, "手机号不能为空");
            }
            return store.salts.computeIfAbsent(phone, p -> UUID.randomUUID().toString().replace("-", ""));
        });
        backend.route("POST", "app/login/phone/password", false, request -> {
            String phone = request.string("phone");
            String password = request.string("password");
            if (phone == null || password == null || !password.equals(store.passwords.get(phone))
                    || !store.accounts.containsKey(phone)) {
                throw new Backend.Failure(400, "手机号或密码错误");
            }
            return login(store, phone);
        });
        backend.route("POST", "app/login/phone/password/set", true, request -> {
            String password = request.string("password");
            if (password == null || password.isEmpty()) {
                throw new Backend.Failure(400, "密码不能为空");
            }
            store.passwords.put(request.phone, password);
            store.accounts.get(request.phone).put("passwordSet", true);
            return null;
        });
        backend.route("POST", "app/login/wechat", false, request -> {
            String openId = request.string("openId");
            if (openId == null || openId.isEmpty()) {
                throw new Backend.Failure(400, "微信授权失败");
            }
            String phone = store.wechat.get(openId);
            if (phone == null || !store.accounts.containsKey(phone)) {
                Map<String, Object> unbound = new LinkedHashMap<>();
                unbound.put("bindedPhone", false);
                unbound.put("passwordSet", false);
                return unbound;
            }
            return login(store, phone);
        });
        backend.route("POST", "app/binding/wechat", false, request -> {
            String openId = request.string("openId");
            String phone = request.string("phone");
            String code = request.string("code");
            if (openId == null || openId.isEmpty()) {
                throw new Backend.Failure(400, "微信授权失败");
            }
            if (phone == null || code == null || !code.equals(store.codes.get(phone))) {
                throw new Backend.Failure(400, "验证码错误");
            }
            store.codes.remove(phone);
            store.wechat.put(openId, phone);
            return login(store, phone);
        });
        backend.route("POST", "app/logout", true, request -> {
            store.tokens.remove(request.header("Authorization"));
            return null;
        });
        backend.route("POST", "app/cancellation", true, request -> {
            String phone = request.phone;
            String code = request.string("code");
            if (code == null || !code.equals(store.codes.get(phone))) {
                throw new Backend.Failure(400, "验证码错误");
            }
            store.codes.remove(phone);
            store.accounts.remove(phone);
            store.passwords.remove(phone);
            store.salts.remove(phone);
            store.cars.remove(phone);
            store.tokens.values().removeIf(phone::equals);
            store.wechat.values().removeIf(phone::equals);
            return null;
        });
    }

    /** Puts a new code in the outbox; the reply, as a submit's, carries no data. */
    private static Object sendCode(Store store, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        store.codes.put(phone, code);
        return null;
    }

    /** Creates the account on its first login and issues a new token for it. */
    static Map<String, Object> login(Store store, String phone) {
        Map<String, Object> account = store.accounts.computeIfAbsent(phone, p -> {
            Map<String, Object> created = new LinkedHashMap<>();
            created.put("phone", p);
            created.put("nickName", p.substring(0, 3) + "****" + p.substring(7));
            created.put("bindedPhone", true);
            created.put("passwordSet", false);
            return created;
        });
        String token = UUID.randomUUID().toString();
        store.tokens.put(token, phone);
        Map<String, Object> data = new LinkedHashMap<>(account);
        data.put("accessToken", token);
        return data;
    }
}
