package com.zenvetec.shridevimtk.model;

/**
 * The server's answer to a bid: status and message, as for a deposit.
 */
public class GameResultResponse extends LoginResponse {
}
