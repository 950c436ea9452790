/*
 * An empty placeholder class with no fields, methods or base type.
 */
package com.lorvinix.view;

public class MoreFragment {
}
