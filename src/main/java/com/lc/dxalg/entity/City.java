package com.lc.dxalg.entity;

/**
 * A city of the city picker, read from the province XML.
 */
public class City {

    public String name;

    public void setName(String name) {
        this.name = name;
    }
}
