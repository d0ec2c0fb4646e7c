/*
 * Declares the HTTP calls the screens make against the Retrofit base URL. The dashboard and a
 * market's chart use GET; chat and bids are sent as JSON bodies; deposits are sent as form fields.
 * Each method returns a Call that the caller must enqueue or execute.
 */
package com.zenvetec.shridevimtk.api;

import com.google.gson.JsonObject;
import com.zenvetec.shridevimtk.model.ChatResponse;
import com.zenvetec.shridevimtk.model.DashboardGameResult;
import com.zenvetec.shridevimtk.model.DashboardResponse;
import com.zenvetec.shridevimtk.model.GameResultResponse;
import com.zenvetec.shridevimtk.model.GameResultSendData;
import com.zenvetec.shridevimtk.model.LoginResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface api {

    @GET("dashboard")
    Call<DashboardResponse> DASHBOARD();

    @POST("chat")
    Call<ChatResponse> sendMessage(@Body JsonObject body);

    /**
     * Sent as form-urlencoded fields; the answer parses into LoginResponse's status flag and
     * message.
     */
    @FormUrlEncoded
    @POST("addfund")
    Call<LoginResponse> ADDFUND(@Field("token") String token, @Field("username") String username,
                                @Field("upi") String upi, @Field("amount") String amount,
                                @Field("utr") String utr, @Field("transaction_id") String transactionId);

    @POST("games")
    Call<GameResultResponse> GAMES(@Body GameResultSendData data);

    /**
     * The market name travels as a URL-encoded gamename query parameter.
     */
    @GET("chart")
    Call<List<DashboardGameResult>> CHART(@Query("gamename") String gamename);
}
