/*
 * Carries an event as an integer tag plus an optional list position and up to two untyped payload
 * objects. The constructors fill different subsets, leaving unset fields at 0 or null. Only the
 * position can change after construction, through setPosition. Nothing ties the payload types to
 * the tag, so whoever reads getObject1 or getObject2 must cast the value.
 */
package com.bz.ziti.diy.model.event;

public class EventBusBean {

    /**
     * Identifies the kind of event, for example EventTagConfig.TAG_REFRESH_USER_STATUS. Every
     * constructor sets it and there is no setter.
     */
    private int tag;

    private int position;

    private Object object1;

    private Object object2;

    public EventBusBean(int tag) {
        this.tag = tag;
    }

    public Object getObject1() {
        return object1;
    }

    public Object getObject2() {
        return object2;
    }

    public int getPosition() {
        return position;
    }

    public int getTag() {
        return tag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public EventBusBean(int tag, int position, Object object1) {
        this.tag = tag;
        this.position = position;
        this.object1 = object1;
    }

    public EventBusBean(int tag, int position, Object object1, Object object2) {
        this.tag = tag;
        this.position = position;
        this.object1 = object1;
        this.object2 = object2;
    }

    public EventBusBean(int tag, int position) {
        this.tag = tag;
        this.position = position;
    }

    public EventBusBean(int tag, Object object1) {
        this.tag = tag;
        this.object1 = object1;
    }

    public EventBusBean(int tag, Object object1, Object object2) {
        this.tag = tag;
        this.object1 = object1;
        this.object2 = object2;
    }
}
