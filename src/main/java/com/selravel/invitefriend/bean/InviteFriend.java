/*
 * Serializable friend record with public id, name and avatar string fields, each preset to a
 * default value.
 */
package com.selravel.invitefriend.bean;

import java.io.Serializable;

public class InviteFriend implements Serializable {
    public String id = "123";
    public String name = "Alex";
    public String avatar = "https://avatars.example/u/1000?s=460&v=4";
}
