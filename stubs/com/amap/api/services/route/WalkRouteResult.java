// Stand-in for the AMap search SDK's WalkRouteResult (such routes are never asked for).
package com.amap.api.services.route;

public class WalkRouteResult {
}
