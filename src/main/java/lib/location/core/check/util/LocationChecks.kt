/*
 * Top-level shorthands that pass location-enabled and permission queries straight to LocationUtil.
 */
package lib.location.core.check.util

import core.app.support.common.util.LocationUtil

fun isLocationOn() = LocationUtil.isLocationEnabled()

fun hasLocationAccess() = LocationUtil.hasPermission()
