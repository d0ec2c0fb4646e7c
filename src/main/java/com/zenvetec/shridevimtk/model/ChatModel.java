/*
 * Holds one chat line: its text, its sender and its message type. All three are fixed by the
 * constructor and read through getters only.
 */
package com.zenvetec.shridevimtk.model;

public class ChatModel {
    private String message;
    private String sender;
    private String msgType;

    public ChatModel(String message, String sender, String msgType) {
        this.message = message;
        this.sender = sender;
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }

    public String getMsgType() {
        return msgType;
    }
}
