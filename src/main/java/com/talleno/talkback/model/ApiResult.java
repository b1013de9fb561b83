/*
 * Holds a server reply as five string fields with plain getters and setters; only isSuccess looks
 * at their content.
 */
package com.talleno.talkback.model;

public class ApiResult {
    String code;
    String message;
    String extra;
    String data;
    String signature;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Only the exact string "200" counts as success; null, " 200" or "0200" do not.
     */
    public boolean isSuccess(){
        return code!=null && code.equals("200");
    }
}
