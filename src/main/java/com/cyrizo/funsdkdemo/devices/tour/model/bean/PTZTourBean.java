package com.cyrizo.funsdkdemo.devices.tour.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A PTZ tour: its id and its preset points in order.
 */
public class PTZTourBean {
    public int Id;
    public List<TourBean> Tour = new ArrayList<>();
}
