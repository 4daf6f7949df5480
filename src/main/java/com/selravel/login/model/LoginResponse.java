/*
 * Serializable login response that wraps a single user-info payload.
 */
package com.selravel.login.model;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    public UserInfo userInfo;
}
