/*
 * Carries one ad request: the fixed slot id plus values the adapters fill in before a loader uses
 * them, such as app id, unit id, waterfall order, valid time and cpm. It is a plain mutable holder
 * with no checks. Unset strings stay null and unset numbers stay 0, except adCount, which starts
 * at 1.
 */
package com.lannevel.union.sdk;

/** One ad request: the slot, and what the adapters set for the loaders from the setting's waterfall entry. */
public class UnionAdSlot {
    private final long slotId;
    private int slotType;
    /**
     * 0 until setScene is called; loadDrawVideoAd sets it for draw requests.
     */
    private int scene;
    /**
     * One ad per request unless an adapter asks for more.
     */
    private int adCount = 1;
    private String appId;
    private String unitId;
    private String wf_sort;
    private String wf_switch;
    private long valid_time;
    private String cpm;

    public UnionAdSlot(long slotId) {
        this.slotId = slotId;
    }

    public long getSlotId() {
        return slotId;
    }

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }
}
