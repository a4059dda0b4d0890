/*
 * Receives the permission names that were granted and those that were declined.
 */
package com.melvavik.demo.modules.base;

public interface IPermissionConsumer {
    void onPermissionsGranted(String[] permissions);
    void onPermissionsDeclined(String[] permissions);
}
