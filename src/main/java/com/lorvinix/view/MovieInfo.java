/*
 * An empty Fragment subclass with no layout or behavior.
 */
package com.lorvinix.view;

import androidx.fragment.app.Fragment;

public class MovieInfo extends Fragment {
}
