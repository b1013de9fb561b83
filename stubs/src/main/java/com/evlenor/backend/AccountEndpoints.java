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
    }

    private static String sendCode(Store store, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        store.codes.put(phone, code);
        return "验证码已发送";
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
