package com.minovex.library.common.network.bean;

import com.google.gson.annotations.SerializedName;

/** The status part of a server reply: code 0 means success, otherwise message tells why not. */
public class Status {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Status{code=" + code + ", message=" + message + "}";
    }
}
