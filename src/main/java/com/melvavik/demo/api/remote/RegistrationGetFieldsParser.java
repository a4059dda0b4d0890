/*
 * Turns the registration-fields reply into a RegistrationFields object with Gson, mapping the
 * whole JSON body onto that class in one call. The private parseStep reads one step's JSON array
 * into Field objects with org.json instead.
 */
package com.melvavik.demo.api.remote;

import com.google.gson.Gson;
import com.melvavik.core.models.FieldInputType;
import com.melvavik.core.models.FieldType;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.auth.RegistrationFields;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationGetFieldsParser extends BasicResponseParser {

    @Override
    public Object parse(final String responseJson) throws JSONException {
        return new Gson().fromJson(responseJson, RegistrationFields.class);
    }

    /**
     * Each field needs name, label and type. A readonly type is treated as text before
     * FieldType.fromValue, and a field without values gets an empty list rather than null, so it
     * can always be iterated.
     */
    private List<Field> parseStep(final JSONArray jsonStep) throws JSONException {
        final int fieldsCount = jsonStep.length();
        final List<Field> step = new ArrayList<Field>(fieldsCount);

        for (int i = 0; i < fieldsCount; ++i) {
            final JSONObject jsonField = (JSONObject) jsonStep.get(i);
            final Field field = new Field();
            field.setName(jsonField.getString("name"));
            field.setLabel(jsonField.getString("label"));

            String typeName = jsonField.getString("type");
            if (typeName.equals("readonly")) {
                typeName = "text";
            }
            field.setType(FieldType.fromValue(typeName));
            if (jsonField.has("values")) {
                final JSONArray jsonValues = jsonField.getJSONArray("values");
                final int valuesCount = jsonValues.length();
                final List<Field.Value> values = new ArrayList<Field.Value>(valuesCount);

                for (int j = 0; j < valuesCount; ++j) {
                    final JSONObject jsonValue = jsonValues.getJSONObject(j);

                    final Field.Value value = new Field.Value();
                    // The value id keeps whatever JSON type it has, number or string, because it
                    // is read with get rather than a typed getter.
                    value.setId(jsonValue.get("id"));
                    value.setValue(jsonValue.getString("value"));
                    values.add(value);
                }
                field.setValues(values);
            } else {
                field.setValues(new ArrayList<Field.Value>(0));
            }
            // A keyboard of numbers or email sets the matching input type. Any other keyboard
            // value, or none, leaves the Field's own input type unchanged.
            if (jsonField.has("keyboard") && jsonField.getString("keyboard").equals("numbers")) {
                field.setInputType(FieldInputType.NUMBER);
            }
            if (jsonField.has("keyboard") && jsonField.getString("keyboard").equals("email")) {
                field.setInputType(FieldInputType.EMAIL);
            }
            if (jsonField.has("default")) {
                field.setDefault(jsonField.get("default"));
            }
            step.add(field);
        }

        return step;
    }
}
