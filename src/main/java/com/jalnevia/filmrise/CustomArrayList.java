package com.jalnevia.filmrise;

import java.util.ArrayList;

/** The recent search queries, newest first. */
public class CustomArrayList extends ArrayList<String> {
}
