package com.fenbevio.iskilibrary.permission;

/**
 * The answer to a permission request that BaseFragment.checkPermissions made.
 */
public interface PermissionListener {

    void onPermissionRequested(int requestCode, boolean permissionResult);
}
