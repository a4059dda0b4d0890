package com.melvavik.demo.models.auth;

/**
 * The legacy layer's login reply; the same record as the core LoginResponse.
 */
public class LoginResponse extends com.melvavik.core.models.auth.LoginResponse {
}
