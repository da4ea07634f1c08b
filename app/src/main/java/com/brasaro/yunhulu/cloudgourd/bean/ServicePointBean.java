/*
 * Holds one service point as five text values fixed by the constructor; no method changes them.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One service point; each value carries its own label, such as "电话：".
 */
public class ServicePointBean {
    private String name;
    private String manager;
    private String phone;
    private String email;
    private String address;

    /**
     * All five parameters are Strings, so passing them out of order still compiles; callers must
     * keep the order name, manager, phone, email, address.
     */
    public ServicePointBean(String name, String manager, String phone, String email, String address) {
        this.name = name;
        this.manager = manager;
        this.phone = phone;
        this.email = email;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getManager() {
        return manager;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }
}
