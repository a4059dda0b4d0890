/*
 * Builds ApiMethod request descriptions for the giving, payment, billing, registration and
 * security endpoints. Each joins the base URL from ApiBase with one of the path constants below
 * and passes the device token. Every builder enables HTTPS, and all but the card-field,
 * check-field, designation and details-field lookups also attach the secret key given to the
 * constructor. Each builder that reads a reply picks a parser for its endpoint; the save-billing
 * and set-receipt builders attach none. Nothing is sent here: callers execute the returned
 * ApiMethod.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.give.Payment;
import com.melvavik.demo.models.give.ReceiptSettings;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

/** Implements all give related API calls. */
public class GiveApi extends ApiBase implements com.melvavik.demo.api.GiveApi {
    // Methods
    public static final String LOGIN_METHOD = "secure/verify";
    /**
     * Every path is relative and is appended straight to getUrl(), so the base URL must already
     * end with the separator the server expects.
     */
    public static final String RESET_AUTHORIZATION_METHOD = "secure/reset";
    public static final String GET_AUTHORIZATION_METHOD_METHOD = "secure/getMethod";
    public static final String SET_AUTHORIZATION_METHOD_METHOD = "secure/setMethod";
    public static final String GET_OFFERING_DETAILED_STATISTICS_METHOD = "statistics/detailedOffering";
    public static final String GET_OFFERING_STATISTICS_METHOD = "statistics/offering";
    public static final String GET_TITHE_STATISTICS_METHOD = "statistics/detailedTithe";
    public static final String GET_RECEIPT_SETTINGS_METHOD = "member/getReceiptEmail";
    public static final String SET_RECEIPT_SETTINGS_METHOD = "member/setReceiptEmail";
    public static final String PAY_METHOD = "payment/new";
    public static final String GET_BILLING_INFORMATION_METHOD = "payment/getDetails";
    public static final String UPDATE_BILLING_INFO_METHOD = "payment/updateDetails";
    public static final String SAVE_BILLING_INFORMATION_METHOD = "payment/2clicks";
    public static final String GET_CHECK_FIELDS_METHOD = "payment/checkFields";
    public static final String GET_CARD_FIELDS_METHOD = "payment/cardFields";
    public static final String GET_DESIGNATIONS_METHOD = "payment/designations";
    public static final String GET_DETAILS_FIELDS_METHOD = "registration/detailsFields";
    public static final String VALIDATE_DETAILS_FIELDS_METHOD = "registration/validateDetails";

    /**
     * secretKey is handed to ApiBase; the builders that need it read it back with getSecretKey()
     * and attach it to their ApiMethod.
     */
    public GiveApi(String url, String deviceToken, String secretKey) {
        super(url, deviceToken, secretKey);
    }

    /**
     * Shared by the password and PIN login builders. The credential is sent under a parameter
     * named after its kind, so ("pin", "1234") adds pin=1234. Any other kind throws
     * RuntimeException before a request is returned; the two public wrappers only pass "password"
     * or "pin".
     */
    private ApiMethod getLoginMethod(String method, String password) {
        ApiMethod apiMethod = new ApiMethod("GET", getUrl() + LOGIN_METHOD, getDeviceToken());
        if ("password".equals(method)) {
            apiMethod.addParameter("password", password);
        } else if ("pin".equals(method)) {
            apiMethod.addParameter("pin", password);
        } else {
            throw new RuntimeException("Unsupported method " + method);
        }
        apiMethod.setResponseParser(new GiveLoginParser());
        apiMethod.setHttpsEnabled(true);
        apiMethod.setSecretKey(getSecretKey());
        return apiMethod;
    }

    /**
     * Asks which credential kind is active; GiveGetAuthorizationParser hands back the reply's
     * "method" string.
     */
    @Override
    public ApiMethod getGetAuthorizationMethod() {
        ApiMethod method = new ApiMethod("GET", getUrl() + GET_AUTHORIZATION_METHOD_METHOD, getDeviceToken());
        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        method.setResponseParser(new GiveGetAuthorizationParser());
        return method;
    }

    @Override
    public ApiMethod getGetBillingInformationMethod() {
        ApiMethod method = new ApiMethod("GET", getUrl() + GET_BILLING_INFORMATION_METHOD, getDeviceToken());
        method.setResponseParser(new GiveGetBillingInformationParser());
        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        return method;
    }

    /**
     * Card and check field definitions share GiveGetFieldsParser. Unlike the credential and
     * payment builders, they go over HTTPS without the secret key.
     */
    @Override
    public ApiMethod getGetCardFieldsMethod() {
        ApiMethod method = new ApiMethod("GET", getUrl() + GET_CARD_FIELDS_METHOD, getDeviceToken());
        method.setHttpsEnabled(true);
        method.setResponseParser(new GiveGetFieldsParser());
        return method;
    }

    @Override
    public ApiMethod getGetCheckFieldsMethod() {
        ApiMethod method = new ApiMethod("GET", getUrl() + GET_CHECK_FIELDS_METHOD, getDeviceToken());
        method.setHttpsEnabled(true);
        method.setResponseParser(new GiveGetFieldsParser());
        return method;
    }

