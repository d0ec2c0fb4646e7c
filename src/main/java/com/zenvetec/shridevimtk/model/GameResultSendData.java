/*
 * Gson writes each private field as a JSON key of the bid body, so renaming a field changes what
 * the server receives.
 */
package com.zenvetec.shridevimtk.model;

/**
 * One bid submission: the codes go in open or close, as session says.
 */
public class GameResultSendData {
    /**
     * Values are stored exactly as given. By default Gson leaves out fields holding null, so a
     * code the chosen session does not use can be passed as null to be absent from the body.
     */
    private String token;
    private String username;
    private String amount;
    private String game;
    private String gamename;
    private String session;
    private String open;
    private String close;
    private String jodi;
    private String sangam;
    private String starline;

    public GameResultSendData(String token, String username, String amount, String game, String gamename, String session,
                              String open, String close, String jodi, String sangam, String starline) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.game = game;
        this.gamename = gamename;
        this.session = session;
        this.open = open;
        this.close = close;
        this.jodi = jodi;
        this.sangam = sangam;
        this.starline = starline;
    }
}
