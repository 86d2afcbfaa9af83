/*
 * Defines the three user roles, each pairing a numeric code with a display label.
 */
package com.obdedex.tsportapp.mvp.config;

/**
 * 用户角色，含角色编码与名称
 */

public class UserRole {

    public enum Role {
        TOP_MGR(9, "市级管理员"),
        COUNTY_MGR(1, "区县管理员"),
        COMMENTER(0, "网评员");

        private int code;
        private String label;

        Role(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * getCode, getRole and getRoleType all return the same code, e.g. COUNTY_MGR yields 1 from
         * each.
         */
        public int getCode() {
            return code;
        }

        public int getRole() {
            return code;
        }

        public int getRoleType() {
            return code;
        }

    }

}
