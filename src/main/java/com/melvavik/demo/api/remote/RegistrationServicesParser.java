/*
 * Builds a RegistrationServices from the services reply. It copies the top-level push, live and
 * give flags and the sermon-tag filter, plus the give, push and integration settings when those
 * blocks are present.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.RegistrationServices;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationServicesParser extends BasicResponseParser {

    @Override
    public Object parse(final String responseJson) throws JSONException {
        final JSONObject jsonObject = new JSONObject(responseJson);
        final RegistrationServices registrationServices = new RegistrationServices();

        // push, live, give, filters and settings are required: getBoolean and getJSONObject throw
        // JSONException when any is missing or of the wrong type.
        registrationServices.setPush(jsonObject.getBoolean("push"));
        registrationServices.setLive(jsonObject.getBoolean("live"));
        registrationServices.setGive(jsonObject.getBoolean("give"));
        // sermon_tags falls back to false when filters lacks it.
        registrationServices.setSermonsTagFilter(jsonObject.getJSONObject("filters")
                .optBoolean("sermon_tags", false));

        final JSONObject settingsJsonObject = jsonObject.getJSONObject("settings");
        final JSONObject giveJsonObject = settingsJsonObject.optJSONObject("give");
        // The give settings block may be absent, but once present all six of its keys are
        // required.
        if (giveJsonObject != null) {
            registrationServices.setGiveDesignations(giveJsonObject.getBoolean("designations"));
            registrationServices.setGiveHash(giveJsonObject.getString("hash"));
            registrationServices.setGiveCardProfile(giveJsonObject.getBoolean("card_profile"));
            registrationServices.setGiveCheck(giveJsonObject.getBoolean("check"));
            registrationServices.setGiveCheckProfile(giveJsonObject.getBoolean("check_profile"));
            registrationServices.setGiveDefaultPaymentType(giveJsonObject.getString("default_payment_type"));
        }
        final JSONObject pushJsonObject = settingsJsonObject.optJSONObject("push");
        // The push settings block may be absent; when present it must hold email.
        if (pushJsonObject != null) {
            registrationServices.setPushEmail(pushJsonObject.getString("email"));
        }

        final JSONObject integrationJsonObject = jsonObject.optJSONObject("integration");
        // integration may be absent. Inside it, type is required, while both URLs fall back to the
        // empty string through optString.
        if (integrationJsonObject != null) {
            registrationServices.setIntegrationType(integrationJsonObject.getString("type"));
            registrationServices.setIntegrationRegUrl(integrationJsonObject.optString("registration_url"));
            registrationServices.setIntegrationResetPassUrl(integrationJsonObject.optString("reset_password_url"));
        }

        return registrationServices;
    }
}
