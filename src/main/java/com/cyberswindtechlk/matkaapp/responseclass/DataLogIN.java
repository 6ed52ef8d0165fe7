package com.cyberswindtechlk.matkaapp.responseclass;

/** A login or verification reply; its data holds the session token. */
public class DataLogIN extends DataResponse<DataLogIN.Data> {

    public static class Data {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
