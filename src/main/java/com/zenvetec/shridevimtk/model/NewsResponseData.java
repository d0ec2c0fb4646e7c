/*
 * One news item, whose only text field is team1.
 */
package com.zenvetec.shridevimtk.model;

public class NewsResponseData {
    private String team1;

    public String getTeam1() {
        return team1;
    }
}
