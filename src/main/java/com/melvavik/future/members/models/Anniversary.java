/*
 * Fieldless model used as the element type of MemberInfo's anniversaties list.
 */
package com.melvavik.future.members.models;

public class Anniversary {
}
