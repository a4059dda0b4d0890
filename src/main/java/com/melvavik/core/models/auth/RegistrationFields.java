/*
 * Holds up to three registration steps and finds a field definition by its exact name across all
 * of them.
 */
package com.melvavik.core.models.auth;

import java.util.List;

public class RegistrationFields {
    public RegistrationStep step1;
    public RegistrationStep step2;
    public RegistrationStep step3;

    /**
     * Searches step1, then step2, then step3, and returns the first match, or null when none
     * matches.
     */
    public Field find(String name) {
        Field found = find(step1, name);
        if (found == null) {
            found = find(step2, name);
            if (found == null)
                found = find(step3, name);
        }
        return found;
    }

    /**
     * Checks the step's own fields before searching its groups depth-first; a null step gives
     * null.
     */
    public Field find(RegistrationStep step, String name) {
        if (step == null) return null;
        Field found = find(step.fields, name);
        if (found == null) {
            List<RegistrationStep> subgroups = step.groups;
            if (subgroups == null || subgroups.size() == 0)
                return found;
            for (RegistrationStep g : step.groups) {
                found = find(g, name);
                if (found != null)
                    return found;
            }
        }
        return found;
    }

    /**
     * Each match builds a new Field from its definition, so changes made to a returned Field are
     * not kept between calls. A null name fails as soon as it is compared with a definition.
     */
    public Field find(List<FieldJsonDef> fields, String name) {
        if (fields == null) return null;
        for (FieldJsonDef f : fields) {
            if (name.equals(f.name)) {
                return new Field(f);
            }
        }
        return null;
    }
}
