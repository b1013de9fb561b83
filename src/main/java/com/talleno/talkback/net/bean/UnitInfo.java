package com.talleno.talkback.net.bean;

/**
 * A residential unit (community) as the switch service describes it.
 */
public class UnitInfo {

    private int id;
    private String unitName;

    public int getId() {
        return id;
    }

    public String getUnitName() {
        return unitName;
    }
}
