/*
 * Declares an empty class, visible only within this package, with no members.
 */
package com.travel.dell.traveltomyanmar;

class LocationRequest {
}
