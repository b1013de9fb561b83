/*
 * Signs outgoing OkHttp requests before they are sent. intercept adds the app key to each GET
 * query or POST JSON body, plus a fixed version and ttid for GET. It then builds a sorted
 * "name=value&" string of all parameters, appends "key=" and the security key, and stores the
 * uppercase MD5 hex of that string as a "sign" parameter. GET parameters go through toSortedParams
 * and signMap, while POST bodies are parsed with the shared Jackson mapper, re-serialized with
 * Gson and signed by signJson. Both paths read the app key and security key through PrefsHelper
 * with TalkBackApi.mAppContext, and requests with any other method pass through unchanged.
 */
package com.talleno.talkback.api;

import android.util.Log;

import com.alibaba.fastjson.util.IOUtils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.gson.Gson;
import com.talleno.talkback.sdk.TalkBackApi;
import com.talleno.talkback.util.PrefsHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HeaderInterceptor implements Interceptor {

    /**
     * Content type given to every rebuilt POST body, whatever type the original body had.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType
            .parse("application/json; charset=UTF-8");
    private static final String TAG = "a";
    /**
     * Shared mapper built once when the class loads; toBean and the POST branch of intercept both
     * parse with it.
     */
    public static final ObjectMapper objectMapper = createMapper();

    /**
     * Besides skipping nulls and unknown fields, parsing is lenient (unquoted field names and
     * single-quoted strings are accepted), and objects with no properties serialize without an
     * error.
     */
    private static ObjectMapper createMapper() {
        ObjectMapper om = new ObjectMapper();

        om.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
        om.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        om.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        om.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);//序列化时忽略空值
        om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);//反序列化时忽略不存在的字段
        om.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

        return om;
    }

    /**
     * 将JSON转换为指定类型的对象
     */
    public static <T> T toBean(Object json, Class<T> cls) throws IllegalArgumentException {
        if (json == null)
            return null;

        try {
            // An empty string gives null for every target except String, which gets the empty
            // string back. Other strings are parsed to a tree first, so convertValue maps text and
            // ready objects the same way, while non-string inputs go straight to convertValue.
            if (json instanceof String) {
                // 转型对象
                if (!String.class.equals(cls) && ((String) json).isEmpty()) {
                    return null;
                } else if (String.class.equals(cls) && ((String) json).isEmpty()) {
                    return (T) json;
                } else {
                    json = objectMapper.readTree((String) json);
                }
            }

            return objectMapper.convertValue(json, cls);
        } catch (IOException e) {
            // Parse errors reach callers as IllegalArgumentException wrapping the IOException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * null becomes an empty string and anything else is form-encoded as UTF-8, e.g. "a b&c"
     * becomes "a+b%26c".
     */
    public static String urlEncode(Object val) {
        if (val == null)
            return "";
        try {
            return URLEncoder.encode(val.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Parsing into a TreeMap orders keys alphabetically, so {"b":2,"a":"x"} with secret S is
     * hashed as "a=x&b=2&key=S". Keys are URL-encoded, list and object values are read again from
     * a JsonNode parse of the same text, and all other values use toString.
     */
    public static String signJson(String appSecurityKey, String paramsJson) {
        TreeMap<String, Object> map = toBean(paramsJson, TreeMap.class);
        StringBuilder sb = new StringBuilder(map.size() * 20);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String k = urlEncode(entry.getKey());
            Object val = entry.getValue();
            String v = (val instanceof ArrayList || val instanceof Map) ? toBean(paramsJson, JsonNode.class).get(k).asText() : val.toString();
            // A "sign" entry is left out, so a signature already present in the input never feeds
            // into its own computation.
            if ("sign".equals(k)) {
                continue;
            } else {
                sb.append(k);
                sb.append('=');
                sb.append(v);
                sb.append('&');
            }
        }
        // 日志中不输出密匙
        int unsignedLength = sb.length();
        // The secret follows the trailing '&' of the last parameter; with no parameters the hashed
        // string is only "key=" plus the secret.
        sb.append("key=").append(appSecurityKey);
        // getBytes uses the platform default charset, so non-ASCII values are hashed in that
        // encoding.
        String result = md5Hex(sb.toString().getBytes());
        Log.i(TAG, "签名字符串:" + sb.substring(0, unsignedLength) + "key=***" + ", 签名结果:" + result);
        return result;
    }


    /**
     * Mutable name and value pair; toSortedParams returns these in key order and signMap joins
     * them.
     */
    public static class SignParam {
        private String name;
        private String value;

        public SignParam(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Same string layout as signJson, but values come from toSortedParams and the secret from
     * PrefsHelper, e.g. {v=3.0.0, appKey=k} gives "appKey=k&v=3.0.0&key=S". No "sign" key is
     * skipped here, so the map must be signed before sign is added.
     */
    public static String signMap(Map<String, Object> params, int variant) {
        LinkedList<SignParam> list = toSortedParams(params);
        StringBuilder sb = new StringBuilder();
        for (SignParam signParams : list) {
            sb.append(signParams.getName());
            sb.append("=");
            sb.append(signParams.getValue());
            sb.append("&");
        }
        // 日志中不输出密匙
        int unsignedLength = sb.length();
        sb.append("key=").append(PrefsHelper.getSecurityKey(TalkBackApi.mAppContext));//密匙
        Log.i(TAG, "signParams str:" + sb.substring(0, unsignedLength) + "key=***");
        return HeaderInterceptor.md5Hex(sb.toString().getBytes());
    }

    /**
     * 将MD5之后的结果转换成十六进制------重点
     */
    public final static String md5Hex(byte[] src) {
        char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest alg = MessageDigest.getInstance("MD5");
            alg.update(src);
            byte[] res = alg.digest();

            int l = res.length;
            char[] out = new char[l << 1];
            // Each digest byte becomes two characters, high nibble first: byte 0xAB gives "AB", so
            // a 16-byte MD5 digest always yields 32 characters.
            for (int i = 0, j = 0; i < l; ++i) {
                out[j++] = HEX[(0xF0 & res[i]) >>> 4];
                out[j++] = HEX[0x0F & res[i]];
            }
            return new String(out);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 对参数名进行字典排序
     *
     * @param map 请求参数键值对
     * @return 请求参数键值对按参数名排序
     */
    public static LinkedList<SignParam> toSortedParams(Map<String, Object> map) {
        LinkedList<SignParam> signParams = new LinkedList<SignParam>();
        ArrayList<String> keyList = new ArrayList<String>();
        for (String key : map.keySet()) {
            keyList.add(key);
        }
        keyList.trimToSize();
        // Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(keyList);
        Gson gson = new Gson();
        for (String key : keyList) {
            String value = "";
            Object obj = map.get(key);
            // null values sign as an empty string. The listed wrapper types and String use
            // toString, and everything else is written as Gson JSON, so a list of 1 and 2 signs as
            // "[1,2]".
            if (obj != null) {
                if (obj instanceof Integer || obj instanceof String || obj instanceof Double
                        || obj instanceof Float || obj instanceof Long | obj instanceof Boolean
                        || obj instanceof Byte || obj instanceof Character) {
                    value = obj.toString();
                } else {
                    value = gson.toJson(obj);
                }
            }
            signParams.add(new SignParam(key, value));
        }
        return signParams;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().url().toString();
        Log.d(TAG, "intercept in url:" + url);


        Request.Builder builder = request.newBuilder();
        // The app key, version 3.0.0 and ttid=1 are appended with '?' or '&' as needed, before
        // parsing, so they are covered by the signature.
        if ("GET".equals(request.method())) {
            url = url + (url.contains("?") ? "&appKey=" : "?appKey=") + PrefsHelper.getAppKey(TalkBackApi.mAppContext) + "&v=" + "3.0.0" + "&ttid=1";

            Map<String, Object> params = new HashMap<>();
            // Only the text between the first and a second '?' is read. A piece that does not
            // split into exactly two parts ("flag", "a=" or "a=b=c") is stored with a null value,
            // which toSortedParams signs as empty. Values are URL-decoded, so the signature covers
            // decoded text.
            String[] strings = url.split("[?]")[1].split("&");
            for (String str : strings) {
                String[] keyValue = str.split("=");
                if (2 == keyValue.length) {
                    params.put(keyValue[0], URLDecoder.decode(keyValue[1]));
                } else {
                    params.put(keyValue[0], null);
                }
            }
            // The signature is computed before sign is appended, so it never covers itself.
            String signString = this.signMap(params, 1);
            String signedUrl = url + "&sign=" + signString;

            Log.d(TAG, "GET intercept() signedUrl: " + signedUrl);
            builder.url(signedUrl);
        } else if ("POST".equals(request.method())) {
            RequestBody body = request.body();
            Map<String, Object> params = new HashMap<>();
            Gson gson = new Gson();
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (null != contentType) {
                charset = contentType.charset(IOUtils.UTF8);
            }
            String str = buffer.readString(charset);
            params = objectMapper.readValue(str, HashMap.class);
            params.put("appKey", PrefsHelper.getAppKey(TalkBackApi.mAppContext));

            // Gson writes the map with appKey added, and signJson parses that text again. sign is
            // put into the map only after signing.
            String paramsStr = gson.toJson(params);
            Log.d("CustomInterceptor", "POST intercept() 111 paramsStr:" + paramsStr);
            String signString = signJson(PrefsHelper.getSecurityKey(TalkBackApi.mAppContext), paramsStr);
            try {
                params.put("sign", signString);
                String newParams = gson.toJson(params);
                Log.d("CustomInterceptor", "POST intercept() 222 newParams:" + newParams);
                // The original body is replaced by the re-serialized JSON, which now includes
                // sign.
                builder.method("POST", RequestBody
                        .create(JSON_MEDIA_TYPE, newParams));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Any failure from the rest of the chain, unchecked ones included, is rethrown as
        // IOException. It carries the original URL, or for GET the URL with the added parameters
        // but without sign.
        try {
            return chain.proceed(builder.build());
        } catch (Throwable e) {
            throw new IOException("requestFailed " + url, e);
        }
    }
}
