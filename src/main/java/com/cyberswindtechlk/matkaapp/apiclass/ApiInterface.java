/*
 * Retrofit endpoints of the API server. Each is a form-encoded POST to a path relative to
 * ApiClient.BASE_URL, and logged-in calls carry the session as a token form field. Each returns a
 * Call that screens enqueue with a callback that runs on the main thread.
 */
package com.cyberswindtechlk.matkaapp.apiclass;

import com.cyberswindtechlk.matkaapp.responseclass.DataLogIN;
import com.cyberswindtechlk.matkaapp.responseclass.DataMain;
import com.cyberswindtechlk.matkaapp.responseclass.DataPlayTraining;
import com.cyberswindtechlk.matkaapp.responseclass.DataValue;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The API server's endpoints: form POSTs answered with JSON. */
public interface ApiInterface {

    @FormUrlEncoded @POST("verify_user")
    Call<DataMain> verifyUser(@Field("mobile") String mobile);

    @FormUrlEncoded @POST("login_otp")
    Call<DataLogIN> loginOtp(@Field("mobile") String mobile, @Field("otp") String otp);

    @FormUrlEncoded @POST("verify_otp")
    Call<DataLogIN> verifyOtp(@Field("mobile") String mobile, @Field("otp") String otp);

    @FormUrlEncoded @POST("forgot_password")
    Call<DataLogIN> forgotPassword(@Field("token") String token, @Field("password") String password);

    /**
     * Answered with one cost and earning row per game, in display order.
     */
    @FormUrlEncoded @POST("game_rates")
    Call<DataValue> gameRates(@Field("token") String token);

    @FormUrlEncoded @POST("how_to_play")
    Call<DataPlayTraining> howToPlay(@Field("token") String token);

    @FormUrlEncoded @POST("wallet_balance")
    Call<DataMain> walletBalance(@Field("token") String token);

    @FormUrlEncoded @POST("withdraw")
    Call<DataMain> withdraw(@Field("token") String token, @Field("points") String points);

    /**
     * The type is sent as its decimal text: 1 to 3 for the three stored UPI IDs.
     */
    @FormUrlEncoded @POST("update_upi")
    Call<DataMain> updateUpi(@Field("token") String token, @Field("type") int type, @Field("upi") String upi);
}
