package com.obdedex.tsportapp.mvp.ui.task.adapter.helper;

import android.text.TextUtils;

import com.obdedex.tsportapp.mvp.model.entity.DepartmentUserTreeBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Department;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Static selection rules for the task-object tree of DepartmentUserTreeBean nodes.
 */
public class SelectionHelper {

    /**
     * Depth-first: each child's own subtree is finished before factory.b().a() is called for that
     * child. treeNode itself gets b() only when i() is true and gets no a() call. A null node does
     * nothing.
     */
    public static void setChildrenSelected(TreeNode treeNode,TreeNode.BaseNodeViewHolder factory, boolean isSelected) {
        if (treeNode == null) return;
        if (treeNode.i()) {
            treeNode.b(isSelected);
        }
        for (TreeNode node : treeNode.b()) {
            setChildrenSelected(node,factory, isSelected);
            factory.b().a(node,isSelected);
        }
    }

    // Walks up the parents and updates their selection after a node's selection changed
    public static void propagateSelection(TreeNode treeNode,TreeNode.BaseNodeViewHolder factory, boolean isSelected) {
        // If n() is true, the walk stops at this node. Deselecting clears d() regardless of
        // siblings and keeps going up with false.
        if (treeNode == null) return;
        if (treeNode.n()) {
            treeNode.b(isSelected);
            factory.b().a(treeNode,isSelected);
        } else if (treeNode.d() != null) {
            if (!isSelected) {
                treeNode.d().b(isSelected);
                factory.b().a(treeNode,isSelected);
                propagateSelection(treeNode.d(),factory, isSelected);
            } else {
                // Selecting marks d() only when allSiblingsSelected holds. Otherwise d() is set
                // false and false is carried upward.
                if (allSiblingsSelected(treeNode)) {
                    treeNode.d().b(true);
                    factory.b().a(treeNode.d(),true);
                    propagateSelection(treeNode.d(),factory, isSelected);
                } else {
                    treeNode.d().b(false);
                    factory.b().a(treeNode.d(),false);
                    propagateSelection(treeNode.d(),factory, false);
                }
            }
        }
    }

    // True when the node and every child of its parent are selected
    public static boolean allSiblingsSelected(TreeNode treeNode) {
        // False for null, n(), an unselected node, no d(), or an empty child list. A single child
        // returns true without the loop. With three children, one of them unselected gives false.
        if (treeNode == null) return false;
        if (treeNode.n()) return false;
        if (!treeNode.h()) return false;
        TreeNode parent = treeNode.d();
        if (parent == null) return false;
        if (parent.b() == null || parent.b().size() < 1) return false;
        if(parent.b().size()==1) return true;
        for (TreeNode node : treeNode.d().b()) {
            if (!node.h()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Children are searched only when e() is false. A leaf is added only if it is selected, has a
     * user id above 0, and may change, so checked but disabled users are never returned. A null
     * node gives an empty list.
     */
    public static ArrayList<DepartmentUserTreeBean> collectSelectedUsers(TreeNode treeNode) {
        ArrayList<DepartmentUserTreeBean> resultList = new ArrayList<>();
        if (treeNode == null) return resultList;
        if(!treeNode.e()){
            for (TreeNode node : treeNode.b()) {
                resultList.addAll(collectSelectedUsers(node));
            }
        }
        if(treeNode.e() && treeNode.h() && treeNode.f() instanceof DepartmentUserTreeBean){
            DepartmentUserTreeBean value = (DepartmentUserTreeBean) treeNode.f();
            if(null != value && value.getUser_id() > 0 && value.isEnableChangeStatus()){
                resultList.add(value);
            }
        }
        return resultList;
    }

    /**
     * Any null argument leaves the bean untouched. An empty or null real name falls back to the
     * login name. Listed disabled users become unchangeable, and listed selected users get status
     * 1, otherwise 0.
     */
    public static void fillUserBean(DepartmentUserTreeBean treeBean, User user,Department department,List<DepartmentUserTreeBean> disabledBeans,List<DepartmentUserTreeBean> selectedList) {
        if(null == user || null == department || null == treeBean){
            return;
        }
        long userId = user.getId();
        treeBean.setUser_id(userId);
        treeBean.setDepartment_id(department.getId());
        treeBean.setDepartment_type(department.getType());
        treeBean.setNodeName(!TextUtils.isEmpty(user.getReal_name()) ? user.getReal_name() :user.getLogin_name());
        treeBean.setEnableChangeStatus(!containsUserId(disabledBeans,userId));
        treeBean.setCheckStataus(containsUserId(selectedList,userId) ? 1: 0);
    }

    /**
     * User id 0, a null list or an empty list never match. Null entries are skipped.
     */
    private static boolean containsUserId(List<DepartmentUserTreeBean> list,long user_id){
        if(null == list || list.isEmpty() || 0 == user_id){
            return false;
        }
        for(DepartmentUserTreeBean bean : list){
            if(null != bean && bean.getUser_id() == user_id){
                return true;
            }
        }
        return false;
    }
}
