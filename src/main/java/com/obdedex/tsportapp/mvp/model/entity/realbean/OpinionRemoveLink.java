/*
 * Serializable holder for a single opinion link string, which stays null until the setter assigns
 * it.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

import java.io.Serializable;

public class OpinionRemoveLink implements Serializable {


    private String opinionLink;

    public String getOpinionLink() {
        return opinionLink;
    }

    public void setOpinionLink(String opinionLink) {
        this.opinionLink = opinionLink;
    }
}
