/*
 * One market row of the dashboard, filled by Gson. The field names must match the JSON keys
 * exactly, as game_name and market_status show. Every value, including the times and the status,
 * is kept as a String.
 */
package com.zenvetec.shridevimtk.model;

public class DashboardGame {
    private String game_name;
    private String result;
    private String time1;
    private String time2;
    private String market_status;
    private String open_time;
    private String close_time;

    public String getGame_name() {
        return game_name;
    }

    public String getResult() {
        return result;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public String getMarket_status() {
        return market_status;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }
}
