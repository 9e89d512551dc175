/*
 * Serializable set of eleven int weights, one per named category such as name, phone, email,
 * picture and work. ExternalSource holds one of these, and each weight reads 0 until it is set or
 * parsed.
 */
package com.valrivio.fuzeapp.domain.model.externalsource;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java object streams. Since every field is
 * a primitive int, nothing nested needs to be serializable as well.
 */
public class Weight implements Serializable {
    /**
     * None of the eleven weights is bounds-checked, so negative or very large values are stored
     * exactly as given.
     */
    private int about;
    private int address;
    private int education;
    private int email;
    private int event;
    private int name;
    private int phone;
    private int picture;
    private int statusUpdate;
    private int url;
    private int work;

    /**
     * Each getter returns its stored int directly. The value depends on nothing else, and no
     * weight is derived from the others.
     */
    public final int getAbout() {
        return this.about;
    }

    public final int getAddress() {
        return this.address;
    }

    public final int getEducation() {
        return this.education;
    }

    public final int getEmail() {
        return this.email;
    }

    public final int getEvent() {
        return this.event;
    }

    public final int getName() {
        return this.name;
    }

    public final int getPhone() {
        return this.phone;
    }

    public final int getPicture() {
        return this.picture;
    }

    public final int getStatusUpdate() {
        return this.statusUpdate;
    }

    public final int getUrl() {
        return this.url;
    }

    public final int getWork() {
        return this.work;
    }

    /**
     * Each setter overwrites one weight independently. Changing one category never touches the
     * other ten.
     */
    public final void setAbout(int about) {
        this.about = about;
    }

    public final void setAddress(int address) {
        this.address = address;
    }

    public final void setEducation(int education) {
        this.education = education;
    }

    public final void setEmail(int email) {
        this.email = email;
    }

    public final void setEvent(int event) {
        this.event = event;
    }

    public final void setName(int name) {
        this.name = name;
    }

    public final void setPhone(int phone) {
        this.phone = phone;
    }

    public final void setPicture(int picture) {
        this.picture = picture;
    }

    public final void setStatusUpdate(int statusUpdate) {
        this.statusUpdate = statusUpdate;
    }

    public final void setUrl(int url) {
        this.url = url;
    }

    public final void setWork(int work) {
        this.work = work;
    }
}
