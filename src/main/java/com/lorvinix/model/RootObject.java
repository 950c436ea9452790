package com.lorvinix.model;

/**
 * The root response as Retrofit's Gson converter reads it.
 */
public class RootObject {
}
