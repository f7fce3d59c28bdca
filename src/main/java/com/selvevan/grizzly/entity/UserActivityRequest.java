package com.selvevan.grizzly.entity;

import Y9.a_2;
import Y9.c_2;

/**
 * Request body whose "type" field always starts as "logout" and has no setter here to change it.
 */
public class UserActivityRequest {

    @a_2
    @c_2("type")
    private String type = "logout";

}