    /**
     * department_id is added only for positive ids, as a string: 5 adds department_id=5, while 0
     * or a negative id leaves the parameter out.
     */
    @Override
    public ApiMethod getGetDesigntationsMethod(int departmentId) {
        ApiMethod method = new ApiMethod("GET", getUrl() + GET_DESIGNATIONS_METHOD, getDeviceToken());
        method.setHttpsEnabled(true);
        method.setResponseParser(new GiveGetDesignationsParser());
        if (departmentId > 0) {
            method.addParameter("department_id", String.valueOf(departmentId));
        }
        return method;
    }

    @Override
    public ApiMethod getGetDetailsFieldsMethod() {
        ApiMethod method = new ApiMethod("GET", getUrl() + GET_DETAILS_FIELDS_METHOD, getDeviceToken());
        method.setHttpsEnabled(true);
        method.setResponseParser(new GiveGetDetailsFieldsParser());
        return method;
    }

    /**
     * The three statistics builders all POST with no parameters and differ only in path and
     * parser.
     */
    @Override
    public ApiMethod getGetOfferingDetailedStatisticsMethod() {
        ApiMethod method = new ApiMethod("POST", getUrl() + GET_OFFERING_DETAILED_STATISTICS_METHOD, getDeviceToken());
        method.setSecretKey(getSecretKey());
        method.setHttpsEnabled(true);
        method.setResponseParser(new GiveGetOfferingDetailedStatisticsParser());
        return method;
    }

    @Override
    public ApiMethod getGetOfferingStatisticsMethod() {
        ApiMethod method = new ApiMethod("POST", getUrl() + GET_OFFERING_STATISTICS_METHOD, getDeviceToken());
        method.setResponseParser(new GiveGetOfferingStatisticsParser());
        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        return method;
    }

    @Override
    public ApiMethod getGetTitheStatisticsMethod() {
        ApiMethod method = new ApiMethod("POST", getUrl() + GET_TITHE_STATISTICS_METHOD, getDeviceToken());
        method.setResponseParser(new GiveGetTitheStatisticsParser());
        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        return method;
    }

    @Override
    public ApiMethod getPasswordLoginMethod(String password) {
        return getLoginMethod("password", password);
    }

    /**
     * Builds the payment request from amount and type, then adds three optional groups: method
     * fields, details and designations. A group is skipped when its source is null, so a payment
     * with only amount and type still yields a request with those two parameters, the department
     * and the HTTPS, key and parser settings.
     */
    @Override
    public ApiMethod getPayMethod(Payment payment, int departmentId) {
        ApiMethod method = new ApiMethod("POST", getUrl() + PAY_METHOD, getDeviceToken());
        // Locale.US keeps the lowercased type independent of the device language.
        method.addParameter("amount", payment.getAmount());
        method.addParameter("type", payment.getType().toString().toLowerCase(Locale.US));

        if (departmentId > 0) {
            method.addParameter("department_id", String.valueOf(departmentId));
        }

        // Method fields are nested under the lowercased method name; a method that prints as CARD
        // with field "number" gives the key card[number].
        if (payment.getMethod() != null) {
            final String prefix = payment.getMethod().toString().toLowerCase(Locale.US);
            for (Map.Entry<String, Object> field : payment.getFields().entrySet()) {
                String key = String.format("%s[%s]", prefix, field.getKey());
                final Object value = field.getValue();
                // Only Integer and String values are sent; values of any other type are left out
                // without error.
                if (value instanceof Integer) {
                    method.addParameter(key, (Integer)value);
                } else if (value instanceof String) {
                    method.addParameter(key, (String)value);
                }
            }
        }

        // Details use a fixed prefix, so field "name" becomes details[name], with the same
        // Integer/String filter.
        if (payment.getDetails() != null) {
            for (Map.Entry<String, Object> field : payment.getDetails().entrySet()) {
                String key = String.format("details[%s]", field.getKey());
                final Object value = field.getValue();
                if (value instanceof Integer) {
                    method.addParameter(key, (Integer)value);
                } else if (value instanceof String) {
                    method.addParameter(key, (String)value);
                }
            }
        }

        // Keys are designation ids and values are amounts: id 3 with 12.5 becomes
        // designations[3]=12.50.
        if (payment.getDesignations() != null) {
            for (Map.Entry<Integer, Double> field : payment.getDesignations().entrySet()) {
                String key = String.format("designations[%d]", field.getKey());
                final double value = field.getValue();
                // The separator is forced to '.', so the server sees 12.50 even on locales that
                // write 12,50. The pattern has no grouping, so 1234.5 becomes 1234.50, and amounts
                // below one keep a leading 0, as 0.5 becomes 0.50.
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                symbols.setDecimalSeparator('.');
                DecimalFormat format = new DecimalFormat("#0.00", symbols);
                method.addParameter(key, format.format(value));
            }
        }

        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        method.setResponseParser(new GivePaymentParser());

        return method;
    }

