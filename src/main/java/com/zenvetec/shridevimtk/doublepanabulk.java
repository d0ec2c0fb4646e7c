/*
 * Reuses the market entry screen unchanged, with the market name as its title.
 */
package com.zenvetec.shridevimtk;

public class doublepanabulk extends ZENVETECGameFinal {
}
