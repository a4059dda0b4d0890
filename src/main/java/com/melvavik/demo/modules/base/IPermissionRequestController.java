/*
 * Asks for required and optional permissions and reports the outcome to a consumer.
 */
package com.melvavik.demo.modules.base;

public interface IPermissionRequestController {
    void requestPermissions(IPermissionConsumer listener, String[] required, String[] optional);
}
