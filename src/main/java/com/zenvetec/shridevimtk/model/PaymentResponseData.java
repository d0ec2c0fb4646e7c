/*
 * One notification: a remark and its date, both kept as Strings.
 */
package com.zenvetec.shridevimtk.model;

public class PaymentResponseData {
    private String remark;
    private String date;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }
}
