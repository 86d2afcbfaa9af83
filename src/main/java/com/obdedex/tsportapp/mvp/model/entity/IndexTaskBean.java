/*
 * Mutable holder for one ring sector. Text and subInfo have setters but no getters, so readers use
 * the public fields.
 */
package com.obdedex.tsportapp.mvp.model.entity;

/**
 * One sector of a home-page ring: share (0..1), label and sub label. The fields are read
 * directly by the ring adapters.
 */
public class IndexTaskBean {

    /**
     * Nothing checks this value: the setter stores any float, including one outside the stated
     * range.
     */
    public float weight;

    public String text;

    public String subInfo;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSubInfo(String subInfo) {
        this.subInfo = subInfo;
    }
}
