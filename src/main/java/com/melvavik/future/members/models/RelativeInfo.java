/*
 * Fieldless model used as the element type of MemberInfo's relatives list.
 */
package com.melvavik.future.members.models;

public class RelativeInfo {
}
