package com.prinorex.jdistribution.ui.order.entity;

/**
 * Data of /order/findOrderDriverGPS as the order screens ask for it once. Both screens leave
 * showDriverLocation empty, so no field is read (the polled form is DirverInfoLoader).
 */
public class DriverLocation {
}
