/*
 * The parsed chat answer: the reply text and its type.
 */
package com.zenvetec.shridevimtk.model;

public class ChatResponse {
    private String reply;
    private String type;

    public String getReply() {
        return reply;
    }

    public String getType() {
        return type;
    }
}
