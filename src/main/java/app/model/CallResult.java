/*
 * Holds the outcome of one request: status code, returned value, error message and exception, plus
 * timing and source fields that callers fill in as needed.
 */
package app.model;

import androidx.annotation.NonNull;

/**
 * 请求后返回的结果封装
 */
public class CallResult {
    /**
     * 返回状态码
     */
    public int code;

    /**
     * 请求返回的值
     */
    public String result;

    /**
     * 发生的异常信息
     */
    public String errorMsg;

    /**
     * 发生的异常
     */
    public Exception exception;

    public long durationMs;

    public String source;

    @NonNull
    @Override
    public String toString() {
        // durationMs and source are not part of this text.
        return "code: " + code
                + " result: " + result
                + " errorMsg : " + errorMsg
                + " exception: " + exception;
    }
}
