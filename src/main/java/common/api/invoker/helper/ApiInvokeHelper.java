package common.api.invoker.helper;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.AsyncMethodInvoker;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public final class ApiInvokeHelper {
    private ApiInvokeHelper() {
    }

    /**
     * Runs the request on a background task; the outcome goes to onSuccess or onFailure, either of
     * which may be null.
     */
    public static void handle(ApiMethod method, OnSuccess<?> onSuccess, OnFailure onFailure) {
        new AsyncMethodInvoker(method).invoke(onSuccess, onFailure);
    }
}
