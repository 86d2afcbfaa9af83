/*
 * Holds one node of a department and user tree so it can be passed between Android components as a
 * Parcelable. Each node carries a display name, a check state, a flag for whether that state may
 * change, a user id and a department id and type. The Parcel constructor reads the fields back in
 * exactly the order writeToParcel writes them, and CREATOR calls that constructor when a node is
 * rebuilt from a Parcel.
 */
package com.obdedex.tsportapp.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartmentUserTreeBean implements Parcelable {

    /**
     * 节点的名字
     */
    String nodeName;


    /**
     * 0 未选中  1 单选   2 多选
     */
    int checkStataus = 0;


    /**
     * 是否可改变状态
     */
    boolean enableChangeStatus = true;

    /**
     * user_id 有值，部门没有 department_id 有值
     */
    long user_id=-1;

    public DepartmentUserTreeBean() {
    }

    /**
     * The reads must stay in step with writeToParcel: string, int, byte, long, long, int. A field
     * added in one place but not the other shifts every later read, so it must be added at the
     * same position in both.
     */
    protected DepartmentUserTreeBean(Parcel in) {
        nodeName = in.readString();
        checkStataus = in.readInt();
        // The boolean travels as a byte, written as 1 or 0, and any nonzero byte reads back as
        // true.
        enableChangeStatus = in.readByte() != 0;
        user_id = in.readLong();
        department_id = in.readLong();
        department_type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nodeName);
        dest.writeInt(checkStataus);
        dest.writeByte((byte) (enableChangeStatus ? 1 : 0));
        dest.writeLong(user_id);
        dest.writeLong(department_id);
        dest.writeInt(department_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild nodes from a Parcel, and newArray only
     * allocates an empty typed array of the given size.
     */
    public static final Creator<DepartmentUserTreeBean> CREATOR = new Creator<DepartmentUserTreeBean>() {
        @Override
        public DepartmentUserTreeBean createFromParcel(Parcel in) {
            return new DepartmentUserTreeBean(in);
        }

        @Override
        public DepartmentUserTreeBean[] newArray(int size) {
            return new DepartmentUserTreeBean[size];
        }
    };

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getCheckStataus() {
        return checkStataus;
    }

    public void setCheckStataus(int checkStataus) {
        this.checkStataus = checkStataus;
    }

    public boolean isEnableChangeStatus() {
        return enableChangeStatus;
    }

    public void setEnableChangeStatus(boolean enableChangeStatus) {
        this.enableChangeStatus = enableChangeStatus;
    }

    /**
     * department_id defaults to 0 while user_id defaults to -1, and both are always written to the
     * parcel whichever kind of node this is.
     */
    long department_id = 0;

    public long getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(long department_id) {
        this.department_id = department_id;
    }

    /**
     * department_type defaults to 1 and is the last value written and read in the parcel order.
     */
    int department_type = 1;

    public int getDepartment_type() {
        return department_type;
    }

    public void setDepartment_type(int department_type) {
        this.department_type = department_type;
    }
}
