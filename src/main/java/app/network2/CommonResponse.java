/*
 * Generic envelope for a JSON reply, which Gson fills from the "status" and "data" keys. Success
 * means a status is present and its code is 0.
 */
package app.network2;

import com.google.gson.annotations.SerializedName;
import com.minovex.library.common.network.bean.Status;

public class CommonResponse<T> {

    @SerializedName("status")
    private Status status;

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * A missing status counts as failure, and any nonzero code, such as 1, also fails.
     */
    public boolean isSuccess() {
        return status != null && status.getCode() == 0;
    }

    /**
     * Always returns the same result as isSuccess.
     */
    public boolean isResponseCodeOk() {
        return isSuccess();
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CommonResponse{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }

}
