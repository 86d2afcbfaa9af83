/*
 * Shows a selectable tree of departments and their users and reports which user nodes are
 * selected. setupComponent injects the DepartmentPresenter, and readArguments pulls the locked and
 * selected user lists from the bundle. initAnimations then asks the presenter for the department
 * data, and the answer comes back through showDepartment. That callback builds the node tree
 * recursively, with each node's depth choosing its view holder, and places an AndroidTreeView in
 * the container found in initViews. getSelectedUsers later reads the selection from the same root
 * node.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.component.TaskComponentImpl;
import com.obdedex.tsportapp.di.module.SelectTaskObjModule;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.contract.DepartmentContract;
import com.obdedex.tsportapp.mvp.model.entity.DepartmentUserTreeBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Department;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.presenter.DepartmentPresenter;
import com.obdedex.tsportapp.mvp.ui.task.adapter.TaskObjTreeHolder;
import com.obdedex.tsportapp.mvp.ui.task.adapter.TaskObjUserTreeHolder;
import com.obdedex.tsportapp.mvp.ui.task.adapter.TaskObjUserTreeHolder3;
import com.obdedex.tsportapp.mvp.ui.task.adapter.UserNodeAltHolder;
import com.obdedex.tsportapp.mvp.ui.task.adapter.UserNodeHolder;
import com.obdedex.tsportapp.mvp.ui.task.adapter.helper.SelectionHelper;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

public class SelectTaskObjFragment extends BaseFragment<DepartmentPresenter> implements DepartmentContract.DepartmentView {
    /**
     * The bundle should carry the lists under the keys that readArguments reads; missing keys
     * leave those lists null.
     */
    public static SelectTaskObjFragment newInstance(Bundle args) {
        SelectTaskObjFragment fragment = new SelectTaskObjFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both lists go to SelectionHelper.fillUserBean for every user node, so they must be read
     * before the tree is built. They stay null when the arguments lack them.
     */
    private ArrayList<DepartmentUserTreeBean> lockedUsers;
    private ArrayList<DepartmentUserTreeBean> selectedUsers;

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        TaskComponentImpl.newBuilder()
                .initialize(activityComponent)
                .selectTaskObjModule(new SelectTaskObjModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_task_obj;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // showDepartment adds the tree view to this container, so this must run before any result
        // arrives.
        containerLayout = (RelativeLayout) findViewById(R.id.rlContainerLayout);
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);

        if (args != null) {
            lockedUsers = args.getParcelableArrayList("locked_user_list");
            selectedUsers = args.getParcelableArrayList("selected_user_list");
        }
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        // Only starts the request; the tree is built later when the presenter calls
        // showDepartment.
        presenter.requestDepartment(context, 1);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void killMyself() {
    }

    private RelativeLayout containerLayout;
    private AndroidTreeView treeView;
    /**
     * Null until the first successful result, and replaced with a fresh root on each later one.
     */
    TreeNode rootNode = null;

    @Override
    public void showDepartment(BaseResult<Department> result) {
        // Each successful result builds a new tree under a fresh root, empty when it carries no
        // department. A null or failed result only shows a toast.
        if (result != null && result.isSuccess()) {
            rootNode = TreeNode.root();
            List<Department> departmentList = new ArrayList<>();
            if (result.getData() != null) {
                departmentList.add(result.getData());
                buildDepartmentNode(rootNode, result.getData(), 0);
            }

            // The tree view is built over the finished root, so every node must be attached before
            // this point.
            treeView = new AndroidTreeView(getActivity(), rootNode);
            treeView.setSelectionModeEnabled(true);
            containerLayout.addView(treeView.getView());
            // Opens nodes down to level 6 so the nested departments and users show without
            // tapping.
            treeView.expandLevel(6);
        } else {
            ToastUtils.showToast("部门信息获取失败");
        }
    }

    /**
     * Places the top department at level 0. Its child departments go to level 1 through
     * buildDepartmentNodes, and the department's own users appear only under the extra node added
     * for top managers.
     */
    private void buildDepartmentNode(TreeNode parent, Department department, int level) {
        DepartmentUserTreeBean departmentBean = new DepartmentUserTreeBean();
        departmentBean.setNodeName(department.getName());
        TreeNode departmentNode = new TreeNode(departmentBean).setViewHolder(createNodeViewHolder(level));

        buildDepartmentNodes(departmentNode, department.getChilds(), level + 1);


        // Top managers also get a node for the users directly under this department
        if (WEApplication.instance.getUserRole() == UserRole.Role.TOP_MGR) {
            DepartmentUserTreeBean directSubBean = new DepartmentUserTreeBean();
            directSubBean.setNodeName("市直属");
            // This node shares level 1 with the child departments, and its users sit one level
            // lower, at 2.
            TreeNode directSubNode = new TreeNode(directSubBean).setViewHolder(createNodeViewHolder(level + 1));

            buildUserNodes(directSubNode, department.getUsers(), level + 2, department);

            departmentNode.addChild(directSubNode);
        }

        // The node is attached only after its whole subtree is built.
        parent.addChild(departmentNode);
    }

    /**
     * Gives each non-null department a node at the given level, adding its users first and then
     * its sub-departments, both one level deeper. Trace: a level 1 department puts its users and
     * child departments at level 2; a grandchild department's users land at level 3 and get
     * UserNodeHolder.
     */
    private void buildDepartmentNodes(TreeNode parent, List<Department> departmentList, int level) {
        if (departmentList == null) {
            return;
        }
        if (departmentList.size() == 0) {
            return;
        }

        for (Department department : departmentList) {
            if (department != null) {
                DepartmentUserTreeBean departmentBean = new DepartmentUserTreeBean();
                departmentBean.setNodeName(department.getName());

                TreeNode departmentNode = new TreeNode(departmentBean).setViewHolder(createNodeViewHolder(level));

                buildUserNodes(departmentNode, department.getUsers(), level + 1, department);
                buildDepartmentNodes(departmentNode, department.getChilds(), level + 1);

                parent.addChild(departmentNode);
            }
        }
    }

    /**
     * Adds one leaf per user, with the bean's fields set by SelectionHelper from the user, its
     * department and the locked and selected lists. A null parent or an empty list adds nothing.
     */
    private void buildUserNodes(TreeNode parent, List<User> userList, int level, Department department) {
        if (parent == null) {
            return;
        }
        if (userList == null || userList.isEmpty()) {
            return;
        }

        if (userList == null) {
            return;
        }
        if (userList.size() == 0) {
            return;
        }

        for (User user : userList) {
            DepartmentUserTreeBean userBean = new DepartmentUserTreeBean();

            SelectionHelper.fillUserBean(userBean, user, department, lockedUsers, selectedUsers);

            TreeNode userNode = new TreeNode(userBean).setViewHolder(createNodeViewHolder(level));
            parent.addChild(userNode);
        }
    }

    private TreeNode.BaseNodeViewHolder createNodeViewHolder(int level) {
        // The level picks the holder. Levels 0 to 3 each have their own, and every deeper level
        // uses UserNodeAltHolder. For example, a root department's direct users sit at level 2 and
        // get TaskObjUserTreeHolder3.
        TreeNode.BaseNodeViewHolder viewHolder = level == 0 ? new TaskObjTreeHolder(getActivity()) :
                level == 1 ? new TaskObjUserTreeHolder(getActivity()) :
                        level == 2 ? new TaskObjUserTreeHolder3(getActivity()) :
                                level == 3 ? new UserNodeHolder(getActivity()) :
                                        new UserNodeAltHolder(getActivity());
        return viewHolder;
    }

    /**
     * Walks the current root via SelectionHelper. Before any successful result, the root passed in
     * is null.
     */
    public ArrayList<DepartmentUserTreeBean> getSelectedUsers() {
        return SelectionHelper.collectSelectedUsers(rootNode);
    }
}
