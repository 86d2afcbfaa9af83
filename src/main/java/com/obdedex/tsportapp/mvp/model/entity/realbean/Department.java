/*
 * Recursive department node. Each node holds its sub-departments and its users, so a whole
 * organisation tree arrives as one nested object.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

import java.io.Serializable;
import java.util.List;

/**
 * Department node of the organisation tree; childs (sic) are the sub-departments.
 */
public class Department implements Serializable {

    private long id;
    private String name;
    private int type;
    /**
     * Nothing here initialises either list. Code that walks the tree should treat null like an
     * empty list. Child nodes and User are both Serializable, so a node serialises with its whole
     * subtree.
     */
    private List<Department> childs;
    private List<User> users;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Department> getChilds() {
        return childs;
    }

    public List<User> getUsers() {
        return users;
    }
}
