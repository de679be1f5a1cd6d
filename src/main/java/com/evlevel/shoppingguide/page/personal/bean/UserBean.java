/*
 * Plain data holder: four public String fields, with no logic or checks.
 */
package com.evlevel.shoppingguide.page.personal.bean;

/**
 * A signed-in user.
 */
public class UserBean {
    public String name;
    public String logo;
    public String token;
    public String save_money;
}
