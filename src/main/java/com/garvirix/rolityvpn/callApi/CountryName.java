/*
 * Response model for the server-list call; the converter fills fields by name, and server_list
 * stays an untyped JsonObject for the caller to walk.
 */
package com.garvirix.rolityvpn.callApi;

import com.google.gson.JsonObject;

public class CountryName {
    private JsonObject server_list;
    private String status;
    private String msg;
    private String app_ads;

    public JsonObject getServer_list() {
        return server_list;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getApp_ads() {
        return app_ads;
    }
}
