/*
 * Declares an empty public class with no fields or methods.
 */
package com.travel.dell.traveltomyanmar;

public class Getdataadpterforseephoto {
}