    @Override
    public ApiMethod getPinCodeLoginMethod(String pinCode) {
        return getLoginMethod("pin", pinCode);
    }

    @Override
    public ApiMethod getReceiptSettingsMethod() {
        ApiMethod method = new ApiMethod("GET", getUrl() + GET_RECEIPT_SETTINGS_METHOD, getDeviceToken());
        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        method.setResponseParser(new GiveReceiptSettingsParser());
        return method;
    }

    @Override
    public ApiMethod getResetAuthorizationMethod() {
        ApiMethod method = new ApiMethod("POST", getUrl() + RESET_AUTHORIZATION_METHOD, getDeviceToken());
        method.setSecretKey(getSecretKey());
        method.setHttpsEnabled(true);
        method.setResponseParser(new GiveResetAuthorizationParser());
        return method;
    }

    /**
     * answer is 1 when save is true and 0 otherwise; no response parser is attached.
     */
    @Override
    public ApiMethod getSaveBillingInformationMethod(boolean save) {
        ApiMethod method = new ApiMethod("GET", getUrl() + SAVE_BILLING_INFORMATION_METHOD, getDeviceToken());
        method.setHttpsEnabled(true);
        method.addParameter("answer", save ? 1 : 0);
        method.setSecretKey(getSecretKey());
        return method;
    }

    /**
     * Sends only the method-specific fields, prefixed as in getPayMethod; amount, type, details
     * and designations are not included.
     */
    @Override
    public ApiMethod getUpdateBillingInfoMethod(Payment payment) {
        ApiMethod method = new ApiMethod("POST", getUrl() + UPDATE_BILLING_INFO_METHOD, getDeviceToken());

        // payment.getMethod() is dereferenced without a null check, so the payment must carry a
        // method here.
        String prefix = payment.getMethod().toString().toLowerCase();
        for (Map.Entry<String, Object> field : payment.getFields().entrySet()) {
            String key = String.format("%s[%s]", prefix, field.getKey());
            final Object value = field.getValue();
            if (value instanceof Integer) {
                method.addParameter(key, (Integer)value);
            } else if (value instanceof String) {
                method.addParameter(key, (String)value);
            }
        }

        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        method.setResponseParser(new GiveUpdateBillingInfoParser());
        return method;
    }

    /**
     * Field names are sent exactly as given, with no prefix.
     */
    @Override
    public ApiMethod getValidateDetailsFieldsMethod(Map<String, Object> fields) {
        ApiMethod method = new ApiMethod("POST", getUrl() + VALIDATE_DETAILS_FIELDS_METHOD, getDeviceToken());
        method.setHttpsEnabled(true);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            String key = field.getKey();
            Object value = field.getValue();
            // Integer values are added as numbers and any other value is cast to String, so the
            // map may hold only Integers and Strings.
            if (value instanceof Integer) {
                method.addParameter(key, (Integer)value);
            } else {
                method.addParameter(key, (String)value);
            }
        }
        method.setSecretKey(getSecretKey());
        method.setResponseParser(new RegistrationValidateStepFieldsParser());
        return method;
    }

    /**
     * enabled is sent as 1 or 0 alongside the receipt address; no response parser is attached.
     */
    @Override
    public ApiMethod setReceiptSettingsMethod(ReceiptSettings settings) {
        ApiMethod method = new ApiMethod("POST", getUrl() + SET_RECEIPT_SETTINGS_METHOD, getDeviceToken());
        method.addParameter("receipt_email", settings.getEmail());
        method.addParameter("enabled", settings.isEnabled() ? 1 : 0);
        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        return method;
    }

    /**
     * Passes null for the current credential, so the four-argument form adds neither password nor
     * pin, only the new values.
     */
    @Override
    public ApiMethod getSetAuthorizationMethodMethod(String newMethod, String newValue) {
        return getSetAuthorizationMethodMethod(null, null, newMethod, newValue);
    }

    /**
     * Current and new credentials go under separate names: ("pin", "1234", "password", "s3cret")
     * sends new_method=password, pin=1234 and new_password=s3cret. Unlike getLoginMethod, an
     * unknown method string throws nothing and simply adds no credential parameter; new_method is
     * sent as given either way.
     */
    @Override
    public ApiMethod getSetAuthorizationMethodMethod(String currentMethod, String currentValue, String newMethod, String newValue) {
        ApiMethod method = new ApiMethod("POST", getUrl() + SET_AUTHORIZATION_METHOD_METHOD, getDeviceToken());

        method.addParameter("new_method", newMethod);

        if ("password".equals(currentMethod)) {
            method.addParameter("password", currentValue);
        } else if ("pin".equals(currentMethod)) {
            method.addParameter("pin", currentValue);
        }

        if ("password".equals(newMethod)) {
            method.addParameter("new_password", newValue);
        } else if ("pin".equals(newMethod)) {
            method.addParameter("new_pin", newValue);
        }

        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        method.setResponseParser(new GiveSetAuthorizationMethodParser());
        return method;
    }
}
