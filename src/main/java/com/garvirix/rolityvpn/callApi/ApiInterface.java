/*
 * Declares Retrofit endpoints as form-encoded POSTs whose relative paths resolve against the base
 * URL of the Retrofit instance that creates this interface; each @Field becomes one form parameter
 * under the name given.
 */
package com.garvirix.rolityvpn.callApi;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
    /**
     * The login or registration reply is kept as a raw JsonObject, leaving field access to the
     * caller.
     */
    @FormUrlEncoded
    @POST("all_app_login.php")
    Call<JsonObject> getLoginData(@Field("iemail") String email, @Field("ipass") String pass,
                                  @Field("iotp") String otp, @Field("is_register") String is_register,
                                  @Field("device_type") String device_type, @Field("app_id") String app_id);

    /**
     * The reply is converted into CountryName, whose field names match the JSON keys.
     */
    @FormUrlEncoded
    @POST("get_apps_server_list.php")
    Call<CountryName> getServerList(@Field("api_key") String api_key, @Field("app_id") int app_id,
                                    @Field("device_id") int device_id);

    @FormUrlEncoded
    @POST("updateLiveStatus.php")
    Call<Object> updateStatus(@Field("is_connect") String is_connect,
                              @Field("app_name_symbol") String app_name_symbol,
                              @Field("sid") String sid,
                              @Field("device_id") String device_id,
                              @Field("app_id") String app_id,
                              @Field("uid") String uid,
                              @Field("api_key") String api_key);
}
