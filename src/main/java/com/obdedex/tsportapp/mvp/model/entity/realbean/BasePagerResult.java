/*
 * Paged envelope: the BaseResult status and data plus the total count the pager needs.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

/**
 * Result of a paged slide query: data plus the total item count.
 */
public class BasePagerResult<T> extends BaseResult<T> {

    /**
     * Reads as 0 when the answer leaves it out.
     */
    private int total_count;

    public int getTotal_count() {
        return total_count;
    }
}
