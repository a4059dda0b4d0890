/*
 * Describes one registration step by its title, description, field definitions and nested groups
 * of further steps.
 */
package com.melvavik.core.models.auth;

import java.util.List;

public class RegistrationStep {
	public String title;

	public String description;

	public List<FieldJsonDef> fields;

	public List<RegistrationStep> groups;
}
