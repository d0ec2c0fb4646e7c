package com.zenvetec.shridevimtk.model;

import java.util.List;
import java.util.Map;

/**
 * The server's answer to the start: the settings the screens read, the markets, the starline
 * markets, the news and the notifications.
 */
public class DashboardResponse {
    private Map<String, String> settings;
    private List<DashboardGame> games;
    private List<DashboardGame> starline;
    private List<NewsResponseData> news;
    private List<PaymentResponseData> notifications;

    public Map<String, String> getSettings() {
        return settings;
    }

    public List<DashboardGame> getGames() {
        return games;
    }

    public List<DashboardGame> getStarline() {
        return starline;
    }

    public List<NewsResponseData> getNews() {
        return news;
    }

    public List<PaymentResponseData> getNotifications() {
        return notifications;
    }
}
