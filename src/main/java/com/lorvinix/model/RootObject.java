package com.lorvinix.model;

import java.util.List;

/**
 * The root response as Retrofit's Gson converter reads it.
 */
public class RootObject {
    public List<Category> categories;
}
