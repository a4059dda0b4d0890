// Stand-in for jaychang SimpleAuth (com.jaychang.sa; the pieces not in the tree), a sign-in service not served by any registry here.
package com.jaychang.sa;

/** A signed-in user. The stand-in never signs anyone in, so none is ever made. */
public class SocialUser {
    public String accessToken;
}
