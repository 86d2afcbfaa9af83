package com.obdedex.tsportapp.mvp.model.entity;

/**
 * Notice attachment item; no field is read.
 */
public class NetCommerNotificationBean {

}
