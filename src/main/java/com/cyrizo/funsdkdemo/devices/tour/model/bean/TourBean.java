package com.cyrizo.funsdkdemo.devices.tour.model.bean;

/**
 * One preset point of a PTZ tour.
 */
public class TourBean {
    public int Id;
    public String Name;
}
