package common.support.shared.helpers;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.AsyncMethodInvoker;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public final class DataSourceHelper {
    private DataSourceHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    /**
     * Appends the four parts in order, e.g. a column name, its type, the next name and its type.
     */
    public static StringBuilder appendParts(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    /**
     * Appends the last column and its closing text and returns the whole statement.
     */
    public static String finishSql(StringBuilder builder, String column, String end) {
        return builder.append(column).append(end).toString();
    }

    /**
     * Runs the request on a background task; the outcome goes to onSuccess or onFailure, either of
     * which may be null.
     */
    public static void invokeAsync(ApiMethod method, OnSuccess<?> onSuccess, OnFailure onFailure) {
        new AsyncMethodInvoker(method).invoke(onSuccess, onFailure);
    }
}
