package com.cyberswindtechlk.matkaapp.responseclass;

/** What every API reply carries: status, code ("505" for an unknown token), message and data. */
public abstract class DataResponse<T> {

    private String status;
    private String code;
    private String message;
    private T      data;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
