/*
 * Fetches staff data asynchronously through StaffApi and passes results and errors to the caller's
 * callbacks. getContacts makes a single request and relays its outcome. getDepartments chains
 * requests: it first loads the department list, then starts one contacts request per department in
 * parallel. Each response fills that department's employees, and the caller's onSuccess runs once,
 * after every department has answered. Any failure, at either stage, is forwarded to onFailure as
 * its own call.
 */
package com.melvavik.demo.datasource;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.AsyncMethodInvoker;
import com.melvavik.demo.api.StaffApi;
import com.melvavik.demo.models.staff.Department;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

import java.util.Arrays;
import java.util.List;

public class StaffDataSource extends DataSource {

    /**
     * Builds the paging-contacts method for one contact group and relays its success or failure
     * unchanged.
     */
    public void getContacts(int contactGroupId, final OnSuccess onSuccess, final OnFailure onFailure) {
        StaffApi staffApi = getApiImplementation(StaffApi.class);
        ApiMethod method = staffApi.getGetPagingContactsMethod(contactGroupId);
        AsyncMethodInvoker invoker = new AsyncMethodInvoker(method);
        invoker.invoke(new OnSuccess() {

            @Override
            public void onSuccess(Object result) {
                onSuccess.onSuccess(result);
            }
        }, new OnFailure() {

            @Override
            public void onFailure(String r) {
                onFailure.onFailure(r);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getDepartments(final OnSuccess onSuccess, final OnFailure onFailure) {
        final StaffApi staffApi = getApiImplementation(StaffApi.class);
        ApiMethod getDepartmentsMethod = staffApi.getGetDepartmentsMethod();
        AsyncMethodInvoker getDepartmentsInvoker = new AsyncMethodInvoker(getDepartmentsMethod);
        getDepartmentsInvoker.invoke(new OnSuccess() {
            
            @Override
            public void onSuccess(Object result) {
                // The department response is assumed to be a List of Department; a different type
                // would fail here with a ClassCastException inside the callback.
                final List<Department> departments = ((List<Department>) result);
                // With no departments, no contacts request would ever run to complete the flags,
                // so the empty list is reported at once.
                if (departments.size() == 0) {
                    onSuccess.onSuccess(departments);
                } else {
                    // One completion flag per department index. For example, with 3 departments
                    // whose responses arrive as indexes 2, 0 and 1, only the third arrival finds
                    // all flags true and delivers the list.
                    final boolean[] todo = new boolean[departments.size()];
                    Arrays.fill(todo, false);
                    for (int i = 0; i < departments.size(); ++i) {
                        ApiMethod getContactsMethod = staffApi.getGetContactsMethod(departments.get(i).getId());
                        AsyncMethodInvoker getContactsInvoker = new AsyncMethodInvoker(getContactsMethod);
                        // The loop index is copied into a final local so each callback writes to
                        // its own department and its own flag.
                        final int index = i;
                        getContactsInvoker.invoke(new OnSuccess() {

                            @Override
                            public void onSuccess(Object employees) {
                                departments.get(index)
                                        .setEmployees(((List) employees));
                                todo[index] = true;
                                // Every response rescans all flags rather than keeping a counter,
                                // so the cost is linear in the number of departments.
                                boolean doneAll = true;
                                for (int i = 0; i < todo.length; ++i) {
                                    if (!todo[i]) {
                                        doneAll = false;
                                        break;
                                    }
                                }
                                if (doneAll) {
                                    onSuccess.onSuccess(departments);
                                }
                            }
                        }, new OnFailure() {

                            @Override
                            public void onFailure(String r) {
                                // A failed contacts request leaves its flag false, so the combined
                                // onSuccess is not delivered; each failing department produces a
                                // separate onFailure call.
                                onFailure.onFailure(r);
                            }
                        });
                    }
                }
            }
        }, new OnFailure() {

            @Override
            public void onFailure(String r) {
                onFailure.onFailure(r);
            }
        });
    }

}
