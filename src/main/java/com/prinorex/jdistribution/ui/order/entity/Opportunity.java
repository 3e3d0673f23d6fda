package com.prinorex.jdistribution.ui.order.entity;

/**
 * One element of the lists answered by /order/continue and /order/getNearDrivers. The screens
 * only check the result, so no field is read.
 */
public class Opportunity {
}
