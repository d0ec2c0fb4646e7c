/*
 * One dated chart row with three result fields named one, two and three, all kept as Strings.
 */
package com.zenvetec.shridevimtk.model;

public class DashboardGameResult {
    private String date;
    private String one;
    private String two;
    private String three;

    public String getDate() {
        return date;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }
}
