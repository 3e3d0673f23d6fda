// Stand-in for the AMap search SDK's BusRouteResult (such routes are never asked for).
package com.amap.api.services.route;

public class BusRouteResult {
}
