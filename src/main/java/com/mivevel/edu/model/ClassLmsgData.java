/*
 * Empty model type with no fields or methods, so its instances carry no data.
 */
package com.mivevel.edu.model;

public class ClassLmsgData {
}
