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
     * Depth-first: each child's own subtree is finished before factory.getTreeView().selectNode() is called for that
     * child. treeNode itself gets setSelected() only when isSelectable() is true and gets no selectNode() call. A null node does
     * nothing.
     */
    public static void setChildrenSelected(TreeNode treeNode,TreeNode.BaseNodeViewHolder factory, boolean isSelected) {
        if (treeNode == null) return;
        if (treeNode.isSelectable()) {
            treeNode.setSelected(isSelected);
        }
        for (TreeNode node : treeNode.getChildren()) {
            setChildrenSelected(node,factory, isSelected);
            factory.getTreeView().selectNode(node,isSelected);
        }
    }

    // Walks up the parents and updates their selection after a node's selection changed
    public static void propagateSelection(TreeNode treeNode,TreeNode.BaseNodeViewHolder factory, boolean isSelected) {
        // If isRoot() is true, the walk stops at this node. Deselecting clears getParent() regardless of
        // siblings and keeps going up with false.
        if (treeNode == null) return;
        if (treeNode.isRoot()) {
            treeNode.setSelected(isSelected);
            factory.getTreeView().selectNode(treeNode,isSelected);
        } else if (treeNode.getParent() != null) {
            if (!isSelected) {
                treeNode.getParent().setSelected(isSelected);
                factory.getTreeView().selectNode(treeNode,isSelected);
                propagateSelection(treeNode.getParent(),factory, isSelected);
            } else {
                // Selecting marks getParent() only when allSiblingsSelected holds. Otherwise getParent() is set
                // false and false is carried upward.
                if (allSiblingsSelected(treeNode)) {
                    treeNode.getParent().setSelected(true);
                    factory.getTreeView().selectNode(treeNode.getParent(),true);
                    propagateSelection(treeNode.getParent(),factory, isSelected);
                } else {
                    treeNode.getParent().setSelected(false);
                    factory.getTreeView().selectNode(treeNode.getParent(),false);
                    propagateSelection(treeNode.getParent(),factory, false);
                }
            }
        }
    }

    // True when the node and every child of its parent are selected
    public static boolean allSiblingsSelected(TreeNode treeNode) {
        // False for null, isRoot(), an unselected node, no getParent(), or an empty child list. A single child
        // returns true without the loop. With three children, one of them unselected gives false.
        if (treeNode == null) return false;
        if (treeNode.isRoot()) return false;
        if (!treeNode.isSelected()) return false;
        TreeNode parent = treeNode.getParent();
        if (parent == null) return false;
        if (parent.getChildren() == null || parent.getChildren().size() < 1) return false;
        if(parent.getChildren().size()==1) return true;
        for (TreeNode node : treeNode.getParent().getChildren()) {
            if (!node.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Children are searched only when isLeaf() is false. A leaf is added only if it is selected, has a
     * user id above 0, and may change, so checked but disabled users are never returned. A null
     * node gives an empty list.
     */
    public static ArrayList<DepartmentUserTreeBean> collectSelectedUsers(TreeNode treeNode) {
        ArrayList<DepartmentUserTreeBean> resultList = new ArrayList<>();
        if (treeNode == null) return resultList;
        if(!treeNode.isLeaf()){
            for (TreeNode node : treeNode.getChildren()) {
                resultList.addAll(collectSelectedUsers(node));
            }
        }
        if(treeNode.isLeaf() && treeNode.isSelected() && treeNode.getValue() instanceof DepartmentUserTreeBean){
            DepartmentUserTreeBean value = (DepartmentUserTreeBean) treeNode.getValue();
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
