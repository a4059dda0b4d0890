package com.melvavik.core.models;

/**
 * Interface should implements a Realm model that can be marked as seen or not
 */

public interface ISeenMarkable {
}
