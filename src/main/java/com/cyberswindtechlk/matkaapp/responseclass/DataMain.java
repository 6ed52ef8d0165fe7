package com.cyberswindtechlk.matkaapp.responseclass;

/** A plain reply; its data is the wallet balance where the server sends one. */
public class DataMain extends DataResponse<String> {
}
